package app.playback

/** Bus event: the user's mylists changed, so the mylist tab reloads. */
class PlaybackBridge
