package com.sellelor.nicotap.custom_view

import android.content.Context
import android.util.AttributeSet
import androidx.preference.ListPreference
import com.sellelor.nicotap.Nicotap

/** A list setting of the paid version: its choices open only for a paid user. */
class ProListView(context: Context, attrs: AttributeSet?) : ListPreference(context, attrs) {
    override fun onClick() {
        if (Nicotap.isPro) super.onClick()
    }
}
