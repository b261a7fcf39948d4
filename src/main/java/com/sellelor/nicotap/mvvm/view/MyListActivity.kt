package com.sellelor.nicotap.mvvm.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.mylist.tab.MyListTabFragment
import com.sellelor.nicotap.R

/**
 * The screen of one mylist: its list (MyListTabFragment) gets the extras "id" and "IS_MINE" as its
 * arguments.
 */
class MyListActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, MyListTabFragment().apply {
                arguments = intent.extras
            }).commit()
        }
    }

    companion object {
        /** Opens the mylist [id]; [isMine] says it is the logged-in user's own. */
        fun newMyListIntent(ctx: Context, id: String, isMine: Boolean): Intent =
            Intent(ctx, MyListActivity::class.java)
                .putExtra("id", id)
                .putExtra("IS_MINE", isMine)
    }
}
