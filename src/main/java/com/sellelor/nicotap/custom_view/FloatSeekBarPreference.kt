/*
 * A settings row that edits a float with a SeekBar. The bar works in whole steps: progress p
 * stands for minValue + p * valueSpacing. The constructor reads the range, step and format from
 * attributes. onBindViewHolder sizes the bar from them and shows the current value. Dragging only
 * updates the label. The value is stored when the touch ends.
 */
package com.sellelor.nicotap.custom_view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import app.StyleableIds
import app.util.dpToPx
import com.sellelor.nicotap.Nicotap
import com.sellelor.nicotap.R

class FloatSeekBarPreference : Preference, SeekBar.OnSeekBarChangeListener {
    private val minValue: Float
    private val maxValue: Float
    private val valueSpacing: Float
    private val format: String
    private var seekBar: SeekBar? = null
    private var seekBarValue: TextView? = null
    private var defaultValue = 0f
    var value = 0f

    /**
     * Remembers the XML default so onSetInitialValue can fall back to it when no Float is passed
     * in.
     */
    override fun onGetDefaultValue(ta: TypedArray?, index: Int): Any {
        defaultValue = ta!!.getFloat(index, 0.0f)
        return defaultValue
    }

    override fun onSetInitialValue(defaultValue: Any?) {
        // A previously persisted float wins. Otherwise the default is used.
        value = getPersistedFloat(if (defaultValue is Float) defaultValue else this.defaultValue)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress set from code, as in onBindViewHolder, is skipped. The label is already written
        // there.
        if (!fromUser) return
        // With min 0 and spacing 0.1, progress 7 gives about 0.7, which the default "%3.1f" shows
        // as "0.7".
        val newValue = minValue + progress * valueSpacing
        val formatted = String.format(format, newValue)
        seekBarValue!!.text = formatted
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    /**
     * The value is saved only when the drag ends, so intermediate positions are never persisted.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        val newValue = minValue + seekBar!!.progress * valueSpacing
        value = newValue
        persistFloat(newValue)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // The row itself is not clickable, so touches go to the slider instead of the preference.
        holder.itemView.isClickable = false
        seekBar = holder.findViewById(R.id.seekbar) as SeekBar
        seekBarValue = holder.findViewById(R.id.seekbar_value) as TextView
        seekBar!!.setOnSeekBarChangeListener(this)
        // The step count is truncated by toInt. For example, min 0, max 2 and spacing 0.5 give 4
        // steps, and a value of 1.5 puts progress at 3.
        seekBar!!.max = ((maxValue - minValue) / valueSpacing).toInt()
        seekBar!!.progress = ((value - minValue) / valueSpacing).toInt()
        seekBar!!.isEnabled = isEnabled
        seekBarValue!!.text = java.lang.String.format(format, value)
        val mlp = seekBar!!.layoutParams as ViewGroup.MarginLayoutParams
        mlp.topMargin = dpToPx(10, Nicotap.appContext)
        mlp.bottomMargin = dpToPx(20, Nicotap.appContext)
    }

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.seekBarPreferenceStyle) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        layoutResource = R.layout.preference_custom
        widgetLayoutResource = R.layout.pref_float_seekbar
        // Without these attributes the range is 0 to 1, the step is 0.1 and the format is "%3.1f".
        val ta = context.obtainStyledAttributes(attrs, StyleableIds.FloatSeekBarPreference, defStyleAttr, defStyleRes)
        minValue = ta.getFloat(R.styleable.FloatSeekBarPreference_valueMin, 0.0f)
        maxValue = ta.getFloat(R.styleable.FloatSeekBarPreference_valueMax, 1.0f)
        valueSpacing = ta.getFloat(R.styleable.FloatSeekBarPreference_valueSpacing, 0.1f)
        format = ta.getString(R.styleable.FloatSeekBarPreference_valueFormat) ?: "%3.1f"
        ta.recycle()
    }
}
