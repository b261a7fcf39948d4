/*
 * Picks the quality label to request for a stream from user preferences. It falls back to the
 * lowest label when the user has chosen to force low quality and the active network is not Wi-Fi.
 * Video and live streams use separate preference keys and separate label sets.
 */
package app.comment

import android.content.Context
import android.net.ConnectivityManager
import app.mvvm.view.StreamQuality
import app.mvvm.view.VideoBitrate
import app.nico.content.StreamType
import app.prefs.AppPreferences
import com.sellelor.nicotap.Nicotap

object PlaybackQuality {

    fun getQualityForType(type: StreamType): String {
        val connectivityManager: ConnectivityManager =
            Nicotap.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // A null activeNetworkInfo, meaning no active connection, counts as not Wi-Fi.
        val isTypeWifi = networkInfo?.type == ConnectivityManager.TYPE_WIFI
        val forceLowestQualityOnMobileNetwork = !isTypeWifi && AppPreferences.preferences.getBoolean(
            "preference_force_lowest_quality_in_mobile_network",
            false
        )

        return when (type) {
            StreamType.VIDEO -> {
                val destinationQuality: String =
                    if (!forceLowestQualityOnMobileNetwork)
                        // Defaults to the HIGH stream label when no video quality has been saved.
                        AppPreferences.preferences.getString(
                            "preference_quality_video",
                            StreamQuality.HIGH.text
                        )!!
                    else
                        StreamQuality.LOW.text
                destinationQuality
            }

            StreamType.LIVE -> {
                val destinationQuality: String =
                    if (!forceLowestQualityOnMobileNetwork)
                        // Live streams use the bitrate labels instead, with SUPER_HIGH when
                        // nothing is saved.
                        AppPreferences.preferences.getString(
                            "preference_quality_live",
                            VideoBitrate.SUPER_HIGH.text
                        )!!
                    else
                        VideoBitrate.SUPER_LOW.text
                destinationQuality
            }
        }

    }
}
