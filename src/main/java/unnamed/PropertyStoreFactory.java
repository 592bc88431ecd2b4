/*
 * Picks the PropertyStore implementation by API level: a PersistableBundle-backed store from
 * Android O, otherwise LegacyPropertyStore.
 */
package unnamed;

import android.os.Build;

public class PropertyStoreFactory {

   public static PropertyStore createPropertyStore() {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
         return new PersistableBundleStore();
      else
         return new LegacyPropertyStore();
   }
}
