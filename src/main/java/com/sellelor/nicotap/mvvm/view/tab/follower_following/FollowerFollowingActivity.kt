package com.sellelor.nicotap.mvvm.view.tab.follower_following

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * The followers (or the followed users) of a user. Its list (FollowerFollowingTabFragment) joins the
 * build with the social job.
 */
class FollowerFollowingActivity : AppCompatActivity() {
    companion object {
        /** Opens the followers of [userId] when [isFollower], else the users [userId] follows. */
        @JvmStatic
        fun createIntent(ctx: Context, userId: Int, isFollower: Boolean): Intent =
            Intent(ctx, FollowerFollowingActivity::class.java)
                .putExtra("USER_ID", userId)
                .putExtra("IS_FOLLOWER", isFollower)
    }
}
