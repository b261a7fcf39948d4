package app.ui

import android.view.View
import app.util.setVisible

// VISIBLE when true, GONE otherwise: app.util's setVisible under the name the ranking tab uses.
fun View.makeVisibleIf(visible: Boolean) = setVisible(visible)
