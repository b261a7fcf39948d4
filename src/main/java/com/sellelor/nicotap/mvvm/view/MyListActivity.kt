package com.sellelor.nicotap.mvvm.view

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * The screen of one mylist. Its list (MyListTabFragment, arguments "id" and "IS_MINE") joins the
 * build with the mylist job.
 */
class MyListActivity : AppCompatActivity() {
    companion object {
        /** Opens the mylist [id]; [isMine] says it is the logged-in user's own. */
        fun newMyListIntent(ctx: Context, id: String, isMine: Boolean): Intent =
            Intent(ctx, MyListActivity::class.java)
                .putExtra("id", id)
                .putExtra("IS_MINE", isMine)
    }
}
