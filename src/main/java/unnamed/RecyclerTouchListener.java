/*
 * Turns touches on a RecyclerView into item clicks and long clicks for a ClickListener.
 * Intercepted events go to a GestureDetector; a completed single tap reports a click for the child
 * under the finger. A long press is reported from inside the detector. The RecyclerView never
 * takes over the touch stream, so scrolling and child touches keep working.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerTouchListener implements
        RecyclerView.OnItemTouchListener {

    private ClickListener listener;
    private GestureDetector gestureDetector;

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector return true on the finger lift of a single
                // tap, which triggers the click below.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                // getChildAdapterPosition can return NO_POSITION (-1) for a child that no longer
                // maps to an adapter item.
                if (child != null && listener != null) {
                    listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView rv, MotionEvent e) {

        View swipedView = rv.findChildViewUnder(e.getX(), e.getY());

        // The detector sees an event only when a child is under the finger and a listener exists,
        // because of the short-circuit order.
        if (swipedView != null && listener != null && gestureDetector.onTouchEvent(e)){
            listener.onItemClick(swipedView, rv.getChildAdapterPosition(swipedView));
        }
        // Returning false never intercepts, so onTouchEvent below is not called for these events.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public interface ClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
}
