/*
 * Posts app notifications whose expanded layout shows a bitmap, a title and a message. An action
 * string decides where a tap leads: a video screen with the video id and title as extras, the
 * app's start screen, or a Play Store page. On Android O and later, both show methods register the
 * "channel_id" channel again before posting. showNotification always posts under id 5000, so each
 * call replaces the last. showNotificationWithAction takes its id from the clock, so its
 * notifications stack. isAppInBackground reports whether this app's package is missing from the
 * foreground.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.widget.RemoteViews;

import com.melvador.dpvideostatus2019.R;
import com.melvador.dpvideostatus2019.activity.SplashActivity;
import com.melvador.dpvideostatus2019.activity.VideoPlayerActivity;

import java.util.Date;
import java.util.List;

public class NotificationHelper {
    private static String tag = "dyo";

    /**
     * Starts from true and turns false only when this package is found in the foreground, so any
     * lookup that finds nothing reports background.
     */
    public static boolean isAppInBackground(Context context){
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean isInBackground = true;
        // KITKAT_WATCH is API 20, so the process scan runs from API 21 and the top-task check
        // serves older devices.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
            for(ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                // Only processes at IMPORTANCE_FOREGROUND count; a visible but lower-importance
                // process leaves the result true.
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    // pkgList holds every package loaded in the process; one match with this
                    // package name sets the result, and the loops simply continue.
                    for(String activeProcess : processInfo.pkgList) {
                        if(activeProcess.equals(context.getPackageName())) {
                            isInBackground = false;
                        }
                    }
                }
            }
        } else {
            // Only the topmost task is fetched, so the app counts as foreground only when its
            // activity is on top.
            List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
            ComponentName componentInfo = taskInfo.get(0).topActivity;
            if (componentInfo.getPackageName().equals(context.getPackageName())) {
                isInBackground = false;
            }
        }

        return isInBackground;
    }

    public static void showNotification(Context context, String message, String title, Bitmap bitmap, String videoTitle, String videoId, String action, String link){
        NotificationChannel mChannel;
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assert mNotificationManager != null;
        // The builder names "channel_id", which must match the channel created below on O and
        // later; earlier versions ignore the channel.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel_id");
        // Creating a channel that already exists is allowed, so this runs on every call; the
        // system keeps the user's changes to an existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mChannel = new NotificationChannel("channel_id", "Notification Channel", NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setVibrationPattern(new long[]{0});
            mChannel.enableVibration(true);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mNotificationManager.createNotificationChannel(mChannel);
            // This priority is replaced by the setPriority(PRIORITY_HIGH) call in the builder
            // chain below, since the later call wins.
            builder.setPriority(NotificationManager.IMPORTANCE_HIGH);
        }
        // The custom expanded view sets the message as plain text, while the collapsed text and
        // big-text style pass it through Html.fromHtml, so markup renders only in those.
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        contentView.setImageViewBitmap(R.id.main_img, bitmap);
        contentView.setTextViewText(R.id.textView_title, title);
        contentView.setTextViewText(R.id.txtContent, message);
        builder.setSmallIcon(R.drawable.ic_notification).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher)).setContentTitle(title).setContentText(Html.fromHtml(message)).setStyle(new NotificationCompat.BigTextStyle().bigText(Html.fromHtml(message))).setAutoCancel(true).setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).setPriority(Notification.PRIORITY_HIGH).setVisibility(Notification.VISIBILITY_PUBLIC).setCustomBigContentView(contentView);
        // action must be non-null. Any value other than "player" or "browse" posts a notification
        // with no tap target.
        if (action.equals("player")) {
            Intent contentIntent = new Intent(context, VideoPlayerActivity.class);
            contentIntent.putExtra("key.EXTRA_OBJC", videoId);
            contentIntent.putExtra("key.EXTRA_OBJC1", videoTitle);
            contentIntent.setAction(Intent.ACTION_MAIN);
            contentIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            contentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
            // extras, which fits the single notification slot 5000.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        }
        if (action.equals("browse")) {
            // link is a package name: "x.y" opens the store page with id=x.y, and an empty link
            // opens this app's own page. A null link throws.
            if (!link.equals("")) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + link));
                builder.setContentIntent(PendingIntent.getActivity(context, 0, browserIntent, PendingIntent.FLAG_UPDATE_CURRENT));
            } else {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
                builder.setContentIntent(PendingIntent.getActivity(context, 0, browserIntent, PendingIntent.FLAG_UPDATE_CURRENT));
            }
        }
        // The fixed id 5000 replaces any notification this method posted before.
        mNotificationManager.notify(5000, builder.build());
    }

    public static void showNotificationWithAction(Context context, String message, String title, Bitmap bitmap, String videoTitle, String videoId, String action, String link){
        // -1 marks an action not matched below; it falls through both switches and leaves the
        // notification with no tap target.
        int i=-1;
        // Current time in milliseconds serves as a distinct notification id, and as the request
        // code that keeps each notification's tap intent, with its extras, apart.
        int id = (int) (new Date().getTime() % Integer.MAX_VALUE);
        NotificationChannel mChannel;

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assert mNotificationManager != null;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel_id");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mChannel = new NotificationChannel("channel_id", "Notification Channel", NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setVibrationPattern(new long[]{0});
            mChannel.enableVibration(true);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mNotificationManager.createNotificationChannel(mChannel);
            builder.setPriority(NotificationManager.IMPORTANCE_HIGH);
        }
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        contentView.setImageViewBitmap(R.id.main_img, bitmap);
        contentView.setTextViewText(R.id.textView_title, title);
        contentView.setTextViewText(R.id.txtContent, message);
        // Unlike showNotification, no large icon is set and no priority call follows, so on O and
        // later the priority set above stays.
        builder.setSmallIcon(R.drawable.ic_notification).setContentTitle(title).setContentText(Html.fromHtml(message)).setStyle(new NotificationCompat.BigTextStyle().bigText(Html.fromHtml(message))).setAutoCancel(true).setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).setCustomBigContentView(contentView);
        // Maps the action string to an index; a null action throws NullPointerException in the
        // string switch.
        switch (action) {
            case "player":
                i = 0;
                break;
            case "home":
                i = 1;
                break;
            case "browse":
                i = 2;
                break;
        }

        switch (i) {
            case 0:
                // "player" opens SplashActivity, not the player, carrying the video id and title
                // under the same extra keys.
                Intent contentIntent = new Intent(context, SplashActivity.class);
                contentIntent.putExtra("key.EXTRA_OBJC", videoId);
                contentIntent.putExtra("key.EXTRA_OBJC1", videoTitle);

                contentIntent.setAction(Intent.ACTION_MAIN);
                contentIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                contentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The per-notification request code keeps each tap's extras separate; with
                // CLEAR_TOP, activities above an existing SplashActivity are cleared.
                builder.setContentIntent(PendingIntent.getActivity(context, id, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT));
                break;
            case 1:
                Intent contentIntent2 = new Intent(context, SplashActivity.class);
                contentIntent2.setAction(Intent.ACTION_MAIN);
                contentIntent2.addCategory(Intent.CATEGORY_LAUNCHER);
                contentIntent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // "home" carries no extras, so sharing request code 0 among all such notifications
                // loses nothing.
                builder.setContentIntent(PendingIntent.getActivity(context, 0, contentIntent2, PendingIntent.FLAG_UPDATE_CURRENT));
                break;
            case 2:
                // Same store-link rule as in showNotification: an empty link falls back to this
                // app's package.
                if (!link.equals("")) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + link));
                    builder.setContentIntent(PendingIntent.getActivity(context, 0, browserIntent, PendingIntent.FLAG_UPDATE_CURRENT));
                } else {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
                    builder.setContentIntent(PendingIntent.getActivity(context, 0, browserIntent, PendingIntent.FLAG_UPDATE_CURRENT));
                }
                break;
        }
        // The clock-based id lets these notifications stack, unlike the fixed 5000 above.
        mNotificationManager.notify(id, builder.build());
    }
}
