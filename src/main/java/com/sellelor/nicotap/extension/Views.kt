package com.sellelor.nicotap.extension

import android.view.View
import app.util.hide as hideView
import app.util.show as showView

// The view helpers under this package's names: the ones in app.util.
fun View.hide() = hideView()

fun View.show() = showView()
