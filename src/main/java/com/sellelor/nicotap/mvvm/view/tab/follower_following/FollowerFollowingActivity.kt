package com.sellelor.nicotap.mvvm.view.tab.follower_following

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.follower.viewmodel.FollowerFollowingTabFragment
import com.sellelor.nicotap.R

/**
 * The followers (or the followed users) of a user, listed by FollowerFollowingTabFragment with the
 * intent's extras as its arguments.
 */
class FollowerFollowingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, FollowerFollowingTabFragment().apply {
                arguments = intent.extras
            }).commit()
        }
    }

    companion object {
        /** Opens the followers of [userId] when [isFollower], else the users [userId] follows. */
        @JvmStatic
        fun createIntent(ctx: Context, userId: Int, isFollower: Boolean): Intent =
            Intent(ctx, FollowerFollowingActivity::class.java)
                .putExtra("USER_ID", userId)
                .putExtra("IS_FOLLOWER", isFollower)
    }
}
