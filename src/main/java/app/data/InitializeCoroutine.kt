/*
 * Loads every row of track_table through the track DAO's database with a raw Room query, turns
 * each row into a TrackInfo, then adds the resulting video ids to both the library and the
 * playlist id stores in AppSettings. The Function2 form lets it be launched as a coroutine block:
 * that invoke starts the suspending invoke with the launch's continuation.
 */
package app.data

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import app.AppSettings
import app.track.data.TrackDaoImpl
import app.player.TrackInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

class InitializeCoroutine(private val repository: VideoInfoRepository) : Function2<CoroutineScope, Continuation<in Unit>, Any?> {
    /**
     * The form a coroutine launch takes it in from Java: the block with its completion, which is
     * not kept (the launch hands its own to [invoke]).
     */
    constructor(repository: VideoInfoRepository, completion: Continuation<*>?) : this(repository)

    /** Runs the suspending [invoke] as the launched coroutine's block. */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? =
        suspend { this@InitializeCoroutine.invoke() }.startCoroutineUninterceptedOrReturn(continuation)

    suspend operator fun invoke() {
        val dao = repository.videoInfoDao as TrackDaoImpl
        // The query has no bind arguments, hence the zero; it is taken from Room's pool and must
        // be released, which the finally block does even if a column lookup throws.
        val query = RoomSQLiteQuery.acquire("SELECT * from track_table", 0)
        val cursor: Cursor = dao.database.query(query)
        val tracks: ArrayList<TrackInfo>
        try {
            val titleIndex = cursor.getColumnIndexOrThrow("title")
            val idIndex = cursor.getColumnIndexOrThrow("id")
            val thumbnailUrlIndex = cursor.getColumnIndexOrThrow("thumbnailUrl")
            val durationSecIndex = cursor.getColumnIndexOrThrow("durationSec")
            val uploadedUnixTimeIndex = cursor.getColumnIndexOrThrow("uploadedUnixTime")
            // Sized to the row count up front, so a table of 40 rows fills the list without
            // regrowing.
            tracks = ArrayList(cursor.count)
            // The cursor starts before the first row, so each moveToNext advances one row and
            // returns false once past the end; an empty table leaves the list empty.
            while (cursor.moveToNext()) {
                tracks.add(
                    TrackInfo(
                        cursor.getString(titleIndex),
                        cursor.getString(idIndex),
                        cursor.getString(thumbnailUrlIndex),
                        cursor.getInt(durationSecIndex),
                        cursor.getLong(uploadedUnixTimeIndex)
                    )
                )
            }
        } finally {
            // The cursor is closed before the query is released back to the pool, on both the
            // normal and the throwing path.
            cursor.close()
            query.release()
        }
        // Only the ids go on; the other TrackInfo fields are used nowhere else here.
        val trackList = tracks.map { it.videoId }
        // Both stores receive the same ids, library first and then playlist.
        AppSettings.playlistIds.trackIdStore.libraryIds.addAll(trackList)
        AppSettings.playlistIds.trackIdStore.playlistIds.addAll(trackList)
    }
}
