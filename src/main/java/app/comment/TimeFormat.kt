package app.comment

/**
 * Shows lengths of time the way the site shows video lengths.
 */
object TimeFormat {
    /** "m:ss", or "h:mm:ss" from an hour on; 185000 ms gives "3:05". */
    fun formatDuration(ms: Long): String {
        val total = ms / 1000
        val hours = total / 3600
        val minutes = total % 3600 / 60
        val seconds = total % 60
        return if (hours > 0) "%d:%02d:%02d".format(hours, minutes, seconds) else "%d:%02d".format(minutes, seconds)
    }
}
