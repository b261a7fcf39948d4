package app.player

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import com.sellelor.nicotap.R

/**
 * The floating popup player's controls. Built once, lazily, by PopupManager; the controls view
 * holds the buttons that show and hide the comments.
 */
class PlayerController(val application: Application) {

    /** Told when the popup asks to open the video's introduction. */
    @JvmField
    var popupListener: PopupListener? = null

    val controller: View = LayoutInflater.from(application).inflate(R.layout.popup_controller, null)
}
