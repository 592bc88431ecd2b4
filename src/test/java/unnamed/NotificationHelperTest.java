package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    @Test
    public void theAppIsInBackgroundUnlessAForegroundProcessListsIt() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pkgList = new String[]{"other.app", context.getPackageName()};
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));

        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        assertFalse(NotificationHelper.isAppInBackground(context));
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE;
        assertTrue(NotificationHelper.isAppInBackground(context));
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        process.pkgList = new String[]{"other.app"};
        assertTrue(NotificationHelper.isAppInBackground(context));
    }
}
