package app.chat.cache

import app.AppSettings
import app.prefs.AppPreferences
import kotlinx.coroutines.runBlocking

/**
 * Empties the cache of the video played before and takes the comment settings' speed and scale
 * for placing the next video's comments.
 */
fun resetForVideo() = runBlocking {
    clearCoroutine()
    CommentCache.defaultOption = CommentCache.ScaleOption(
        AppPreferences.preferences.getFloat(AppSettings.comment.speed.key, 1f),
        AppPreferences.preferences.getFloat(AppSettings.comment.scale.key, 1f)
    )
}
