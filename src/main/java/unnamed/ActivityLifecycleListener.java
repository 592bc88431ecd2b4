/*
 * Forwards each activity lifecycle callback, from creation through destruction, to the matching
 * static method of ActivityTracker. Once it is registered with the Application, it reports every
 * activity of the app there. Saving instance state is the one callback not passed on, and the
 * bundles are never forwarded.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
   @Override
   public void onActivityCreated(Activity activity, Bundle bundle) {
      ActivityTracker.trackCreated(activity);
   }

   @Override
   public void onActivityStarted(Activity activity) {
      ActivityTracker.trackStarted(activity);
   }

   @Override
   public void onActivityResumed(Activity activity) {
      ActivityTracker.trackResumed(activity);
   }

   @Override
   public void onActivityPaused(Activity activity) {
      ActivityTracker.trackPaused(activity);
   }

   @Override
   public void onActivityStopped(Activity activity) {
      ActivityTracker.trackStopped(activity);
   }

   @Override
   public void onActivityDestroyed(Activity activity) {
      ActivityTracker.trackDestroyed(activity);
   }

   /**
    * Nothing is forwarded here, unlike the six other callbacks.
    */
   @Override
   public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}
}
