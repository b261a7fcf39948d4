/*
 * Hosts the video and live player screen: it inflates the player layout, attaches the shared
 * player's surface and turns PlayerViewModel LiveData into visibility, color and text changes on
 * the controls, the comment editor and the info tabs. Touches on the touch area go through
 * TouchSeekListener to a SeekerCallback that seeks the shared player. Playback timer ticks are
 * posted to the main looper to move the seek bar. PlayerStateRelay states are cached in stateCache
 * and refit the surface when the aspect ratio changes. Rx subscriptions made in onStart are
 * cleared in onStop, and those made in onViewCreated are cleared in onDestroyView. The comment
 * field's send action builds a command list and posts it to whichever video or live session
 * exists.
 */
package app.player.layout

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import app.AppSettings
import app.failure.IncompleteArgumentsException
import app.comment.send.CommentPoster
import app.api.video.comment.CommentPostErrorHandler
import app.comment.send.PostKeySingle
import app.api.video.comment.VideoCommentClient
import app.playback.PlayerState
import app.playback.PlayerStateRelay
import app.log.AppLog
import app.mvvm.view.TouchSeekListener
import app.mvvm.view.SeekerCallback
import app.mvvm.view.TabType
import app.mvvm.view.mylist.VideoActionFragment
import app.mvvm.view.information.InformationFragment
import app.ui.relatedvideos.VideoRelatedFragment
import app.player.viewmodel.PlayerViewModel
import app.prefs.AppPreferences
import app.chat.cache.CommentColor
import app.chat.cache.CommentAttributes.CommentPosition
import app.chat.cache.CommentAttributes.CommentSize
import app.comment.TimeFormat
import app.util.applyColor
import app.util.fromHtml
import app.util.hide
import app.util.nonNull
import app.util.runOnMain
import app.util.setVisible
import app.util.show
import app.util.themeColor


import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.material.card.MaterialCardView
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.Bundler
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.sellelor.nicotap.Nicotap
import com.sellelor.nicotap.R
import com.sellelor.nicotap.comment.CommentCanvas
import com.sellelor.nicotap.mvvm.view.VideoComments.VideoCommentsFragment

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

import kotlin.math.abs

/**
 * Touch events of the touch area arrive through onTouch, which hands every event to the seeker and
 * always reports it as consumed.
 */
class PlayerFragment : Fragment(), View.OnTouchListener {

    /**
     * Width over height of the current video. It starts at 16:9 (about 1.778) and is replaced only
     * when a PlayerStateRelay state carries a different ratio, so fitSurfaceView runs just on a
     * change.
     */
    private var aspectRatio: Float = 16f / 9f
    @JvmField
    var currentMillis: Long = 0
    /**
     * Host activity, set in onAttach. The cast there throws ClassCastException if the host is not
     * a FragmentActivity, and reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var actv: FragmentActivity
    /**
     * The same object as actv, kept as a Context for the color and theme lookups in the comment
     * editor observers.
     */
    private lateinit var ctx: Context
    /**
     * Scoped to this fragment by onCreate rather than to the activity, so each new PlayerFragment
     * instance gets its own PlayerViewModel.
     */
    lateinit var viewModel: PlayerViewModel

    /**
     * Decides whether the extra command is added when a comment is sent. onViewCreated loads it
     * from the comment preference (default true), and switch_iyayo changes it for this screen
     * only.
     */
    private var isIyayo: Boolean = true

    /**
     * Built in onViewCreated. It is null before that, so onTouch ignores any events that arrive
     * earlier.
     */
    private var seeker: TouchSeekListener? = null

    /**
     * True in landscape and also in multi-window mode, so a split screen behaves like landscape:
     * drag seeks are off and short touches toggle the controller. The application configuration is
     * read on every access, so the value is never cached.
     */
    private val isLandscape: Boolean
        get() = (actv.applicationContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                || actv.isInMultiWindowMode)

    /**
     * Subscriptions of the started screen, which here is the tick stream. They are cleared in
     * onStop and made again by the next onStart.
     */
    private val disposables = CompositeDisposable()

    /** The keyboard listener of the started screen, removed again at stop (it reads this fragment's view). */
    private var keyboardListener: Unregistrar? = null

    /** Subscriptions made with the view, ended with it (disposables are ended at each stop). */
    private val viewDisposables = CompositeDisposable()
    /**
     * Copy of the latest relayed PlayerState. The seeker callback's playingState() reads it, so it
     * must be set before a seek gesture reaches that call.
     */
    lateinit var stateCache: PlayerState

    /**
     * Runs on every start. It reads the arguments, builds the tabs once per view, subscribes to
     * playback ticks and registers the keyboard listener.
     */
    override fun onStart() {
        super.onStart()

        // The arguments are set by newInstance. Without them, or without an id, the screen cannot
        // tell what to play, so it throws here.
        val options = arguments ?: throw IncompleteArgumentsException()
        val isLive = options.getBoolean("IS_LIVE")
        val id = options.getString("Id") ?: throw NullPointerException()
        // Null when no view exists yet, and then the whole tab setup is skipped.
        val pager = view?.findViewById<ViewPager>(R.id.viewPagerLive)
        // The tabs are made once per view, so coming back to the screen keeps the tab the user chose.
        if (pager != null && pager.adapter == null) {
            // Tab order is comments, related (videos only), information and action. Only the
            // related tab receives the id as its own argument bundle.
            val creator = FragmentPagerItems.with(activity)
            creator.add("コメント", VideoCommentsFragment::class.java)
            if (!isLive) {
                creator.add(FragmentPagerItem.of("関連動画", VideoRelatedFragment::class.java, Bundler().putString("Id", id).get()))
            }
            creator.add("動画情報", InformationFragment::class.java)
            creator.add("アクション", VideoActionFragment::class.java)
            pager.adapter = FragmentPagerItemAdapter(childFragmentManager, creator.create())
            // Keeps two pages on each side of the current one alive, so moving between nearby tabs
            // does not recreate their fragments.
            pager.offscreenPageLimit = 2
            view?.findViewById<SmartTabLayout>(R.id.tabLayoutLive)?.setViewPager(view?.findViewById(R.id.viewPagerLive))

            // Live and video screens each read their own preference for the opening tab.
            val initialType = if (isLive) {
                "preference_live_initial_screen"
            } else {
                "preference_video_initial_screen"
            }
            // Falls back to the information tab's text when the preference is unset.
            val initialScreen = AppPreferences.preferences.getString(initialType, TabType.INTRODUCTION.text)

            // Live pages have no related tab, so the information and action indexes are one less
            // than their TabType positions. Any stored text that matches no case opens the action
            // tab.
            view?.findViewById<ViewPager>(R.id.viewPagerLive)?.currentItem = if (isLive) {
                // live pages have no related tab, so every tab after the comments moves one to the left
                when (initialScreen) {
                    TabType.COMMENT.text -> TabType.COMMENT.position
                    TabType.INTRODUCTION.text -> TabType.INTRODUCTION.position - 1
                    else -> TabType.ACTION.position - 1
                }
            } else {
                when (initialScreen) {
                    TabType.COMMENT.text -> TabType.COMMENT.position
                    TabType.RELATED.text -> TabType.RELATED.position
                    TabType.INTRODUCTION.text -> TabType.INTRODUCTION.position
                    else -> TabType.ACTION.position
                }
            }
        }

        // Ticks are moved to a computation thread. Each tick is wrapped in UpdateSeekBarTask and
        // posted to the main looper, because the seek bar and time views may only change on the
        // main thread. For example, a tick of 65000 gives seek bar position 65000 and the elapsed
        // text from TimeFormat.formatDuration(65000).
        val ticks = Nicotap.player.playbackTimer.ticks.observeOn(Schedulers.computation())
        ticks.subscribeBy(onNext = { millis ->
            val position = millis.toInt()
            val elapsed = TimeFormat.formatDuration(millis)
            val update = UpdateSeekBarTask(ProgressUpdater(this), millis, position, elapsed)
            Handler(Looper.getMainLooper()).post(update)
        }).addTo(disposables)

        // Shows hide_keyboard_button while the soft keyboard is open. When the keyboard closes,
        // focus moves to the root view so the comment field gives up focus.
        keyboardListener = KeyboardVisibilityEvent.registerEventListener(activity) { visible ->
            if (!visible) {
                view?.rootView?.requestFocus()
            }
            requireView().findViewById<AppCompatImageView>(R.id.hide_keyboard_button).setVisible(visible)
        }
    }

    /**
     * Ends the tick stream and removes the keyboard listener so neither works on a stopped screen.
     * viewDisposables stay alive until onDestroyView.
     */
    override fun onStop() {
        super.onStop()
        disposables.clear()
        keyboardListener?.unregister()
    }

    /**
     * Runs before onCreate, so actv and ctx are ready for every later lifecycle step.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        actv = context as FragmentActivity
        ctx = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // activity is non-null after attach. The owner passed to ViewModelProviders is still this
        // fragment, not the activity.
        activity?.run {
            viewModel = ViewModelProviders.of(this@PlayerFragment)[PlayerViewModel::class.java]
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_player, container, false)
        // Each layout pass of the controller registers margin listeners on the pager and the touch
        // area with the controller's measured height. For example, a controller 120 px tall passes
        // 120 to both listeners.
        view.findViewById<LinearLayoutCompat>(R.id.controller)?.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (isLandscape) return@addOnLayoutChangeListener
            val margin = v.measuredHeight
            view.findViewById<ViewPager>(R.id.viewPagerLive)?.run {
                viewTreeObserver.addOnGlobalLayoutListener(ViewPagerMarginListener(this, margin))
            }
            view.findViewById<LinearLayoutCompat>(R.id.touchArea)?.run {
                viewTreeObserver.addOnGlobalLayoutListener(LinearLayoutMarginListener(this, margin))
            }
        }
        return view
    }

    /**
     * Wires the whole screen: ads, the state relay, the seeker, click listeners, LiveData
     * observers and the comment form. Observers are bound to viewLifecycleOwner, so they stop with
     * the view and not with the fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Ad-free users get the ad container hidden. Otherwise the ads library is initialised and
        // the surface is refitted whenever the ad view's layout changes, since the banner changes
        // the space left for the video.
        if (Nicotap.isAdFree) {
            view.findViewById<FrameLayout>(R.id.adViewContainer)?.hide()
        } else {
            MobileAds.initialize(actv, getString(R.string.admob_app_id))

            val adRequest = AdRequest.Builder().addTestDevice(getString(R.string.pixel3_id)).build()

            view.findViewById<AdView>(R.id.adView)?.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                fitSurfaceView(aspectRatio, view)
            }
            view.findViewById<AdView>(R.id.adView)?.loadAd(adRequest)
        }
        // Landscape starts with the controller hidden. postValue delivers later on the main
        // thread, after the observers below have been registered.
        if (isLandscape) {
            viewModel.setUpLandscape()
            viewModel.isControllerVisible.postValue(false)
        }

        // Every state is copied into stateCache for the seeker. The surface is refitted only when
        // the ratio differs: a change from 16:9 to 4:3 (1.778 to 1.333) causes one refit, and
        // repeated equal ratios cause none.
        PlayerStateRelay.states.subscribeBy(onNext = { state ->
            stateCache = state.copy()
            val ratio = state.aspectRatio
            if (ratio != aspectRatio) {
                aspectRatio = ratio
                fitSurfaceView(ratio, view)
            }
        }).addTo(viewDisposables)

        // Portrait drags seek the player live. In landscape only the tap toggle in onSeekEnd has
        // any effect.
        val seekerCallback = object : SeekerCallback {
            override fun onSeekStart() {
                if (isLandscape) return
                Nicotap.player.startSeeking()
            }

            // Negative positions from dragging before the start are ignored. Each move seeks with
            // the second argument true and redraws the comment canvas so the drawn comments follow
            // the new time.
            override fun onSeekMove(millis: Long) {
                if (isLandscape) return
                if (millis < 0L) return
                view.findViewById<AppCompatTextView>(R.id.overlayedElapsedMsec).show()
                Nicotap.player.seekTo(millis, true)
                view.findViewById<CommentCanvas>(R.id.commentCanvas).invalidate()
            }

            override fun onSeekEnd(offsetMillis: Float, startMillis: Long, completed: Boolean) {
                if (isLandscape) {
                    // a short move in landscape counts as a tap and toggles the controller
                    if (abs(offsetMillis) < SWIPE_THRESHOLD) {
                        val model = viewModel
                        val isVisible = model.isControllerVisible.value
                        // value stays null until something is first posted, and then the toggle
                        // does nothing.
                        if (isVisible != null) {
                            model.isControllerVisible.postValue(!isVisible)
                        }
                    }
                    return
                }
                view.findViewById<AppCompatTextView>(R.id.overlayedElapsedMsec).hide()
                // startMillis plus the signed offset gives the target. For example, 30000 with an
                // offset of -5000 gives 25000, which is past the 1000 threshold, so the player
                // seeks there. An offset of 400 seeks nowhere, but seeking is still finished.
                val millis = startMillis + offsetMillis
                if (abs(offsetMillis) > SWIPE_THRESHOLD && millis > 0) {
                    Nicotap.player.seekTo(millis.toLong())
                }
                // Reached on every portrait gesture end, so it pairs with startSeeking from
                // onSeekStart.
                Nicotap.player.finishSeeking()
            }

            override fun playingState() = stateCache.playingState

            override fun currentMillis() = this@PlayerFragment.currentMillis
        }
        // Fed only through onTouch from the touch area.
        seeker = TouchSeekListener(actv, seekerCallback)

        // Play, pause, retry and the comment toggles share fixed ControlClickListener values. The
        // information, volume and background buttons use ScreenClickListener with indexes 0, 1 and
        // 2 plus this fragment.
        view.findViewById<AppCompatImageButton>(R.id.playingButton).setOnClickListener(ControlClickListener.PLAY)
        view.findViewById<AppCompatImageButton>(R.id.pausingButton).setOnClickListener(ControlClickListener.PAUSE)
        view.findViewById<AppCompatImageButton>(R.id.informationButton)?.setOnClickListener(ScreenClickListener(0, this))
        view.findViewById<AppCompatImageButton>(R.id.retryButton)?.setOnClickListener(ControlClickListener.RETRY)
        view.findViewById<AppCompatImageView>(R.id.commentHideButton).setOnClickListener(ControlClickListener.HIDE_COMMENTS)
        view.findViewById<AppCompatImageView>(R.id.commentShowButton).setOnClickListener(ControlClickListener.SHOW_COMMENTS)
        view.findViewById<SeekBar>(R.id.seekBar).setOnSeekBarChangeListener(SeekBarChangeHandler(this))
        view.findViewById<LinearLayoutCompat>(R.id.touchArea).setOnTouchListener(this)
        view.findViewById<AppCompatImageButton>(R.id.volumeButton).setOnClickListener(ScreenClickListener(1, this))
        view.findViewById<AppCompatImageButton>(R.id.background_mode_button).setOnClickListener(ScreenClickListener(2, this))

        // In landscape the system bars change the space available for the video, so the surface is
        // refitted when their visibility changes.
        actv.window.decorView.setOnSystemUiVisibilityChangeListener {
            if (isLandscape) fitSurfaceView(aspectRatio, view)
        }
        // From here on the shared player draws into this fragment's SurfaceView.
        Nicotap.player.attachSurface(view.findViewById<SurfaceView>(R.id.surfaceView))

        view.findViewById<FrameLayout>(R.id.relative).setOnClickListener(PlayerActionListener(25, this))

        // The permission card shows only when requested and when its text is non-empty, so an
        // empty permText keeps it hidden even while isPermVisible is true.
        viewModel.isPermVisible.nonNull().observe(viewLifecycleOwner) { isVisible: Boolean ->
            view.findViewById<MaterialCardView>(R.id.perm).setVisible(
                isVisible && view.findViewById<AppCompatTextView>(R.id.permText).text.isNotEmpty()
            )
        }
        viewModel.isMessageVisible.nonNull().observe(viewLifecycleOwner) { isVisible: Boolean ->
            view.findViewById<MaterialCardView>(R.id.message).setVisible(isVisible)
        }
        // The text is parsed as HTML, and LinkMovementMethod makes its links respond to taps.
        viewModel.permText.nonNull().observe(viewLifecycleOwner) { text: String ->
            view.findViewById<AppCompatTextView>(R.id.permText).text = fromHtml(text)
            view.findViewById<AppCompatTextView>(R.id.permText).setLinkTextColor(resources.getColor(R.color.defaultBlack))
            view.findViewById<AppCompatTextView>(R.id.permText).movementMethod = LinkMovementMethod.getInstance()
        }
        viewModel.messageText.nonNull().observe(viewLifecycleOwner) { text: String? ->
            view.findViewById<AppCompatTextView>(R.id.messageText).text = text
        }
        // Exactly one of the play and pause buttons is visible. The screen stays on only while
        // playing.
        viewModel.isPlaying.nonNull().observe(viewLifecycleOwner) { isPlaying: Boolean ->
            view.findViewById<AppCompatImageButton>(R.id.playingButton).setVisible(!isPlaying)
            view.findViewById<AppCompatImageButton>(R.id.pausingButton).setVisible(isPlaying)
            if (!isPlaying) {
                actv.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                actv.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }

        // A failure swaps the playback controls for the retry button. Clearing the failure only
        // brings back the information button and hides retry; the other controls are left to their
        // own observers.
        viewModel.isFailed.nonNull().observe(viewLifecycleOwner) { isFailed: Boolean ->
            if (isFailed) {
                view.findViewById<LinearLayoutCompat>(R.id.seekBarWrapper).hide()
                view.findViewById<AppCompatImageButton>(R.id.playingButton).hide()
                view.findViewById<AppCompatImageButton>(R.id.pausingButton).hide()
                view.findViewById<AppCompatImageButton>(R.id.informationButton)?.hide()
                view.findViewById<AppCompatImageButton>(R.id.retryButton)?.show()
                view.findViewById<LinearLayoutCompat>(R.id.skipButtons)?.hide()
            } else {
                view.findViewById<AppCompatImageButton>(R.id.informationButton)?.show()
                view.findViewById<AppCompatImageButton>(R.id.retryButton)?.hide()
            }
        }

        viewModel.isLoading.nonNull().observe(viewLifecycleOwner) { isLoading: Boolean ->
            view.findViewById<ProgressBar>(R.id.fragment_player_progress)?.setVisible(isLoading)
            view.findViewById<AppCompatImageView>(R.id.fragment_player_progress_icon)?.setVisible(isLoading)
        }

        // The seek bar's range is the duration in milliseconds, the same unit as the tick
        // positions. For example, a video of 2:05 gives max 125000.
        viewModel.duration.nonNull().observe(viewLifecycleOwner) { duration: Long ->
            view.findViewById<SeekBar>(R.id.seekBar).max = duration.toInt()
            view.findViewById<TextView>(R.id.totalMsec).text = TimeFormat.formatDuration(duration)
        }

        viewModel.quality.nonNull().observe(viewLifecycleOwner) { quality: String? ->
            if (quality != null) view.findViewById<TextView>(R.id.quality)?.text = quality
        }
        // The hide button shows while comments are visible, and the show button shows while they
        // are hidden.
        viewModel.isCommentVisible.nonNull().observe(viewLifecycleOwner) { isVisible: Boolean ->
            if (isVisible) {
                view.findViewById<AppCompatImageView>(R.id.commentHideButton).show()
                view.findViewById<AppCompatImageView>(R.id.commentShowButton).hide()
            } else {
                view.findViewById<AppCompatImageView>(R.id.commentHideButton).hide()
                view.findViewById<AppCompatImageView>(R.id.commentShowButton).show()
            }
        }

        // Controller visibility also drives the six skip buttons. In landscape with the controller
        // shown, an open information panel hides the skip buttons and swaps the open and close
        // buttons, while multi-window mode hides both of those buttons.
        viewModel.isControllerVisible.nonNull().observe(viewLifecycleOwner) { isControllerShowing: Boolean ->
            view.findViewById<LinearLayoutCompat>(R.id.introductionArea)?.setVisible(isControllerShowing)
            view.findViewById<LinearLayoutCompat>(R.id.controller).setVisible(isControllerShowing)
            view.findViewById<FrameLayout>(R.id.backward_10sec_button).setVisible(isControllerShowing)
            view.findViewById<FrameLayout>(R.id.backward_3sec_button).setVisible(isControllerShowing)
            view.findViewById<FrameLayout>(R.id.backward_1sec_button).setVisible(isControllerShowing)
            view.findViewById<FrameLayout>(R.id.foreward_10sec_button).setVisible(isControllerShowing)
            view.findViewById<FrameLayout>(R.id.foreward_3sec_button).setVisible(isControllerShowing)
            view.findViewById<FrameLayout>(R.id.foreward_1sec_button).setVisible(isControllerShowing)
            if (isControllerShowing) {
                if (isLandscape) {
                    // Skipped while isInformationOpen has no value, which leaves the skip buttons
                    // as set just above.
                    viewModel.isInformationOpen.value?.let { isOpen ->
                        view.findViewById<MaterialCardView>(R.id.open_information_button)?.setVisible(!isOpen)
                        view.findViewById<MaterialCardView>(R.id.close_information_button)?.setVisible(isOpen)
                        view.findViewById<FrameLayout>(R.id.backward_10sec_button).setVisible(!isOpen)
                        view.findViewById<FrameLayout>(R.id.backward_3sec_button).setVisible(!isOpen)
                        view.findViewById<FrameLayout>(R.id.backward_1sec_button).setVisible(!isOpen)
                        view.findViewById<FrameLayout>(R.id.foreward_10sec_button).setVisible(!isOpen)
                        view.findViewById<FrameLayout>(R.id.foreward_3sec_button).setVisible(!isOpen)
                        view.findViewById<FrameLayout>(R.id.foreward_1sec_button).setVisible(!isOpen)
                    }
                    if (actv.isInMultiWindowMode) {
                        view.findViewById<MaterialCardView>(R.id.open_information_button)?.hide()
                        view.findViewById<MaterialCardView>(R.id.close_information_button)?.hide()
                    }
                }
            } else {
                view.findViewById<MaterialCardView>(R.id.open_information_button)?.hide()
                view.findViewById<MaterialCardView>(R.id.close_information_button)?.hide()
            }
        }

        // Opening the information panel shows the tabs. Portrait also hides the touch area, while
        // landscape keeps touches active and shows the side information panel. The surface is
        // refitted because the video space changes.
        viewModel.isInformationOpen.nonNull().observe(viewLifecycleOwner) { isOpen: Boolean ->
            if (isOpen) {
                view.findViewById<SmartTabLayout>(R.id.tabLayoutLive)?.show()
                view.findViewById<ViewPager>(R.id.viewPagerLive)?.show()
            } else {
                view.findViewById<SmartTabLayout>(R.id.tabLayoutLive)?.hide()
                view.findViewById<ViewPager>(R.id.viewPagerLive)?.hide()
            }
            if (!isLandscape) {
                view.findViewById<LinearLayoutCompat>(R.id.touchArea).setVisible(!isOpen)
            } else {
                view.findViewById<LinearLayoutCompat>(R.id.touchArea).show()
            }
            if (isLandscape) {
                view.findViewById<LinearLayoutCompat>(R.id.information)?.setVisible(isOpen)
            }
            fitSurfaceView(aspectRatio, view)
        }

        viewModel.isCommandEditorVisible.nonNull().observe(viewLifecycleOwner) { isVisible: Boolean ->
            view.findViewById<MaterialCardView>(R.id.command_editor)?.setVisible(isVisible)
        }
        // Hiding the form also closes the soft keyboard.
        viewModel.isCommentFormVisible.nonNull().observe(viewLifecycleOwner) { isVisible: Boolean ->
            view.findViewById<LinearLayoutCompat>(R.id.comment_container)?.setVisible(isVisible)
            if (!isVisible) {
                hideKeyboard(actv)
            }
        }
        // All three size buttons are greyed first and then the selected one is colored, so exactly
        // one looks selected.
        viewModel.commentSize.nonNull().observe(viewLifecycleOwner) { size: CommentSize ->
            listOf(
                view.findViewById<AppCompatTextView>(R.id.big_button),
                view.findViewById<AppCompatTextView>(R.id.medium_button),
                view.findViewById<AppCompatTextView>(R.id.small_button)
            ).forEach { applyColor(it, ctx, R.color.notSelectedCommandText) }
            val selected = when (size) {
                CommentSize.BIG -> view.findViewById<AppCompatTextView>(R.id.big_button)
                CommentSize.MEDIUM -> view.findViewById<AppCompatTextView>(R.id.medium_button)
                CommentSize.SMALL -> view.findViewById<AppCompatTextView>(R.id.small_button)
            }
            applyColor(selected, ctx, R.color.colorPrimaryVivid)
            view.findViewById<AppCompatTextView>(R.id.size_text)?.text = size.text
        }
        // Portrait only. ue, naka and shita map to TOP, DEFAULT and BOTTOM, and the one matching
        // arrow icon is shown after all three are hidden.
        viewModel.commentPosition.nonNull().observe(viewLifecycleOwner) { position: CommentPosition ->
            if (!isLandscape) {
                listOf(
                    view.findViewById<AppCompatImageView>(R.id.shita_button),
                    view.findViewById<AppCompatImageView>(R.id.naka_button),
                    view.findViewById<AppCompatImageView>(R.id.ue_button)
                ).forEach { button -> applyColor(button, ctx, R.color.notSelectedCommandText) }
                val selected = when (position) {
                    CommentPosition.TOP -> view.findViewById<AppCompatImageView>(R.id.ue_button)
                    CommentPosition.DEFAULT -> view.findViewById<AppCompatImageView>(R.id.naka_button)
                    CommentPosition.BOTTOM -> view.findViewById<AppCompatImageView>(R.id.shita_button)
                }
                applyColor(selected, ctx, R.color.colorPrimaryVivid)
                listOf(
                    view.findViewById<AppCompatImageView>(R.id.arrow_bottom_icon),
                    view.findViewById<AppCompatImageView>(R.id.arrow_left_icon),
                    view.findViewById<AppCompatImageView>(R.id.arrow_top_icon)
                ).forEach { icon -> icon.hide() }
                when (position) {
                    CommentPosition.TOP -> view.findViewById<AppCompatImageView>(R.id.arrow_top_icon)?.show()
                    CommentPosition.DEFAULT -> view.findViewById<AppCompatImageView>(R.id.arrow_left_icon)?.show()
                    CommentPosition.BOTTOM -> view.findViewById<AppCompatImageView>(R.id.arrow_bottom_icon)?.show()
                }
            }
        }
        // Portrait only. One marker is shown for the selected color, and the size text and arrow
        // icons take that color. Any color outside the listed cases, white included, falls back to
        // the white marker and R.color.white.
        viewModel.commentColor.nonNull().observe(viewLifecycleOwner) { color: CommentColor ->
            if (!isLandscape) {
                listOf(
                    view.findViewById<AppCompatImageView>(R.id.white_button_marker),
                    view.findViewById<AppCompatImageView>(R.id.red_button_marker),
                    view.findViewById<AppCompatImageView>(R.id.pink_button_marker),
                    view.findViewById<AppCompatImageView>(R.id.orange_button_marker),
                    view.findViewById<AppCompatImageView>(R.id.yellow_button_marker),
                    view.findViewById<AppCompatImageView>(R.id.green_button_marker),
                    view.findViewById<AppCompatImageView>(R.id.cyan_button_marker),
                    view.findViewById<AppCompatImageView>(R.id.blue_button_marker),
                    view.findViewById<AppCompatImageView>(R.id.purple_button_marker),
                    view.findViewById<AppCompatImageView>(R.id.black_button_marker)
                ).forEach { button -> button.hide() }
                val selected = when (color) {
                    CommentColor.RED -> view.findViewById<AppCompatImageView>(R.id.red_button_marker)
                    CommentColor.PINK -> view.findViewById<AppCompatImageView>(R.id.pink_button_marker)
                    CommentColor.ORANGE -> view.findViewById<AppCompatImageView>(R.id.orange_button_marker)
                    CommentColor.YELLOW -> view.findViewById<AppCompatImageView>(R.id.yellow_button_marker)
                    CommentColor.GREEN -> view.findViewById<AppCompatImageView>(R.id.green_button_marker)
                    CommentColor.CYAN -> view.findViewById<AppCompatImageView>(R.id.cyan_button_marker)
                    CommentColor.BLUE -> view.findViewById<AppCompatImageView>(R.id.blue_button_marker)
                    CommentColor.PURPLE -> view.findViewById<AppCompatImageView>(R.id.purple_button_marker)
                    CommentColor.BLACK -> view.findViewById<AppCompatImageView>(R.id.black_button_marker)
                    else -> view.findViewById<AppCompatImageView>(R.id.white_button_marker)
                }
                selected.show()
                val colorRes = when (color) {
                    CommentColor.RED -> R.color.red
                    CommentColor.PINK -> R.color.pink
                    CommentColor.ORANGE -> R.color.orange
                    CommentColor.YELLOW -> R.color.yellow
                    CommentColor.GREEN -> R.color.green
                    CommentColor.CYAN -> R.color.cyan
                    CommentColor.BLUE -> R.color.blue
                    CommentColor.PURPLE -> R.color.purple
                    CommentColor.BLACK -> R.color.black
                    else -> R.color.white
                }
                view.findViewById<AppCompatTextView>(R.id.size_text)?.let { applyColor(it, ctx, colorRes) }
                listOf(
                    view.findViewById<AppCompatImageView>(R.id.arrow_bottom_icon),
                    view.findViewById<AppCompatImageView>(R.id.arrow_left_icon),
                    view.findViewById<AppCompatImageView>(R.id.arrow_top_icon)
                ).forEach { icon -> applyColor(icon, ctx, colorRes) }
            }
        }

        // Each skip button gets the fixed SeekClickListener value for its direction and length.
        view.findViewById<FrameLayout>(R.id.backward_10sec_button)?.setOnClickListener(SeekClickListener.BACKWARD_10_SEC)
        view.findViewById<FrameLayout>(R.id.backward_3sec_button)?.setOnClickListener(SeekClickListener.BACKWARD_3_SEC)
        view.findViewById<FrameLayout>(R.id.backward_1sec_button)?.setOnClickListener(SeekClickListener.BACKWARD_1_SEC)
        view.findViewById<FrameLayout>(R.id.foreward_10sec_button)?.setOnClickListener(SeekClickListener.FORWARD_10_SEC)
        view.findViewById<FrameLayout>(R.id.foreward_3sec_button)?.setOnClickListener(SeekClickListener.FORWARD_3_SEC)
        view.findViewById<FrameLayout>(R.id.foreward_1sec_button)?.setOnClickListener(SeekClickListener.FORWARD_1_SEC)

        // Each control gets a PlayerActionListener with its own index, from 0 up to 25 for the
        // relative frame, together with this fragment.
        view.findViewById<MaterialCardView>(R.id.open_information_button)?.setOnClickListener(PlayerActionListener(0, this))
        view.findViewById<MaterialCardView>(R.id.close_information_button)?.setOnClickListener(PlayerActionListener(1, this))
        view.findViewById<AppCompatImageView>(R.id.hide_keyboard_button).setOnClickListener(PlayerActionListener(2, this))
        view.findViewById<FrameLayout>(R.id.command_button)?.setOnClickListener(PlayerActionListener(3, this))

        view.findViewById<AppCompatEditText>(R.id.comment_content)?.addTextChangedListener(EmptyTextWatcher())
        view.findViewById<AppCompatEditText>(R.id.comment_content)?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // If any of the size, position or color values is missing, nothing is sent and the
                // text is kept. The extra command is an empty string while isIyayo is off, so the
                // list then ends with an empty entry.
                viewModel.commentSize.value?.text?.let { size ->
                    viewModel.commentPosition.value?.text?.let { position ->
                        viewModel.commentColor.value?.text?.let { color ->
                            val iyayo = if (isIyayo) "184" else ""
                            val sessions = Nicotap.sessions
                            val content = (view.findViewById<AppCompatEditText>(R.id.comment_content)?.text).toString()
                            // The position is in hundredths of a second. For example, 12345 ms
                            // elapsed gives 1234.
                            val vpos = (Nicotap.player.playbackTimer.elapsedMillis / 10L).toInt()
                            val commands = listOf(size, position, color, iyayo)
                            // Video and live sessions are checked separately, so if both exist the
                            // comment goes to both.
                            if (sessions.videoSession != null) {
                                // Takes the first bracket that has a thread and casts it to the
                                // thread entity to read user_id.
                                val thread = VideoCommentClient.commentSessionRequest?.brackets
                                    ?.first { it.thread != null }
                                    ?.thread as com.sellelor.nicotap.nico.entity.CommentSessionRequest.Thread
                                val userId = thread.user_id
                                val response = VideoCommentClient.commentSessionResponse
                                if (response != null) {
                                    // The four command texts are joined with single spaces.
                                    // PostKeySingle produces the result, which is delivered on the
                                    // main thread to CommentPoster with the position, commands,
                                    // response, user id and text. Errors go to
                                    // CommentPostErrorHandler, and the subscription is held in
                                    // VideoCommentClient.disposables.
                                    val command = commands.joinToString(" ")
                                    Single.create(PostKeySingle(response))
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribeBy(
                                                onError = CommentPostErrorHandler,
                                                onSuccess = CommentPoster(vpos, command, response, userId, content)
                                            ).addTo(VideoCommentClient.disposables)
                                }
                            }
                            val liveSession = sessions.liveSession
                            if (liveSession != null) {
                                // A live room without a thread id only gets an error logged, and
                                // no comment is sent.
                                if (liveSession.threadId == null) {
                                    AppLog.logger.error("ThreadId が存在しません")
                                } else {
                                    val poster = liveSession.commentPoster
                                    if (poster != null) {
                                        val userId = poster.account.userId
                                        // Live comments receive the command list as a list, not
                                        // joined.
                                        poster.sender.send(content, vpos, commands, userId, poster.room)
                                    }
                                }
                            }
                            // Cleared whenever all three command values existed, whether or not a
                            // session took the comment.
                            view.findViewById<AppCompatEditText>(R.id.comment_content)?.setText("")
                        }
                    }
                }
            }
            // Returning false leaves the editor action to the default handling as well.
            false
        }


        view.findViewById<AppCompatTextView>(R.id.big_button)?.setOnClickListener(PlayerActionListener(4, this))
        view.findViewById<AppCompatTextView>(R.id.medium_button)?.setOnClickListener(PlayerActionListener(5, this))
        view.findViewById<AppCompatTextView>(R.id.small_button)?.setOnClickListener(PlayerActionListener(6, this))

        view.findViewById<AppCompatImageView>(R.id.shita_button)?.setOnClickListener(PlayerActionListener(7, this))
        view.findViewById<AppCompatImageView>(R.id.naka_button)?.setOnClickListener(PlayerActionListener(8, this))
        view.findViewById<AppCompatImageView>(R.id.ue_button)?.setOnClickListener(PlayerActionListener(9, this))

        view.findViewById<MaterialCardView>(R.id.white_button)?.setOnClickListener(PlayerActionListener(10, this))
        view.findViewById<MaterialCardView>(R.id.red_button)?.setOnClickListener(PlayerActionListener(11, this))
        view.findViewById<MaterialCardView>(R.id.pink_button)?.setOnClickListener(PlayerActionListener(12, this))
        view.findViewById<MaterialCardView>(R.id.orange_button)?.setOnClickListener(PlayerActionListener(13, this))
        view.findViewById<MaterialCardView>(R.id.yellow_button)?.setOnClickListener(PlayerActionListener(14, this))
        view.findViewById<MaterialCardView>(R.id.green_button)?.setOnClickListener(PlayerActionListener(15, this))
        view.findViewById<MaterialCardView>(R.id.cyan_button)?.setOnClickListener(PlayerActionListener(16, this))
        view.findViewById<MaterialCardView>(R.id.blue_button)?.setOnClickListener(PlayerActionListener(17, this))
        view.findViewById<MaterialCardView>(R.id.purple_button)?.setOnClickListener(PlayerActionListener(18, this))
        view.findViewById<MaterialCardView>(R.id.black_button)?.setOnClickListener(PlayerActionListener(19, this))

        view.findViewById<TextView>(R.id.title_sizes)?.setOnClickListener(PlayerActionListener(20, this))
        view.findViewById<TextView>(R.id.title_positions)?.setOnClickListener(PlayerActionListener(21, this))
        view.findViewById<TextView>(R.id.title_colors)?.setOnClickListener(PlayerActionListener(22, this))
        view.findViewById<TextView>(R.id.title_iyayo)?.setOnClickListener(PlayerActionListener(23, this))

        // Read again on each view creation, so the switch always starts from the stored
        // preference.
        isIyayo = AppPreferences.preferences.getBoolean(AppSettings.comment.iyayo.key, true)

        view.findViewById<SwitchCompat>(R.id.switch_iyayo)?.run {
            this.isChecked = isIyayo
            this.setOnCheckedChangeListener { compoundButton, isChecked ->
                isIyayo = isChecked
            }
        }

        view.findViewById<AppCompatImageButton>(R.id.toggleEditorButton)?.setOnClickListener(PlayerActionListener(24, this))

        // Every title is reset to the theme's text color and every section is hidden. Then the
        // chosen type's title turns white and its section is shown.
        viewModel.editType.nonNull().observe(viewLifecycleOwner) { type: PlayerViewModel.EditType ->
            view.findViewById<TextView>(R.id.title_sizes)?.setTextColor(
                themeColor(R.attr.viewPagerText, ctx)
            )
            view.findViewById<TextView>(R.id.title_positions)?.setTextColor(
                themeColor(R.attr.viewPagerText, ctx)
            )
            view.findViewById<TextView>(R.id.title_colors)?.setTextColor(
                themeColor(R.attr.viewPagerText, ctx)
            )
            view.findViewById<TextView>(R.id.title_iyayo)?.setTextColor(
                themeColor(R.attr.viewPagerText, ctx)
            )
            view.findViewById<LinearLayoutCompat>(R.id.item_sizes)?.hide()
            view.findViewById<LinearLayoutCompat>(R.id.item_positions)?.hide()
            view.findViewById<LinearLayoutCompat>(R.id.item_colors)?.hide()
            view.findViewById<LinearLayoutCompat>(R.id.item_iyayo)?.hide()
            when (type) {
                PlayerViewModel.EditType.SIZE -> {
                    view.findViewById<TextView>(R.id.title_sizes)?.setTextColor(resources.getColor(R.color.white))
                    view.findViewById<LinearLayoutCompat>(R.id.item_sizes)?.show()
                }
                PlayerViewModel.EditType.POSITION -> {
                    view.findViewById<TextView>(R.id.title_positions)?.setTextColor(resources.getColor(R.color.white))
                    view.findViewById<LinearLayoutCompat>(R.id.item_positions)?.show()
                }
                PlayerViewModel.EditType.COLOR -> {
                    view.findViewById<TextView>(R.id.title_colors)?.setTextColor(resources.getColor(R.color.white))
                    view.findViewById<LinearLayoutCompat>(R.id.item_colors)?.show()
                }
                PlayerViewModel.EditType.IYAYO -> {
                    view.findViewById<TextView>(R.id.title_iyayo)?.setTextColor(resources.getColor(R.color.white))
                    view.findViewById<LinearLayoutCompat>(R.id.item_iyayo)?.show()
                }
            }
        }
    }

    /**
     * Ends the state relay subscription together with the view it refits.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewDisposables.clear()
    }

    /** A view of the screen by id (the seek bar's helpers read the time views). */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    /** The media player shown, if any. */
    fun getPlayer() = Nicotap.player.exoPlayer

    /**
     * Returning true keeps the remaining events of the gesture coming to this listener.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        seeker?.onTouch(view, event)
        return true
    }

    /**
     * Hands ResizeVideoLayout, built from this fragment, the root view and the ratio, to
     * runOnMain.
     */
    private fun fitSurfaceView(videoAspectRatio: Float, v: View) {
        runOnMain(ResizeVideoLayout(this, v, videoAspectRatio))
    }

    /**
     * Uses the content view's window token. It returns without doing anything if the activity has
     * no content view.
     */
    fun hideKeyboard(activity: Activity) {
        val view = activity.findViewById<View>(android.R.id.content) ?: return
        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    companion object {

        /**
         * Compared with the absolute seek offset. Below it a landscape gesture counts as a tap,
         * and above it a portrait drag seeks.
         */
        private const val SWIPE_THRESHOLD = 1000

        /**
         * Static accessors let code outside the class read the private landscape flag, the
         * activity and the view model of a given fragment.
         */
        @JvmStatic
        fun isLandscapeOf(fragment: PlayerFragment) = fragment.isLandscape

        @JvmStatic
        fun getActv(fragment: PlayerFragment) = fragment.actv

        @JvmStatic
        fun `access$getViewModel$p`(fragment: PlayerFragment) = fragment.viewModel

        /**
         * Stores the id and live flag under the keys Id and IS_LIVE, which onStart reads back.
         */
        fun newInstance(id: String, isLive: Boolean): Fragment = PlayerFragment().apply {
            arguments = Bundle().apply {
                putString("Id", id)
                putBoolean("IS_LIVE", isLive)
            }
        }
    }
}
