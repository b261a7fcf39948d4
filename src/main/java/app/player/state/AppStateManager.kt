/*
 * Turns player commands into state changes and broadcasts them as orders. sendCommand saves the
 * current state as the previous one, edits the current fields for the command, and publishes. The
 * subscriber set up in init reads each before/after pair and emits background, activity and player
 * orders on three replaying subjects. Commands are Parcelable, so createCommandIntent can carry
 * them inside an Intent addressed to Receiver.
 */
package app.player.state

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import app.playback.PlayerStateRelay
import com.sellelor.nicotap.Nicotap
import com.sellelor.nicotap.Receiver
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import kotlinx.android.parcel.Parcelize

object AppStateManager {

	const val SWITCH_SERVICE_INTENT = "SWITCH_SERVICE_INTENT"

	/** This manager, under the name its Java callers use (instance.sendCommand). */
	@JvmField
	val instance: AppStateManager = this

	fun dispatch(command: AppStateCommand) = sendCommand(command)

	/**
	 * Each is a serialized BehaviorSubject: a late subscriber first gets the last order sent, and
	 * onNext calls from several threads are serialized. Being var, a subject can be swapped, and
	 * the init subscriber then writes to the new one because it reads the property on each
	 * emission.
	 */
	var onChangePlayerState: Subject<PlayerOrder> = BehaviorSubject.create<PlayerOrder>().toSerialized()
	var onChangeActivityState: Subject<ActivityOrder> = BehaviorSubject.create<ActivityOrder>().toSerialized()
	var onChangeBackgroundState: Subject<BackgroundServiceOrder> = BehaviorSubject.create<BackgroundServiceOrder>().toSerialized()

	fun sendCommand(command: AppStateCommand) {
		when (command) {
			is OpenPlayerActivity -> {
				// The snapshot is taken before any field changes, so previous holds the state the
				// command started from.
				appStateModel.previous = appStateModel.current.copy()
				val current = appStateModel.current
				current.isOpeningActivity = true
				// A null flag or id in the command keeps the current value.
				current.isPlaylist = command.isPlaylist ?: current.isPlaylist
				current.isPopup = false
				current.isBackground = false
				current.playingId = command.id ?: current.playingId
				appStateModel.publish()
			}
			is Jump -> {
				appStateModel.previous = appStateModel.current.copy()
				val store = Nicotap.store
				// Remember the video being left so GoBack can return to it
				val introduction = store.nowPlaying.introduction
				if (introduction != null) {
					store.history.add(introduction)
				}
				// When this id differs from the one playing, the subscriber also sends a WATCH
				// order for it.
				appStateModel.current.playingId = command.id
				appStateModel.publish()
			}
			is UsePlayerActivityWithoutOpen -> {
				appStateModel.previous = appStateModel.current.copy()
				val current = appStateModel.current
				current.isOpeningActivity = true
				current.isPlaylist = current.isPlaylist
				current.isPopup = false
				current.isBackground = false
				current.playingId = command.id
				appStateModel.publish()
			}
			is GoBack -> {
				appStateModel.previous = appStateModel.current.copy()
				val current = appStateModel.current
				val store = Nicotap.store
				// With an empty history, introduction is null and the playing id stays, so the
				// subscriber re-sends the activity order but no WATCH order.
				val introduction = store.history.lastOrNull()
				store.history.remove(introduction)
				current.playingId = introduction?.id ?: appStateModel.current.playingId
				appStateModel.publish()
			}
			is StartBackground -> {
				appStateModel.previous = appStateModel.current.copy()
				val current = appStateModel.current
				current.isOpeningActivity = false
				current.isPlaylist = command.isPlaylist
				current.isPopup = command.isPopup
				current.isBackground = true
				current.playingId = command.id ?: current.playingId
				appStateModel.publish()
			}
			is CloseAll -> {
				appStateModel.previous = appStateModel.current.copy()
				val current = appStateModel.current
				current.isOpeningActivity = false
				current.isPlaylist = false
				current.isPopup = false
				current.isBackground = false
				// With no id, the subscriber sends PlayerOrder(CLOSE, "") instead of an activity
				// order.
				current.playingId = null
				current.playerState = PlayerState.CLOSE
				appStateModel.publish()
			}
			is Stop -> {
				// Nothing plays: the background service and the popup end, and the next order for
				// any id loads it anew.
				appStateModel.previous = appStateModel.current.copy()
				val current = appStateModel.current
				current.isOpeningActivity = false
				current.isPopup = false
				current.isBackground = false
				current.playingId = null
				// Like CloseAll this leads to PlayerOrder(STOP, ""), but isPlaylist is left as it
				// was.
				current.playerState = PlayerState.STOP
				appStateModel.publish()
			}
			is ChangeCommentVisibility -> {
				// Only the player's own state changes here; appStateModel is neither touched nor
				// published, so no orders follow.
				val state = Nicotap.player.playerState
				state.isShowingComment = command.isVisible ?: !state.isShowingComment
				PlayerStateRelay.publish(state)
			}
		}
	}

	/**
	 * Declared after the three subjects and before init: object members initialize in text order,
	 * so the subjects exist by the time init subscribes.
	 */
	private val appStateModel = AppStateModel()

	init {
		appStateModel.stateSubject
				.subscribeBy(onNext = { (before, computed) ->
					onChangeBackgroundState.onNext(BackgroundServiceOrder(computed.isBackground, computed.isPopup))

					if(computed.playingId != null) {
						val id = computed.playingId!!
						// Any id containing "lv", such as "lv12", counts as live.
						val isLive = id.contains("lv")
						val isPlaylist = computed.isPlaylist

						onChangeActivityState.onNext(ActivityOrder(id, computed.isOpeningActivity, isLive, isPlaylist))

						// WATCH goes out only on a change of id. For example, OpenPlayerActivity
						// on the id already playing re-sends only the activity order, while Jump
						// to a new id also sends WATCH.
						if(computed.playingId != before.playingId) {
							onChangePlayerState.onNext(PlayerOrder(PlayerState.WATCH, id))

						}

					} else {
						// This is sent on every publish with a null id, even when the id was
						// already null before.
						onChangePlayerState.onNext(PlayerOrder(computed.playerState, ""))
					}
				})

		// Referenced only to force its initialization
		StateResolver
	}

	/**
	 * The command travels as a Parcelable extra under "command", which is why AppStateCommand
	 * extends Parcelable.
	 */
	fun createCommandIntent(context: Context, command: AppStateCommand): Intent {
		return Intent(context, Receiver::class.java)
				.putExtra("command", command)
				.setAction(SWITCH_SERVICE_INTENT)
	}

	/**
	 * isAlive carries the state's isOpeningActivity.
	 */
	data class ActivityOrder(
			val id: String,
			val isAlive: Boolean,
			val isLive: Boolean,
			val isPlaylist: Boolean) {}

	/**
	 * isAlive carries the state's isBackground.
	 */
	data class BackgroundServiceOrder(
			val isAlive: Boolean,
			val isPopup: Boolean) {}

	data class PlayerOrder(
			val state: PlayerState,
			val id: String
	)

	enum class PlayerState {
		WATCH, STOP, CLOSE
	}

	interface AppStateCommand : Parcelable

	@Parcelize
	class OpenPlayerActivity(val id: String?, val isPlaylist: Boolean?) : AppStateCommand {
		/**
		 * isPlaylist is false, not null, so this form turns playlist mode off while keeping the
		 * current id.
		 */
		constructor() : this(null, false) {

		}

		/**
		 * The single-video form; whether the id is a live program is read from the id itself.
		 */
		constructor(videoId: String, isLive: Boolean) : this(id = videoId, isPlaylist = false)
	}

	@Parcelize
	class Jump(val id: String) : AppStateCommand

	@Parcelize
	class UsePlayerActivityWithoutOpen(val id: String) : AppStateCommand

	@Parcelize
	class GoBack() : AppStateCommand

	@Parcelize
	class StartBackground(val isPopup: Boolean, val id: String?, val isPlaylist: Boolean) : AppStateCommand {
		/**
		 * A null id makes StartBackground keep the current id.
		 */
		constructor(isPopup: Boolean, isPlaylist: Boolean) : this(isPopup, null, isPlaylist)

		/** The form of Java callers that leave the id out (mask 2): the current id plays on. */
		constructor(isPopup: Boolean, id: String?, isPlaylist: Boolean, mask: Int) : this(isPopup, if (mask and 2 != 0) null else id, isPlaylist)
	}

	@Parcelize
	class Stop() : AppStateCommand

	@Parcelize
	class CloseAll() : AppStateCommand

	/** Shows or hides the comments over what plays (the id is not read: it is the one playing; a null flag toggles). */
	@Parcelize
	class ChangeCommentVisibility(val id: String?, val isVisible: Boolean?) : AppStateCommand
}
