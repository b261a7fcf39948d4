/*
 * RelativeLayout that always stores its click listener but attaches it to the view only while the
 * clickable-overlay flag is on.
 */
package app.ui.overlay;

import android.view.View;
import android.widget.RelativeLayout;

public class ClickableOverlayLayout extends RelativeLayout {

    //region Properties ----------------------------------------------------------------------------
    public View.OnClickListener     clickListener;
    public boolean clickableOverlay;

    //endregion

    protected ClickableOverlayLayout() {
        super(null);
    }

    //region Setters -------------------------------------------------------------------------------

    public void setAnimationDuration(int millis) {
    }

    public void setClickableOverlay(boolean clickable) {
        this.clickableOverlay = clickable;
        // Reapplies the stored listener so the flag change takes effect at once.
        this.setOnClickListener(clickListener);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;

        // When the flag is off the listener is kept in clickListener, so turning the flag on later
        // restores it without setting it again.
        if (!this.clickableOverlay) {
            super.setOnClickListener(null);//No longer clickable
            // The platform marks the view clickable even for a null listener.
            super.setClickable(false);
        } else {
            super.setOnClickListener(listener);
        }
    }

    //endregion
}
