/*
 * Tests MainActivity, which reads the JSON cached through PreferenceStore, fills its grid with the
 * categories of the requested type and opens VideoListActivity on a tap. Each test writes the
 * cache before building the activity, because the grid is checked straight after setup.
 */
package com.melvador.dpvideostatus2019.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.melvador.dpvideostatus2019.R;
import com.melvador.dpvideostatus2019.utils.ExpandableHeightGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdHelper;
import unnamed.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // AdHelper flags are static and outlive a test, so each test starts with the banner off.
        AdHelper.bannerEnabled = false;
    }

    private MainActivity open(String type) {
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    private static void cache(String data) {
        new PreferenceStore(RuntimeEnvironment.getApplication()).saveData(data);
    }

    @Test
    public void showsTheTypesCategoriesAndATapOpensItsList() {
        // Only rows with a non-empty id for the type are kept. Row 2 has an empty video_id and row
        // 3 none, so "video" shows v1 and v2 (2 items) while "image" shows i1, i2 and i3 (3
        // items).
        cache("{\"Sheet1\":["
                + "{\"video_id\":\"v1\",\"video_cat_image\":\"http://127.0.0.1:1/v1.png\",\"image_id\":\"i1\",\"image_cat_image\":\"x\"},"
                + "{\"video_id\":\"\",\"video_cat_image\":\"x\",\"image_id\":\"i2\",\"image_cat_image\":\"x\"},"
                + "{\"image_id\":\"i3\",\"image_cat_image\":\"x\"},"
                + "{\"video_id\":\"v2\",\"video_cat_image\":\"http://127.0.0.1:1/v2.png\"}]}");

        MainActivity main = open("video");

        assertEquals(View.GONE, main.findViewById(R.id.loadingLayout).getVisibility());
        assertEquals(2, main.gridView.getAdapter().getCount());
        // Position 1 among the two kept video rows is the v2 row, so the started list carries
        // dataId "v2".
        main.gridView.performItemClick(null, 1, 1);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("video", started.getStringExtra("dataType"));
        assertEquals("v2", started.getStringExtra("dataId"));

        assertEquals(3, open("image").gridView.getAdapter().getCount());
    }

    @Test
    public void withNoDataOrBrokenDataTheLoadingViewStays() {
        // An empty cache and an object without Sheet1 must end the same way: no adapter is
        // attached and the loading view stays up.
        cache("");
        MainActivity empty = open("text");
        assertEquals(View.VISIBLE, empty.findViewById(R.id.loadingLayout).getVisibility());
        assertNull(empty.gridView.getAdapter());

        cache("{\"Sheet2\":[]}");
        MainActivity broken = open("text");
        assertEquals(View.VISIBLE, broken.findViewById(R.id.loadingLayout).getVisibility());
        assertNull(broken.gridView.getAdapter());
    }

    @Test
    public void theBannerMovesTheGridsMarginOnLoadAndBackOnFailure() {
        cache("{\"Sheet1\":[]}");
        // The banner flag has to be on before open, since the banner is handled during setup and
        // its result is posted to the main looper, hence the idle.
        AdHelper.bannerEnabled = true;

        AdHelper.bannerAdUnitId = "unit";
        MainActivity loaded = open("video");
        shadowOf(Looper.getMainLooper()).idle();
        // With a non-empty unit id, the load gives the grid a 150 px bottom margin and the root a
        // third child.
        assertEquals(150, bottomMargin(loaded.gridView));
        assertEquals(3, loaded.rootLayout.getChildCount());

        // An empty unit id makes this second call fail, and the failure path puts the margin back
        // to 0.
        AdHelper.bannerAdUnitId = "";
        AdHelper.showBannerAboveGrid(loaded, loaded.rootLayout, loaded.gridView, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, bottomMargin(loaded.gridView));
    }

    private static int bottomMargin(ExpandableHeightGridView grid) {
        return ((ViewGroup.MarginLayoutParams) grid.getLayoutParams()).bottomMargin;
    }
}
