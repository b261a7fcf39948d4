package app.comment

/** Times of the player shown as text: m:ss, or h:mm:ss from an hour on. */
object TimeFormat {
    fun format(millis: Long): String {
        val seconds = millis / 1000
        return if (seconds >= 3600) String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        else String.format("%d:%02d", seconds / 60, seconds % 60)
    }

    fun formatDuration(millis: Long): String = format(millis)
}
