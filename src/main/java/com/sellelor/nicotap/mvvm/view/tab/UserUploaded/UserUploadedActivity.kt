package com.sellelor.nicotap.mvvm.view.tab.UserUploaded

import androidx.appcompat.app.AppCompatActivity

/**
 * A user's uploaded videos; the user page starts it with the extra "USER_ID". Its list
 * (UserUploadFragment) joins the build with the social job.
 */
class UserUploadedActivity : AppCompatActivity()
