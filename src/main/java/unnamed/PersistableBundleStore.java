/*
 * Adapts a PersistableBundle to the PropertyStore interface, either wrapping a given bundle or
 * starting from an empty one. toObject and getBundle hand out that same bundle, so writes through
 * the store show up in it.
 */
package unnamed;

import android.os.PersistableBundle;

public class PersistableBundleStore implements PropertyStore {
   @Override
   public Object toObject() {
      return getBundle();
   }

   PersistableBundleStore() {
      this.bundle = new PersistableBundle();
   }

   public PersistableBundleStore(final PersistableBundle bundle) {
      this.bundle = bundle;
   }

   @Override
   public void putString(String key, String val) {
      bundle.putString(key, val);
   }

   @Override
   public void putLong(String key, Long val) {
      // val is unboxed, so a null Long throws NullPointerException.
      bundle.putLong(key, val);
   }

   @Override
   public String getString(String key) {
      return bundle.getString(key);
   }

   @Override
   public Integer getInteger(String key) {
      // getInt gives 0 for a missing key, so this never returns null; use containsKey to tell a
      // missing key from a stored 0.
      return bundle.getInt(key);
   }

   @Override
   public Long getLong(String key) {
      // Like getInteger, a missing key reads as 0.
      return bundle.getLong(key);
   }

   @Override
   public boolean getBoolean(String key, boolean defValue) {
      return bundle.getBoolean(key, defValue);
   }

   @Override
   public boolean containsKey(String key) {
      return bundle.containsKey(key);
   }

   public PersistableBundle getBundle() {
      return bundle;
   }

   private PersistableBundle bundle;
}
