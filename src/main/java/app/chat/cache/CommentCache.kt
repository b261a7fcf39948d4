/*
 * Turns incoming chat messages into timed comments and lays them out so comments in the same
 * position do not collide. addCommentAsync works under the shared mutex: it records the raw
 * message, emits it to observers, then places the comment. A comment older than the last pending
 * one triggers a sorted re-placement of every pending comment. Placement repeatedly shifts a
 * comment past each slot it collides with until none remain.
 */
package app.chat.cache

import app.chat.cache.CommentAttributes.CommentPosition
import app.chat.cache.CommentAttributes.CommentSize
import app.comment.CommentColors
import com.sellelor.nicotap.Nicotap
import com.sellelor.nicotap.nico.videoSession.Messages.Chat.ChatMessage
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object CommentCache {

    /**
     * Placed comments kept in timestamp order: a comment is appended directly only when it is not
     * older than the last one, otherwise the whole list is re-sorted and re-placed.
     */
    val pendingComments: MutableList<CommentSlot> = mutableListOf()

    /**
     * Raw messages in arrival order, unaffected by the layout re-sorting.
     */
    val chatCache = mutableListOf<ChatMessage>()
    @JvmField
    val observableChats: Subject<Triple<ChatMessage, Boolean, Boolean>> = PublishSubject.create<Triple<ChatMessage, Boolean, Boolean>>().toSerialized()

    /**
     * Guards pendingComments, chatCache and scopes; the private helpers below run only inside the
     * lock taken by addCommentAsync.
     */
    val mutex = Mutex()
    @JvmField
    val scopes = mutableListOf<CoroutineScope>()

    data class ScaleOption(
        val speed: Float,
        val scale: Float
    ) {
        override fun toString() = "SenmaiOption(speed=$speed, scale=$scale)"
    }

    /** A live program's chat, as the live chat session adds it; a chat of the logged-in user is marked as its own. */
    suspend fun addCommentAsync(comment: ChatMessage, isBulk: Boolean, isInTime: Boolean, own: Boolean = comment.user_id == Nicotap.account.userId) =
        addCommentAsync(comment, isBulk, isInTime || own)

    suspend fun addCommentAsync(comment: ChatMessage, isLast: Boolean, isPostAfterFetch: Boolean) {
        // isLast marks the last comment of a fetched batch; isPostAfterFetch the user's own new
        // comment.
        val chat = comment
        val isMine = isPostAfterFetch
        mutex.withLock {
            // A message without content returns early, releasing the lock, and is neither cached
            // nor emitted.
            val content = chat.content ?: return
            
            val positionStr = chat.mail
            // Position and size come from substrings of mail; a null mail gives NAKA and MEDIUM.
            val position = when {
                positionStr == null -> CommentPosition.NAKA
                positionStr.contains("shita") -> CommentPosition.SHITA
                positionStr.contains("ue") -> CommentPosition.UE
                else -> CommentPosition.NAKA
            }
            
            val color = CommentColors.parseColor(positionStr)
            
            val size = when {
                positionStr == null -> CommentSize.MEDIUM
                positionStr.contains("small") -> CommentSize.SMALL
                positionStr.contains("big") -> CommentSize.BIG
                else -> CommentSize.MEDIUM
            }
            
            // vpos is scaled by ten, so vpos 150 gives timestamp 1500, the unit that the 4000
            // windows in adjustPositions compare against.
            val vpos = chat.vpos.toLong() * 10


            val comment = Comment(
                text = content,
                position = position,
                color = color,
                size = size,
                timestamp = vpos,
                isMine = isMine
            )

            chatCache.add(chat)
            observableChats.onNext(Triple(chat, isLast, isMine))

            // A comment older than the last placed one forces all pending comments to be re-placed in order
            if (pendingComments.isNotEmpty() && pendingComments.last().timestamp() > comment.timestamp) {
                // With the last pending comment at 3000 and a new one at 1500, the new one goes
                // through this sorting path.
                addCommentWithSort(comment)
            } else {
                adjustPositions(comment)
            }
        }
    }

    /**
     * Every PlacedComment built here uses this screen and defaultOption.
     */
    val defaultScreen = Screen(1f, 16f/9f)
    var defaultOption = ScaleOption(1f, 1f)

    /**
     * Appends the new slot, sorts a copy by timestamp, empties the list, then re-places every
     * comment in order against those already placed.
     */
    private suspend fun addCommentWithSort(comment: Comment) {
        val newPlaced = PlacedComment(comment, defaultScreen, defaultOption)
        val newSlot = CommentSlot(newPlaced)
        pendingComments.add(newSlot)
        val list = pendingComments.toMutableList()
        if (list.size > 1) list.sortWith(TimestampComparator())
        pendingComments.clear()

        for (item in list) {
            adjustPositions(item.placed.comment)
        }
    }

    // Shifts the new comment until it no longer collides with any already placed comment
    private fun adjustPositions(comment: Comment) {
        val placed = PlacedComment(comment, defaultScreen, defaultOption)

        // Each pass collects every colliding slot, shifts past all of them, and repeats until a
        // pass finds none.
        var overlaps: Boolean
        do {
            val incidents = mutableListOf<CommentSlot>()

            for (c in pendingComments) {
                // Only comments in the same position can collide; outside SHITA they must overlap
                // and start less than 4000 apart.
                val overlaps = placed.comment.position == c.placed.comment.position && when (c.placed.comment.position) {
                    CommentPosition.SHITA -> if (placed.overlaps(c)) {
                        // d is the gap the earlier comment has opened when this one starts; d ≤ 0
                        // collides, and a faster comment collides only if it would close the gap
                        // within 4000.
                        val d = (placed.comment.timestamp - c.timestamp()) * c.placed.speed - c.placed.height
                        if (d <= 0) true
                        else {
                            if (c.placed.speed >= placed.speed) false
                            else {
                                !(d / (placed.speed - c.placed.speed) > 4000)
                            }
                        }
                    } else false
                    else -> placed.overlaps(c) && (placed.comment.timestamp - c.timestamp() < 4000)
                }
                if (overlaps) incidents += c
            }
            overlaps = false

            for (incident in incidents) {
                if (placed.comment.position == CommentPosition.SHITA) {
                    val x = placed.position
                    // Moves the comment to the incident's position minus its own width, e.g.
                    // incident at 10 and width 4 gives 6; a zero shift gets a tiny nudge so the
                    // loop advances.
                    val x2 = x - (placed.width - (incident.placed.position - x))
                    placed.position = if (x2 == x) x - 0.0001f else x2
                } else {
                    val x = placed.position
                    // Moves the comment to the incident's position plus the incident's width, e.g.
                    // incident at 10 with width 5 gives 15.
                    val x2 = x + (incident.placed.width - (x - incident.placed.position))
                    placed.position = if (x2 == x) x + 0.0001f else x2
                }
                overlaps = true
            }
        } while (overlaps)

        // Only the final, collision-free placement is stored.
        pendingComments.add(CommentSlot(placed))
    }
}

/**
 * Orders slots by ascending comment timestamp for addCommentWithSort.
 */
class TimestampComparator : Comparator<CommentSlot> {
    override fun compare(first: CommentSlot, second: CommentSlot): Int {
        return compareValues(first.placed.comment.timestamp, second.placed.comment.timestamp)
    }
}
