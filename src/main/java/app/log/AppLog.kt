/*
 * Sends error messages to Android's log under the tag "App".
 */
package app.log

import android.util.Log

/** The app's log. */
object AppLog {
    val logger = Logger()

    class Logger {
        fun error(message: String) {
            Log.e("App", message)
        }
    }
}
