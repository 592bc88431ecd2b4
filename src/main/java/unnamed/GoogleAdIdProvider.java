/*
 * Fetches the Google advertising id and reports "OptedOut" when the user limits ad tracking. Each
 * success is cached in a static field that getCachedAdvertisingId returns. A failure is logged and
 * returns null, and the cache is left as it was.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

class GoogleAdIdProvider implements AdIdProvider {

   @Override
   public String getAdvertisingId(Context context) {
      try {
         // This call blocks and throws when run on the main thread; the catch then returns null.
         AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
         if(info.isLimitAdTrackingEnabled())
            advertisingId = "OptedOut";
         else
            advertisingId = info.getId();

         return advertisingId;
      } catch (Throwable t) {
         Logger.log(Logger.LogLevel.INFO, "Error getting Google Ad id: ", t);
         return null;
      }
   }
   private static String advertisingId;

   static String getCachedAdvertisingId() {
      return advertisingId;
   }
}
