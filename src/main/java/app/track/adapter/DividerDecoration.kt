/*
 * Draws the divider drawable under each visible RecyclerView child except the last. Each divider
 * spans the width inside the horizontal padding and starts below the child's bottom margin.
 */
package app.track.adapter

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

class DividerDecoration(
    private val divider: Drawable
) : RecyclerView.ItemDecoration() {

    override fun onDraw(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val start = parent.paddingLeft
        val stop = parent.width - parent.paddingRight
        val childCount = parent.childCount

        // With zero or one child the loop does not run, so nothing is drawn.
        for (i in 0 until childCount - 1) {
            val view = parent.getChildAt(i)
            val param = view.layoutParams as RecyclerView.LayoutParams
            val top = view.bottom + param.bottomMargin
            val bottom = top + divider.intrinsicHeight
            divider.setBounds(start, top, stop, bottom)
            divider.draw(canvas)
        }
    }

}
