// Stand-in for the push service's client start (see README.md, "Stand-ins"). start joins the
// client's own pieces that the app holds: ActivityLifecycleListener follows the activities, and
// GoogleAdIdProvider reads the advertising id off the main thread.
package unnamed;

import android.app.Application;
import android.content.Context;

public final class PushNotifications {

    public enum NotificationType {
        Notification
    }

    private final Context context;
    private NotificationType type = NotificationType.Notification;
    private boolean enabled;

    private PushNotifications(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PushNotifications with(Context context) {
        return new PushNotifications(context);
    }

    public PushNotifications setType(NotificationType type) {
        this.type = type;
        return this;
    }

    public PushNotifications setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    /**
     * Does nothing unless enabled.
     */
    public void start() {
        if (!enabled) {
            return;
        }
        ((Application) context).registerActivityLifecycleCallbacks(new ActivityLifecycleListener());
        new Thread(new Runnable() {
            @Override
            public void run() {
                new GoogleAdIdProvider().getAdvertisingId(context);
            }
        }, "PushNotifications-adid").start();
        Logger.log(Logger.LogLevel.INFO, "Push notifications started, type " + type, null);
    }
}
