/*
 * Holds the logged-in nicovideo.jp session and the one OkHttp client used for requests. The client
 * shares the lazily built persistent cookie jar, so the session and history getters read cookies
 * stored by earlier responses. enqueue checks connectivity first and reports offline state or
 * synchronous errors with toasts.
 */
package app.player

import android.content.Context
import android.net.ConnectivityManager
import app.ui.ToastWrapper
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.sellelor.nicotap.Nicotap
import java.util.concurrent.TimeUnit
import app.player.Callback
import okhttp3.ConnectionPool
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

class Account {

    /** The session cookie of this run (restored at start, set by a login, cleared by a logout). */
    @JvmField
    var cookie: Cookie? = null

    @JvmField
    var userId: String = ""

    /**
     * Built on first use, so Nicotap.appContext must be ready by then; cookies survive restarts
     * through the shared-preferences persistor, with SetCookieCache as the in-memory layer.
     */
    val cookieJar by lazy {
        val persistor = SharedPrefsCookiePersistor(Nicotap.appContext)
        val cache = SetCookieCache()
        PersistentCookieJar(cache, persistor)
    }

    // The stored "user_session" cookie for nicovideo.jp, if any
    val loginCache: Cookie?
        get() = "https://www.nicovideo.jp/".toHttpUrlOrNull()?.let { httpUrl ->
            cookieJar.loadForRequest(httpUrl).filter {
                it.name == "user_session"
            }.firstOrNull()
        }

    val nicohistoryCookie: String
        get() = "https://www.nicovideo.jp/".toHttpUrlOrNull()!!.let { httpUrl ->
            client.cookieJar.loadForRequest(httpUrl).first {
                it.name == "nicohistory"
            }
        }.let { cookie ->
            "nicohistory=${cookie.value}"
        }

    /** The session cookie as a Cookie header value. */
    fun getCookie(): String? = cookie?.let { "${it.name}=${it.value}" }

    // Numeric user id embedded in the user_session cookie value
    val userIdFromCookie: Int?
        get() = loginCache?.value?.let { cookieValue ->
            "user_session_([0-9]+)".toRegex().find(cookieValue)?.let { result ->
                result.groups[1]?.value?.toIntOrNull()
            }
        }

    val client: OkHttpClient by lazy {
        OkHttpClient.Builder().apply {
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            // Idle connections are capped at 0 with a 1 ns keep-alive, so each call opens a fresh
            // connection; ServerSetting.configure receives the builder after these defaults.
            connectionPool(ConnectionPool(0, 1, TimeUnit.NANOSECONDS))
            cookieJar(cookieJar)
            ServerSetting.configure(this)
        }.build()
    }

    fun enqueue(request: Request, callback: okhttp3.Callback) {
        val connectivityManager =
            Nicotap.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo

        // When offline the callback is never invoked; the user only sees the toast.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
            ToastWrapper.presets.info("オフラインです")
        } else {
            try {
                Nicotap.account.client.newCall(request).enqueue(callback)
            } catch (e: Exception) {
                ToastWrapper.presets.error("通信に失敗しました")
            }
        }
    }

    /** Whether the given user is the logged-in one (the id in the stored session). */
    fun isLoggedInUser(userId: Int): Boolean = userIdFromCookie == userId
}
