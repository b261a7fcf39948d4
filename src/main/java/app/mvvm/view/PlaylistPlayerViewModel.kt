/*
 * Mirrors the shared playback state into LiveData fields for a player screen, and derives an
 * accent color and palette from the current thumbnail. The init block subscribes to
 * PlayerStateRelay.stateSubject, and each emission is written with postValue so it can arrive on
 * any thread. When an emission carries a thumbnail URL, the bitmap is loaded with Picasso on the
 * main thread and passed to Palette, which sets accentColor and palette. The subscription is held
 * in disposables until onCleared.
 */
package app.mvvm.view

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.palette.graphics.Palette
import app.AppSettings
import app.PlaylistSettings
import app.playback.PlaybackState
import app.playback.PlayerStateRelay
import app.util.runOnMain
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.sellelor.nicotap.R
import com.sellelor.nicotap.nico.entity.Introduction
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class PlaylistPlayerViewModel(val app: Application) : AndroidViewModel(app) {
    val isReadyIntroduction = MutableLiveData<Boolean>().apply { value = false }
    val isPlaying = MutableLiveData<Boolean>().apply { value = false }
    val repeatState = MutableLiveData<PlaylistSettings.RepeatStrategy.Strategy>().apply { value = defaultRepeatState }
    val shuffleState = MutableLiveData<PlaylistSettings.ShuffleStrategy.Strategy>().apply { value = defaultShuffleState }
    val title = MutableLiveData<String>().apply { value = "" }
    val owner = MutableLiveData<String>().apply { value = "" }
    val duration = MutableLiveData<Long>().apply { value = 0 }
    val thumbnailUrl = MutableLiveData<String?>().apply { value = null }
    val accentColor = MutableLiveData<Int>().apply { value = 0 }
    @JvmField
    val palette = MutableLiveData<Palette?>().apply { value = null }
    @JvmField
    val themeColor = MutableLiveData<Int>()
    val hasNonDarkAccentColor = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Resolved from resources on first use; it is the fallback accent for failed, pending or
     * colorless thumbnails.
     */
    private val whiteColor by lazy { ContextCompat.getColor(app, R.color.white) }

    private var introduction: Introduction? = null
    private val disposables = CompositeDisposable()

    init {
        // Until this post is delivered on the main thread, accentColor still holds the 0 from its
        // initializer.
        accentColor.postValue(whiteColor)

        PlayerStateRelay.stateSubject.subscribeBy(onNext = { state ->
            introduction = state.currentIntroduction?.copy()
            isReadyIntroduction.postValue(state.isReadyIntroduction)
            isPlaying.postValue(state.playingState == PlaybackState.PLAYING)
            repeatState.postValue(state.repeatState)
            shuffleState.postValue(state.shuffleState)
            state.currentIntroduction?.let {
                // Title and owner are posted only when they differ from the current value, which
                // can lag behind a post still pending.
                if (it.title != title.value) {
                    title.postValue(it.title)
                }
                if (it.supplier != owner.value) {
                    owner.postValue(it.supplier)
                }
                // A null duration or thumbnail URL leaves the earlier value in place.
                it.duration?.let { duration.postValue(it.toLong()) }
                it.videoThumbnailUrl?.let { url ->
                    thumbnailUrl.postValue(url)
                    // Picasso's into() must run on the main thread, while this subscriber may run
                    // elsewhere.
                    runOnMain { loadThumbnail(url) }
                }
            }
        }).addTo(disposables)

    }

    /**
     * Only a null value falls back to white, so a stored 0 is returned as is.
     */
    fun accentColor(): Int = accentColor.value ?: whiteColor

    private fun loadThumbnail(url: String) {
        Picasso.get().load(url).into(object : Target {
            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                accentColor.value = whiteColor
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                accentColor.value = whiteColor
            }

            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom?) {
                // The Palette callback runs on the main thread, so values are set directly; with
                // no vibrant swatch the accent is white.
                Palette.from(bitmap).generate { generated ->
                    accentColor.value = generated?.getVibrantColor(whiteColor)
                    palette.value = generated
                }
            }
        })
    }

    override fun onCleared() {
        // Disposing the subscription stops relay emissions from updating this cleared model.
        disposables.clear()
    }

    companion object {
        /**
         * Read once when the class is loaded and shared by every instance.
         */
        private val defaultRepeatState = AppSettings.playlist.repeatStrategy.defaultState()
        private val defaultShuffleState = AppSettings.playlist.shuffleStrategy.defaultState()

        /** Opens url in a browser view, from the view model's application as a new task. */
        @JvmStatic
        fun openUrl(viewModel: PlaylistPlayerViewModel, url: String) {
            // The flag is needed because the activity starts from the Application context, which
            // is not an Activity.
            viewModel.app.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
