package com.sellelor.nicotap.mvvm.view

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** The feedback screen of the settings: a plain screen with its heading. */
class FeedbackActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "フィードバック"
        setContentView(TextView(this).apply { text = "フィードバック" })
    }
}
