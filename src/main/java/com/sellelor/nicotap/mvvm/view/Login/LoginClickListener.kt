/*
 * Handles taps on the two login buttons, chosen by the index it was built with: 0 posts email and
 * password to the login endpoint through the shared account, with LoginCallback reporting to the
 * view model, and 1 passes a numeric one-time code to the view model's second step.
 */
package com.sellelor.nicotap.mvvm.view.Login

import android.view.View

import androidx.appcompat.widget.AppCompatEditText

import com.sellelor.nicotap.R
import app.player.ForwardingCallback
import app.ui.ToastWrapper
import app.login.LoginCallback
import app.login.LoginViewModel

import okhttp3.FormBody
import okhttp3.Request

import com.sellelor.nicotap.Nicotap

class LoginClickListener(private val index:Int, private val activity:LoginActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(index) {
            0 -> {
                LoginActivity.hideKeyboard(activity)

                val viewModel = activity.viewModel

                val mail = activity.findViewById<AppCompatEditText>(R.id.mail).text.toString()
                val password = activity.findViewById<AppCompatEditText>(R.id.pass).text.toString()

                // Set before the request is queued, so the observer swaps the form for the
                // progress bar at once.
                viewModel.state.value = LoginViewModel.LoginState.PROCESSING

                val callback = LoginCallback(viewModel)

                val form = FormBody.Builder()
                    .add("mail_tel", mail)
                    .add("password", password)
                    .build()

                val request = Request.Builder()
                    .url("https://secure.nicovideo.jp/secure/login?site=niconico")
                    .post(form)
                    .build()

                val account = Nicotap.account
                // Cookies and the session cookie are cleared first, so this login starts without
                // values from an earlier one.
                account.cookieJar.clear()
                account.cookie = null
                Nicotap.account.enqueue(request, ForwardingCallback(callback))
            }
            1 -> {
                LoginActivity.hideKeyboard(activity)

                try {
                    activity.viewModel.loginTwoFactor(
                        activity.findViewById<AppCompatEditText>(R.id.one_time_code)
                        .text.toString().also { it.toInt() })
                }
                catch (e: NumberFormatException) {
                    ToastWrapper.presets.info("数字以外の文字が含まれています")
                }
            }
            else -> throw NullPointerException()
        }
    }
}
