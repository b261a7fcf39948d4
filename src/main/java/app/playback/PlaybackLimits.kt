package app.playback

/** How far playback may run (set without limit while a live program plays). */
object PlaybackLimits {
    @JvmField
    var limit = 0
}
