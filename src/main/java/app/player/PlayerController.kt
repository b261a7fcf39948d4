package app.player

import android.app.Application
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar
import app.player.state.AppStateManager
import com.sellelor.nicotap.Nicotap
import com.sellelor.nicotap.R

/**
 * The floating popup player: an overlay window with the video, its comments and the controls
 * (pause/resume, comments on/off, size, back to background play, close). Built once, lazily, by
 * PopupManager; StateResolver shows it for a popup order and takes it away otherwise.
 */
class PlayerController(val application: Application) {

    /** Told when the popup asks to open the video's introduction. */
    @JvmField
    var popupListener: PopupListener? = null

    /** Whether the controls show; a tap on the video toggles them. */
    @JvmField
    var controllerVisible = false

    /** Whether the size bar is held: the controls stay meanwhile. */
    @JvmField
    var isTrackingTouch = false

    /** START shows the controls for a while, EXIT hides them. */
    enum class PlayerState { START, EXIT }

    val windowManager = application.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    val controller: View = LayoutInflater.from(application).inflate(R.layout.popup_controller, null)

    val overlayView: View = LayoutInflater.from(application).inflate(R.layout.popup_player, null)

    /** The view that holds the video (its wrapper is resized). */
    val player: View
        get() = overlayView

    val layoutParams = WindowManager.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
        if (Build.VERSION.SDK_INT >= 26) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT).apply { gravity = Gravity.TOP or Gravity.START }

    private val handler = Handler(Looper.getMainLooper())
    private val hide = Runnable { if (!isTrackingTouch) setState(PlayerState.EXIT) }

    init {
        (overlayView as ViewGroup).addView(controller)
        val wrapper = overlayView.findViewById<View>(R.id.surfaceViewWrapper)
        wrapper.setOnTouchListener(DragTouchListener(this, layoutParams))
        controller.findViewById<View>(R.id.pauseButton).setOnClickListener(PauseClickListener(this))
        controller.findViewById<View>(R.id.playNotificationButton).setOnClickListener(ResumeClickListener(this))
        controller.findViewById<View>(R.id.showingCommentButton).setOnClickListener(CommentHideClickListener.INSTANCE)
        controller.findViewById<View>(R.id.hidingCommentButton).setOnClickListener {
            AppStateManager.sendCommand(AppStateManager.ChangeCommentVisibility(null, true))
        }
        controller.findViewById<View>(R.id.backgroundPlayButton).setOnClickListener(DismissClickListener(this))
        controller.findViewById<View>(R.id.exitButton).setOnClickListener(PostEventClickListener.INSTANCE)
        controller.findViewById<SeekBar>(R.id.seekbar).setOnSeekBarChangeListener(
            PlayerSizeListener(this, wrapper.layoutParams.height.toFloat(), wrapper.layoutParams.width.toFloat()))
    }

    fun setState(state: PlayerState) {
        controllerVisible = state == PlayerState.START
        controller.visibility = if (controllerVisible) View.VISIBLE else View.GONE
        handler.removeCallbacks(hide)
        if (controllerVisible) handler.postDelayed(hide, 3000)
    }

    /** Puts the window on the screen (once) with the video drawn in it. */
    fun show() {
        if (overlayView.parent == null) AddViewAction(this, layoutParams).invoke()
        Nicotap.player.popupController = this
        Nicotap.player.attachSurface(overlayView.findViewById<SurfaceView>(R.id.popupSurfaceView))
        setState(PlayerState.START)
    }

    /** Takes the window away, if it shows. */
    fun exit() {
        if (overlayView.parent != null) windowManager.removeView(overlayView)
        Nicotap.player.popupController = null
        setState(PlayerState.EXIT)
    }
}
