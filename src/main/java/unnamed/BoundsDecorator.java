/*
 * Declares a view-like contract for setting bounds and background and for reporting scale and
 * visibility.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface BoundsDecorator {

    void setBounds(int left, int top, int right, int bottom);

    void setBackground(Drawable drawable);

    float getScale();

    boolean isVisible();
}
