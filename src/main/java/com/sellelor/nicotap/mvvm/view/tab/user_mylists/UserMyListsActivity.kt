package com.sellelor.nicotap.mvvm.view.tab.user_mylists

import androidx.appcompat.app.AppCompatActivity

/**
 * A user's public mylists; the user page starts it with the extra "USER_ID". Its list
 * (UserMyListsFragment) joins the build with the social job.
 */
class UserMyListsActivity : AppCompatActivity()
