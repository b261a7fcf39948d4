package app.player

import com.example.nicotap.nico.PlayerPseudoViewModel
import io.reactivex.Observable

/**
 * The popup's view model under the name PopupManager uses; shouldShowComments is
 * shouldShowComment() as a field.
 */
class PlayerViewModel : PlayerPseudoViewModel() {
    @JvmField
    val shouldShowComments: Observable<Boolean> = shouldShowComment()
}
