/*
 * Builds the settings screen from the preferences XML and routes its taps: eight keyed entries
 * share this fragment as click listener, whose onPreferenceClick opens an activity or web page, or
 * clears the account login. Each onResume refreshes the billing summary, either from a stored flag
 * or through an asynchronous purchase-state check, and rebinds the change and click listeners on
 * the theme and seek-bar entries. The click handler builds its intents with the context saved in
 * onAttach, so clicks are expected only while the fragment is attached.
 */
package app.mvvm.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import app.Billing
import app.PreferenceKeys
import app.prefs.AppPreferences
import app.ui.ToastWrapper
import b.d.b.d.g.a.ug
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.sellelor.nicotap.Nicotap
import com.sellelor.nicotap.R
import com.sellelor.nicotap.custom_view.FloatSeekBarPreference
import com.sellelor.nicotap.custom_view.ProListView
import com.sellelor.nicotap.mvvm.ProActivity
import com.sellelor.nicotap.mvvm.view.FeedbackActivity
import com.sellelor.nicotap.mvvm.view.Login.LoginActivity

class SettingsFragment : PreferenceFragmentCompat(), Preference.OnPreferenceClickListener, MainActivityChild {

    /**
     * Set in onAttach; reading it before then throws because it is lateinit.
     */
    private lateinit var ctx: Context

    private companion object {
        const val KEY_PREFERENCE_LOGIN = "preference_login"
        const val KEY_PREFERENCE_LOGOUT = "preference_logout"
        const val KEY_OPEN_SOURCE_LICENSE = "opensource"
        const val KEY_BILLING = "billing"
        const val KEY_VERSION = "version"
        const val KEY_PURCHASE_PRO = "purchase"
        const val KEY_FAQ = "faq"
        const val KEY_WISH_LIST = "wishlist"
        const val KEY_KYASH = "kyash"
        const val KEY_FEEDBACK = "feedback"
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
        // The !! means each of these eight keys must exist in R.xml.preferences, or screen
        // creation fails with a NullPointerException.
        listOf(KEY_PREFERENCE_LOGIN, KEY_PREFERENCE_LOGOUT, KEY_OPEN_SOURCE_LICENSE, KEY_PURCHASE_PRO, KEY_FAQ,
            KEY_WISH_LIST, KEY_KYASH, KEY_FEEDBACK).forEach { findPreference<Preference>(it)!!.onPreferenceClickListener = this }
    }

    override fun onResume() {
        // The billing and version entries must be PreferenceScreen instances or the casts below
        // throw, and PreferenceKeys.ranking must be non-null for the flag lookup.
        super.onResume()
        (findPreference<Preference>(KEY_BILLING) as PreferenceScreen)
            .also { billing ->
                when (AppPreferences.preferences.getBoolean(PreferenceKeys.ranking!!.statsKey, false)) {
                    // When the stored flag under ranking's statsKey is true, the summary is set
                    // directly and no billing query is made.
                    true -> {
                        billing.summary = "nicotap pro"
                    }
                    else -> {
                        // Otherwise the summary keeps its old text until PurchaseStateListener
                        // receives the result and writes paid or free.
                        Nicotap.billing.checkPurchaseState(PurchaseStateListener(billing))
                    }
                }
            }

        (findPreference<Preference>(KEY_VERSION) as PreferenceScreen).apply {
            summary = "v3.0.2-release"
        }
        (findPreference<Preference>(PreferenceKeys.theme.themeKey)).also {
            // A missing key is skipped, but a present entry must be a ProListView or the cast
            // throws; the four seek-bar entries below follow the same rule with
            // FloatSeekBarPreference.
            if (it != null) {
                (it as ProListView).also { view ->
                    view.onPreferenceChangeListener = Nicotap.preferenceChangeListener
                    // Listeners are reassigned on every resume, and each click listener is one of
                    // PreferenceActionListener's shared companion instances.
                    view.onPreferenceClickListener = PreferenceActionListener.listAction
                }
            }
        }
        (findPreference<Preference>(PreferenceKeys.comment.scale.scaleKey)).also {
            if (it != null) {
                (it as FloatSeekBarPreference).also { view ->
                    view.onPreferenceChangeListener = Nicotap.preferenceChangeListener
                    view.onPreferenceClickListener = PreferenceActionListener.seekBarAction
                }
            }
        }
        (findPreference<Preference>(PreferenceKeys.comment.opacity.opacityKey)).also {
            if (it != null) {
                (it as FloatSeekBarPreference).also { view ->
                    view.onPreferenceChangeListener = Nicotap.preferenceChangeListener
                    view.onPreferenceClickListener = PreferenceActionListener.secondSeekAction
                }
            }
        }
        (findPreference<Preference>(PreferenceKeys.comment.speed.speedKey)).also {
            if (it != null) {
                (it as FloatSeekBarPreference).also { view ->
                    view.onPreferenceChangeListener = Nicotap.preferenceChangeListener
                    view.onPreferenceClickListener = PreferenceActionListener.thirdSeekAction
                }
            }
        }
        (findPreference<Preference>(PreferenceKeys.player.speed.speedKey)).also {
            if (it != null) {
                (it as FloatSeekBarPreference).also { view ->
                    view.onPreferenceChangeListener = Nicotap.preferenceChangeListener
                    view.onPreferenceClickListener = PreferenceActionListener.fourthSeekAction
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for building explicit intents in onPreferenceClick.
        this.ctx = context
    }

    /**
     * Every branch returns false, so even handled entries report the click as not consumed to the
     * preference framework, and unknown keys fall to else.
     */
    override fun onPreferenceClick(preference: Preference): Boolean = when (preference.key) {
      KEY_PREFERENCE_LOGIN -> {
          startActivity(Intent(ctx, LoginActivity::class.java))
          false
      }
      KEY_PREFERENCE_LOGOUT -> {
          // Clears the cookie jar and drops the account cookie before confirming the logout.
          Nicotap.account.run { cookieJar.clear(); cookie = null }
          ToastWrapper.presets.info("ログアウトしました")
          false
      }
      KEY_PURCHASE_PRO -> {
          // Started from the application context rather than ctx, with the intent built by
          // ProActivity.createIntent.
          Nicotap.appContext.startActivity(ProActivity.createIntent(Nicotap.appContext))
          false
      }
      KEY_FAQ -> {
          // The FAQ, wish list and kyash entries each pass a fixed address to an ACTION_VIEW
          // intent.
          val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://github.com/example-user/example-app/wiki/%E3%82%88%E3%81%8F%E3%81%82%E3%82%8B%E8%B3%AA%E5%95%8F"))
          startActivity(intent)
          false
      }
      KEY_WISH_LIST -> {
          val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.amazon.co.jp/hz/wishlist/ls/EXAMPLEID?&sort=default"))
          startActivity(intent)
          false
      }
      KEY_KYASH -> {
          val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://developer.example/pages/images/kyash_qr.jpg"))
          startActivity(intent)
          false
      }
      KEY_FEEDBACK -> {
          startActivity(Intent(ctx, FeedbackActivity::class.java))
          false
      }
      KEY_OPEN_SOURCE_LICENSE -> {
          startActivity(Intent(ctx, OssLicensesMenuActivity::class.java))
          false
      }
      else -> false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Double-tap callback from MainActivityChild; this screen does nothing on it.
     */
    override fun onClickButtonDouble() {
    }

    private class PurchaseStateListener(
        private val preference: PreferenceScreen
    ) : Billing.PurchaseStateListener {
        /**
         * Maps the asynchronous result to the billing summary: entitled gives paid, anything else
         * free.
         */
        override fun onPurchaseState(purchaseState: Billing.PurchaseState) {
            when {
                purchaseState.isEntitled() -> preference.summary  = "paid"
                else -> preference.summary = "free"
            }
        }
    }

    /**
     * Click listener for the theme and seek-bar entries, told apart only by the index given to
     * each of its five companion instances.
     */
    private class PreferenceActionListener(
        private val index: Int
    ): Preference.OnPreferenceClickListener {

        /**
         * The index is matched against the companion indices 0 to 4; each match calls ug.e() and
         * returns true to mark the click handled, and any other index throws NullPointerException.
         */
        override fun onPreferenceClick(preference: Preference?) : Boolean = when (index) {
            listAction.index -> {
                ug.e()
                true
            }
            seekBarAction.index -> {
                ug.e()
                true
            }
            secondSeekAction.index -> {
                ug.e()
                true
            }
            thirdSeekAction.index -> {
                ug.e()
                true
            }
            fourthSeekAction.index -> {
                ug.e()
                true
            }
            else -> throw NullPointerException()
        }

        /**
         * Single shared instances, so onResume assigns the same listener objects on every call.
         */
        companion object {
            val listAction = PreferenceActionListener(0)
            val seekBarAction = PreferenceActionListener(1)
            val secondSeekAction = PreferenceActionListener(2)
            val thirdSeekAction = PreferenceActionListener(3)
            val fourthSeekAction = PreferenceActionListener(4)
        }
    }
}
