@file:JvmName("Extensions")

package app.util

import android.content.Context
import android.content.res.ColorStateList
import android.net.ConnectivityManager
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.text.Spanned
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.ui.ProToast
import com.sellelor.nicotap.Nicotap
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.setVisible(visible: Boolean) {
    if (visible) show() else hide()
}

// The block may be a Java Function0 returning Object, so its result is ignored.
fun runOnMain(block: () -> Any?) {
    Handler(Looper.getMainLooper()).post { block() }
}

fun fromHtml(html: String): Spanned =
    HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

fun <T> LiveData<T>.nonNull(): LiveData<T> {
    val mediator = MediatorLiveData<T>()
    mediator.addSource(this) { if (it != null) mediator.value = it }
    return mediator
}

fun <T> LiveData<T>.observe(owner: LifecycleOwner, block: (T) -> Unit) {
    observe(owner, Observer<T> { block(it) })
}

fun <T> Observable<T>.applySchedulers(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun Completable.applySchedulers(): Completable =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density

fun dpToPx(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density).toInt()

fun themeColor(attr: Int, context: Context): Int {
    val typedValue = TypedValue()
    context.theme.resolveAttribute(attr, typedValue, true)
    return typedValue.data
}

fun applyColor(view: View, context: Context, colorRes: Int) {
    val color = ContextCompat.getColor(context, colorRes)
    if (view is TextView) {
        view.setTextColor(color)
    } else if (view is ImageView) {
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color))
    }
}

/** Sets the drawable resourceId as the view's background. */
fun View.setBackground(context: Context, resourceId: Int) {
    background = ContextCompat.getDrawable(context, resourceId)
}

/**
 * Whether a long press may start multi-select: a paid feature. Unpaid users get the paid-feature
 * toast instead.
 */
fun canLongPress(): Boolean {
    if (Nicotap.isPro) return true
    runOnMain(ProToast(Toast.LENGTH_SHORT))
    return false
}

fun AppBarLayout.setAppBarExpanded() {
    setExpanded(true)
}

/** Ends the pull-to-refresh spinner. */
fun SwipeRefreshLayout.stopRefreshing() {
    isRefreshing = false
}

/** Whether a network connection is up. */
val isNetworkAvailable: Boolean
    get() {
        val connectivityManager =
            Nicotap.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }

