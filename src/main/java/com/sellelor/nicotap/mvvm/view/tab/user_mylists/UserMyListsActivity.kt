package com.sellelor.nicotap.mvvm.view.tab.user_mylists

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.mylist.viewmodel.UserMyListsFragment
import com.sellelor.nicotap.R

/**
 * A user's public mylists; the user page starts it with the extra "USER_ID", handed to its list
 * (UserMyListsFragment) as its argument.
 */
class UserMyListsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, UserMyListsFragment().apply {
                arguments = Bundle().apply { putInt("USER_ID", intent.getIntExtra("USER_ID", -1)) }
            }).commit()
        }
    }
}
