/*
 * Waits for the first global layout that gives the view a nonzero width and height, then sets the
 * view's bottom margin once. The view must be a LinearLayoutCompat with MarginLayoutParams, or the
 * casts throw.
 */
package app.player.layout

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.widget.LinearLayoutCompat

class LinearLayoutMarginListener(private val view: View, private val marginBottom: Int): ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            // Unregistering first means later layouts leave the margin alone.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            (view as LinearLayoutCompat).layoutParams.let {
                (it as ViewGroup.MarginLayoutParams).bottomMargin = marginBottom
            }
            // The layout is done, so the changed margin takes a new one.
            view.requestLayout()
        }
    }
}
