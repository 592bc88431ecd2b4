/*
 * Checks that RecyclerTouchListener turns raw touch events on a laid-out RecyclerView into item
 * clicks and long clicks, each naming the adapter position under the touch. The list helper lays
 * out three rows, each 100 pixels high, in a 400 by 600 box, so each position maps to a fixed band
 * of y values. The long press comes from advancing the main looper's clock while a finger stays
 * down.
 */
package unnamed;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecyclerTouchListenerTest {

    /**
     * Row 0 covers y 0 to 100, row 1 covers 100 to 200, row 2 covers 200 to 300, and below 300
     * there is no row.
     */
    private static RecyclerView list(Activity activity) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        // The list is never attached to a window, so it is measured and laid out by hand; without
        // this no child views would exist for a touch to hit.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 600);
        return list;
    }

    private static MotionEvent event(int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now and x is fixed at 200, so only y decides which row
        // is touched.
        return MotionEvent.obtain(now, now, action, 200, y, 0);
    }

    @Test
    public void aTapOrALongPressOnARowNamesItsPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = list(activity);
        List<String> heard = new ArrayList<>();
        list.addOnItemTouchListener(new RecyclerTouchListener(activity, list, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                heard.add("click " + position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                heard.add("long " + position);
            }
        }));

        // y 250 lies in row 2, so a quick down and up should give click 2.
        list.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 250));
        list.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 250));
        // y 450 is below the last row, which ends at 300, so this tap finds no item and adds
        // nothing.
        list.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 450));
        list.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 450));
        list.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 50));
        // Advancing the main looper by a second runs its delayed messages past the long-press
        // timeout while the finger is still down at y 50, in row 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The up that ends the long press must not also count as a click, which is why the list
        // ends with long 0 alone.
        list.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 50));

        assertEquals("[click 2, long 0]", heard.toString());
    }
}
