package com.sellelor.nicotap.mvvm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.nico.content.ProFragment
import com.sellelor.nicotap.R

/** The purchase screen (ProFragment); Billing tells it as ProListener when a purchase is acknowledged, and it closes. */
class ProActivity : AppCompatActivity(), ProListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, ProFragment()).commit()
        }
    }

    override fun onFinishPurchase() = finish()

    companion object {
        /** Started from the application context too, so it opens in a new task. */
        @JvmStatic
        fun createIntent(ctx: Context): Intent =
            Intent(ctx, ProActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
