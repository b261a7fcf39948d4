package app.player

/**
 * Where the player screen posts a comment to a live program: the program's thread and the poster
 * that sends it. Set by the live session when a program is watched; null while a video plays.
 */
class LivePostTarget(@JvmField var threadId: String?, @JvmField var commentPoster: Poster?) {
    class Poster(val account: Account, val sender: Sender, val room: String)

    interface Sender {
        fun send(content: String, vpos: Int, commands: List<String>, userId: String, room: String)
    }
}
