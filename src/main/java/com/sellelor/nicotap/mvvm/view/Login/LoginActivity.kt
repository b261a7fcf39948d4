/*
 * Drives the login screen: the fields are prefilled from preferences, the two buttons get
 * LoginClickListener with index 0 and 1, and the view model's state decides which views are
 * visible. LoginClickListener sets PROCESSING and starts each step, and the view model pushes
 * later states back to the observer here. On full success the email is saved, the stored password
 * dropped, the session cookie set and MainActivity started.
 */
package com.sellelor.nicotap.mvvm.view.Login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.card.MaterialCardView
import com.sellelor.nicotap.Nicotap
import com.sellelor.nicotap.R
import app.util.hide
import app.util.show
import com.sellelor.nicotap.mvvm.view.MainActivity
import app.prefs.AppPreferences
import app.ui.ToastWrapper
import app.login.LoginViewModel

class LoginActivity : AppCompatActivity() {

    /**
     * Created on first access and also read by LoginClickListener, so the buttons and this
     * observer share one view model and one state.
     */
    val viewModel:LoginViewModel by lazy { ViewModelProviders.of(this).get(LoginViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_login)

        // An absent key gives an empty field; since the password key is removed after a full
        // login, later visits restore only the email.
        findViewById<AppCompatEditText>(R.id.mail).setText(AppPreferences.sharedPreferences.getString("mail", ""))
        findViewById<AppCompatEditText>(R.id.pass).setText(AppPreferences.sharedPreferences.getString("password", ""))

        findViewById<MaterialCardView>(R.id.one_factor_login_button)
            .setOnClickListener(LoginClickListener(0, this))
        findViewById<MaterialCardView>(R.id.two_factor_login_button)
            .setOnClickListener(LoginClickListener(1, this))

        // Each state change first hides all eight state-dependent views, then the branch shows
        // only its own set, so nothing from the previous state stays visible; states not listed
        // leave every one of them hidden.
        viewModel.state.observe(this, Observer { state ->
            findViewById<AppCompatEditText>(R.id.mail).hide()
            findViewById<AppCompatEditText>(R.id.pass).hide()
            findViewById<LinearLayoutCompat>(R.id.two_factor).hide()
            findViewById<MaterialCardView>(R.id.one_factor_login_button).hide()
            findViewById<MaterialCardView>(R.id.two_factor_login_button).hide()
            findViewById<ProgressBar>(R.id.fragment_login_progress).hide()
            findViewById<AppCompatTextView>(R.id.successMessage).hide()
            findViewById<AppCompatTextView>(R.id.failedMessage).hide()

            when(state) {
                LoginViewModel.LoginState.STAND_BY -> {
                    findViewById<AppCompatEditText>(R.id.mail).show()
                    findViewById<AppCompatEditText>(R.id.pass).show()
                    findViewById<MaterialCardView>(R.id.one_factor_login_button).show()
                }
                LoginViewModel.LoginState.PROCESSING -> {
                    findViewById<ProgressBar>(R.id.fragment_login_progress).show()
                }
                LoginViewModel.LoginState.COMPLETED_ALL -> {

                    // Keeps the typed email for the next visit but drops any stored password.
                    val editor = AppPreferences.sharedPreferences.edit()
                    editor.putString("mail", findViewById<AppCompatEditText>(R.id.mail).text.toString())
                    editor.remove("password")
                    editor.apply()
                    ToastWrapper.presets.success("ログインに成功しました！")

                    // The session cookie, cleared before the first step, is set from loginCache
                    // only here, once both factors have passed; finish() removes this screen so
                    // Back does not return to it.
                    Nicotap.account.cookie = Nicotap.account.loginCache
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
                // First factor passed: the email and password fields stay hidden and only the
                // one-time code row and its button appear.
                LoginViewModel.LoginState.COMPLETED_ONLY_ONE_FACTOR -> {
                    findViewById<LinearLayoutCompat>(R.id.two_factor).show()
                    findViewById<MaterialCardView>(R.id.two_factor_login_button).show()
                }
                LoginViewModel.LoginState.FAILED_ONE_FACTOR -> {
                    findViewById<AppCompatEditText>(R.id.mail).show()
                    findViewById<AppCompatEditText>(R.id.pass).show()
                    findViewById<MaterialCardView>(R.id.one_factor_login_button).show()
                    findViewById<AppCompatTextView>(R.id.failedMessage).show()
                }
                // Same layout as after the first factor plus the error text, so the code can be
                // retried without entering the password again.
                LoginViewModel.LoginState.FAILED_TWO_FACTOR -> {
                    findViewById<LinearLayoutCompat>(R.id.two_factor).show()
                    findViewById<MaterialCardView>(R.id.two_factor_login_button).show()
                    findViewById<AppCompatTextView>(R.id.failedMessage).show()
                }
                else -> {}
            }
        })
    }

    companion object {
        fun hideKeyboard(activity: LoginActivity) {
            // With no focused view there is no window token to pass, so nothing is done.
            var view = activity.currentFocus
            if (view != null) {
                val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }
}
