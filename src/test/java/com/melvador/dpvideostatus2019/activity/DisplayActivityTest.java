/*
 * Robolectric tests of DisplayActivity, opened with a dataType and a data extra. One serves the
 * launcher icon from the test server and checks that saving an image first asks for storage
 * permission, then writes one file under the Video Status folder, refuses a second save and shares
 * the file as a readable content URI. The other checks that a text loses its literal backslash
 * sequences, is copied to the clipboard and is shared with a trailing line.
 */
package com.melvador.dpvideostatus2019.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.melvador.dpvideostatus2019.R;
import com.melvador.dpvideostatus2019.TestServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import unnamed.AdHelper;

import static com.melvador.dpvideostatus2019.TestServer.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DisplayActivityTest {
    @Rule
    public TestServer server = new TestServer();

    @Before
    public void setUp() throws Exception {
        // The field is static, so it is reset before each test; otherwise the text test's banner
        // setting would carry over.
        AdHelper.bannerEnabled = false;
    }

    private static DisplayActivity open(String type, String data) {
        Intent intent = new Intent().putExtra("dataType", type).putExtra("data", data);
        // setup() takes the activity through create, start and resume, so its views and click
        // listeners are ready.
        return Robolectric.buildActivity(DisplayActivity.class, intent).setup().get();
    }

    @Test
    public void anImageIsSavedOnceAndSharedAsItsFile() throws Exception {
        // The icon is copied into the server's folder, so /pic.png serves real image bytes.
        Files.copy(new File("src/main/res/mipmap-mdpi/ic_launcher.png").toPath(), new File(server.root(), "pic.png").toPath());
        DisplayActivity display = open("image", server.url() + "/pic.png");
        assertEquals(View.VISIBLE, display.imageView.getVisibility());
        assertEquals(View.GONE, display.copyButton.getVisibility());

        // Nothing is written before the permission is granted; the save goes on once it is, and
        // the picture is fetched off the main thread.
        display.saveButton.performClick();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(display).getLastRequestedPermission().requestedPermissions);
        assertNull(ShadowToast.getTextOfLatestToast());
        // Removes one started activity, if any, from the queue before the share step reads from
        // it.
        shadowOf(display).getNextStartedActivity();
        shadowOf(display.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Request code 1 and a granted result go straight to the activity's handler, as the system
        // would pass them after the dialog.
        display.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // No toast yet right after the grant, because the save reports only when its background
        // work is done.
        assertNull(ShadowToast.getTextOfLatestToast());
        waitUntil(() -> "Image Save to gallery".equals(ShadowToast.getTextOfLatestToast()));
        File folderPath = new File(Environment.getExternalStorageDirectory(), "Video Status");
        File saved = new File(folderPath, display.imageFileName);
        // Only the shape of the name is checked, so the test does not depend on which digits the
        // activity picks.
        assertTrue(display.imageFileName.matches("share_image_\\d+\\.jpg"));
        assertTrue(saved.length() > 0);
        // A second click, with the file already in place, must report it instead of writing again.
        display.saveButton.performClick();
        waitUntil(() -> "File Already Exist!".equals(ShadowToast.getTextOfLatestToast()));

        // The file goes to the other app as a content URI that it may read.
        display.shareButton.performClick();
        // The chooser may start only after background work, so the test waits for it before taking
        // it.
        waitUntil(() -> shadowOf(display).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(display).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/*", share.getType());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // Querying the URI through the resolver shows that it leads to the saved file: same
        // display name and same byte count.
        try (Cursor file = display.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals(display.imageFileName, file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(saved.length(), file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void aTextIsShownCopiedAndSharedWithoutLiteralLineBreaks() {
        // Turned on here, so the banner is added as the last child of the root layout.
        AdHelper.bannerEnabled = true;
        // The data holds backslash-n and backslash-r as two characters each, not line breaks; the
        // expected Hithere! shows that each is removed with nothing put in its place.
        DisplayActivity display = open("text", "Hi\\nthere\\r\\n!");
        TextView text = display.findViewById(R.id.textView);
        assertEquals("Hithere!", text.getText().toString());
        assertEquals(View.GONE, display.saveButton.getVisibility());
        assertTrue(display.rootLayout.getChildAt(display.rootLayout.getChildCount() - 1) instanceof AdView);

        display.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) display.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("status", clipboard.getPrimaryClip().getDescription().getLabel());
        assertEquals("Hithere!", clipboard.getPrimaryClip().getItemAt(0).getText());
        assertEquals("Status Copy to Clipboard", ShadowToast.getTextOfLatestToast());

        display.shareButton.performClick();
        // The share intent sits inside the chooser as its EXTRA_INTENT.
        Intent share = shadowOf(display).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the cleaned text, a real newline, then a line pointing to the app's
        // store page.
        assertEquals("Hithere!\nShare from  https://play.google.com/store/apps/details?id=com.melvador.dpvideostatus2019",
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Video Status", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
