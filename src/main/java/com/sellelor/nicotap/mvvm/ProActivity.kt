package com.sellelor.nicotap.mvvm

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * The purchase screen. Its content (ProFragment, which reports back to its host as a ProListener)
 * joins the build with the purchase job.
 */
class ProActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun createIntent(ctx: Context): Intent = Intent(ctx, ProActivity::class.java)
    }
}
