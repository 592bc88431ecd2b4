/*
 * Robolectric tests of HomeActivity's two ways out. Each of three buttons starts MainActivity with
 * a matching "type" extra. An intent carrying key.EXTRA_OBJC and key.EXTRA_OBJC1 makes Home start
 * VideoPlayerActivity right after setup, passing both extras through.
 */
package com.melvador.dpvideostatus2019.activity;

import android.content.Intent;

import com.melvador.dpvideostatus2019.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void eachChoiceOpensTheCategoriesOfItsType() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        // A plain intent must start nothing during setup, so every later getNextStartedActivity
        // result comes from a click.
        assertNull(shadowOf(home).getNextStartedActivity());

        // The two arrays pair by index: the i-th button must yield the i-th type, e.g.
        // imagesButton gives "image".
        int[] buttons = {R.id.videosButton, R.id.imagesButton, R.id.textsButton};
        String[] types = {"video", "image", "text"};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(types[i], started.getStringExtra("type"));
        }
    }

    @Test
    public void aForwardedVideoIdOpensThePlayer() {
        Intent intent = new Intent().putExtra("key.EXTRA_OBJC", "vid").putExtra("key.EXTRA_OBJC1", "Title");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("vid", started.getStringExtra("key.EXTRA_OBJC"));
        assertEquals("Title", started.getStringExtra("key.EXTRA_OBJC1"));
    }
}
