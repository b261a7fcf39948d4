package com.sellelor.nicotap.mvvm.view.tab.UserUploaded

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.sellelor.nicotap.R

/**
 * A user's uploaded videos; the user page starts it with the extra "USER_ID", handed to its list
 * (UserUploadFragment) as its argument.
 */
class UserUploadedActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, UserUploadFragment().apply {
                arguments = Bundle().apply { putInt("USER_ID", intent.getIntExtra("USER_ID", -1)) }
            }).commit()
        }
    }
}
