package app

import com.sellelor.nicotap.R

/** Attribute sets of the app's own views, under the name their classes read. */
object StyleableIds {
    /** valueFormat, valueMax, valueMin, valueSpacing (indices 0..3). */
    val FloatSeekBarPreference: IntArray = R.styleable.FloatSeekBarPreference
}
