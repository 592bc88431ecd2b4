// The app's host for the README's start command (see README.md, "Start the app"): Robolectric
// plays the device. With the stand-in server serving the sample data on 127.0.0.1:8089, it starts
// the launcher activity of the manifest as a tap on the icon would, runs the main looper until the
// splash hands over, and prints each activity that opens and the texts that its screen shows.
package launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stubserver.StubServer;
import unnamed.PreferenceStore;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer(new File("stubs/server/data"), 8089).start();
        System.out.println("[host] stand-in server at " + server.url());
        try {
            Context context = RuntimeEnvironment.getApplication();
            System.out.println("[host] application " + context.getClass().getName() + " created");
            Activity splash = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
            Intent next = runUntilNextActivity(splash);
            printTexts(splash.getWindow().getDecorView(), splash.getClass().getSimpleName());
            if (next != null) {
                Activity home = open(next);
                shadowOf(Looper.getMainLooper()).idle();
                printTexts(home.getWindow().getDecorView(), home.getClass().getSimpleName());
            }
            System.out.println("[host] cached category data: " + new PreferenceStore(context).getData().length() + " characters");
        } finally {
            server.stop();
            System.out.println("[host] stand-in server stopped");
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("[host] activity opened: " + type.getSimpleName());
        return activity;
    }

    /**
     * Runs the main looper in real time until the activity starts another, or 10 s pass.
     */
    private static Intent runUntilNextActivity(Activity activity) throws InterruptedException {
        Intent next = null;
        for (long end = System.currentTimeMillis() + 10_000; next == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    private static void printTexts(View view, String screen) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            System.out.println("[host]   " + screen + " shows \"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }
}
