/*
 * Shows one user's page by placing a UserPageFragment in the shared container and passing the
 * intent's "ID" extra on as the fragment's "ID" argument. newUserPageIntent builds the intent that
 * onCreate reads.
 */
package com.sellelor.nicotap.mvvm.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.mvvm.view.UserPageFragment
import com.sellelor.nicotap.R

/** Another user's page: the user page (UserPageFragment, argument "ID") of the extra "ID". */
class UserPageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        if (savedInstanceState == null) {
            // A missing "ID" extra reaches the fragment as -1.
            supportFragmentManager.beginTransaction().add(R.id.fragment_container,
                UserPageFragment().apply { arguments = Bundle().apply { putInt("ID", intent.getIntExtra("ID", -1)) } }).commit()
        }
    }

    /**
     * The "ID" key here must match the key onCreate reads.
     */
    companion object {
        /** Opens the page of [userId]. */
        @JvmStatic
        fun newUserPageIntent(ctx: Context, userId: Int): Intent =
            Intent(ctx, UserPageActivity::class.java).putExtra("ID", userId)
    }
}
