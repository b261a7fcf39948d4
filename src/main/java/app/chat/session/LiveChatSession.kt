/*
 * Keeps one live chat connection: chats arriving on the socket get a new position and go into
 * CommentCache, and comments from the player screen are posted back to the program's thread. The
 * session registers a post target for the screen in its constructor; the screen's calls go through
 * Client.sendComment to the socket. A post goes out only after a thread message has given a ticket
 * and postKey has been set. Until then the comment waits in the pending fields. Failed posts are
 * retried by asking liveSession for a new post key. Incoming chats need scope set first.
 */
package app.chat.session

import app.chat.cache.CommentCache
import app.player.LivePostTarget
import app.player.PlaybackClock
import app.ui.ToastWrapper
import com.google.gson.Gson
import com.sellelor.nicotap.Nicotap
import app.player.ReliveListener
import app.session.LiveChatSessionTicket
import app.live.LiveSession
import com.sellelor.nicotap.nico.nama.websocket.ChatReceiver
import com.sellelor.nicotap.nico.videoSession.Messages.Chat.ChatMessage
import com.sellelor.nicotap.nico.videoSession.Messages.Chat.ChatMessageFull
import com.sellelor.nicotap.nico.videoSession.Messages.Thread.Thread
import com.sellelor.nicotap.nico.videoSession.Messages.Thread.ThreadMessage
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import kotlin.coroutines.CoroutineContext

class LiveChatSession(
  @JvmField val ticket: LiveChatSessionTicket,
  private val liveSession: LiveSession,
  private val receiver: ReliveListener
): CoroutineScope, ChatReceiver {

  /**
   * Passed on to onReceiveChat for each incoming chat; onMessage dereferences it with !!, so a
   * chat that arrives while it is null throws.
   */
  @JvmField var scope: CoroutineScope? = null
  /**
   * Coroutines from launch in onReceiveChat run on Dispatchers.Default under job. The getter reads
   * job only when called, so job being declared further down does not matter.
   */
  override val coroutineContext: CoroutineContext
    get() = job + Dispatchers.Default

  /**
   * With time 500000 and vpos 45000, the difference is 50000, so the chat is stored with position
   * 50000 and 4500. With vpos 20000, the difference is 300000, so both become 2000. Chats ahead of
   * the clock give a negative difference and also take the first branch.
   */
  override fun onReceiveChat(scope: CoroutineScope, chat: ChatMessage) {
    // Chats close to the current playback time are placed at the current time
    if(PlaybackClock.time - chat.vpos * 10 <= 100000) {
      val chatAtNow = ChatMessage(chat.no, PlaybackClock.time.toInt() / 10, chat.vpos / 10, chat.date, chat.date_usec, chat.mail, chat.user_id, chat.anonymity, chat.local, chat.content, chat.score, chat.premium)
      launch {
        async {
          CommentCache.addCommentAsync(chatAtNow, isBulk = true, isInTime = false)
        }.await()
      }
    } else {
      val chat = ChatMessage(chat.no, chat.vpos / 10, chat.vpos / 10, chat.date, chat.date_usec, chat.mail, chat.user_id, chat.anonymity, chat.local, chat.content, chat.score, chat.premium)
      launch {
        async {
          CommentCache.addCommentAsync(chat, isBulk = true, isInTime = false)
        }.await()
      }
    }
  }

  @JvmField val client = Client(liveSession, this)

  private val userId: String = ticket.userId

  /**
   * Each sent comment moves these by 5 and 1. The first post is framed with ps:5 and rs:1, the
   * next with ps:10 and rs:2.
   */
  private var packetCount = 5
  private val packetCountPerComment = 5
  private var requestCount = 1
  private val requestCountPerComment = 1

  /**
   * Shared by all posts through the inner Client. Reset to 0 on success or when giving up.
   */
  private var retryCount = 0

  /** Set to 0 each time the chat socket is opened (LiveSessionSocketListener). */
  @JvmField var counter = 0

  private val job = Job()

  init {
    // The player screen posts to the program's thread through this session.
    val sender = object : LivePostTarget.Sender {
      // Reorders the arguments so that room is passed as the threadId of postComment.
      override fun send(content: String, vpos: Int, commands: List<String>, userId: String, room: String) =
        client.postComment(content, vpos, commands, room, userId)
    }
    // Replaces whatever post target Nicotap.sessions held, so the newest session receives the
    // screen's posts.
    Nicotap.sessions.liveSession = LivePostTarget(ticket.threadId, LivePostTarget.Poster(Nicotap.account, sender, ticket.threadId))
  }

  inner class Client(
    @JvmField val liveSession: LiveSession,
    private val chatReceiver: ChatReceiver
  ): WebSocketListener() {
    @JvmField var webSocket: WebSocket? = null

    private var content: String? = null
    private var vpos: Int? = null
    private var commands: List<String>? = null
    private var threadId: String? = null
    private var userId: String? = null

    /** The comment waiting for a post key (as sendComment last stored it), while its post is retried. */
    @JvmField var pendingContent: String? = null
    @JvmField var pendingPosition: Int? = null
    @JvmField var pendingCommands: List<String>? = null
    @JvmField var pendingTicket: String? = null
    @JvmField var pendingUserId: String? = null
    @JvmField var hasPendingComment = false

    @JvmField var postKey: String? = null
    private var thread: Thread? = null

    private val subscriptions = CompositeDisposable()


    /**
     * Both the working and the pending fields are written before the checks. A call made before
     * the thread or post key is known still leaves the comment stored, and nothing is sent.
     */
    fun sendComment(content: String, vpos: Int, commands: List<String>, threadId: String, userId: String) {
      this.content = content
      this.vpos = vpos
      this.commands = commands
      this.threadId = threadId
      this.userId = userId
      pendingContent = content
      pendingPosition = vpos
      pendingCommands = commands
      pendingTicket = threadId
      pendingUserId = userId
      val thread = thread?: return
      val key = postKey?: return
      // Only content is escaped, because Gson turns it into a quoted JSON string. Commands are
      // joined with spaces into mail, and the other values are inserted as they are.
      val postContent = "{\"chat\":{\"thread\":\"$threadId\",\"vpos\":$vpos,\"mail\":\"${commands.joinToString(" ")}\",\"ticket\":\"${thread.ticket}\",\"user_id\":\"$userId\",\"content\":${Gson().toJson(content)},\"postkey\":\"$key\",\"premium\":${if(Nicotap.premium) 1 else 0}}}"
      // The chat is wrapped in start and end markers that share the current counters, in the order
      // rs, ps, chat, pf, rf.
      val ping = listOf("{\"ping\":{\"content\":\"rs:$requestCount\"}}", "{\"ping\":{\"content\":\"ps:${packetCount}\"}}", postContent, "{\"ping\":{\"content\":\"pf:${packetCount}\"}}", "{\"ping\":{\"content\":\"rf:$requestCount\"}}")
      val pingJsonArray = "[${ping.joinToString(",")}]"
      // If webSocket is null nothing is sent, yet the counters below still advance.
      webSocket?.send(pingJsonArray)
      requestCount += requestCountPerComment
      packetCount += packetCountPerComment
    }

    /** Posts a comment to the thread (threadId), now or once a post key has come. */
    fun postComment(content: String, vpos: Int, commands: List<String>, threadId: String, userId: String) = sendComment(content, vpos, commands, threadId, userId)

    override fun onMessage(webSocket: WebSocket, text: String) {
      if (text.contains("chat_result")) {
        if (text.contains("\"status\":0")) {
          hasPendingComment = false
          ToastWrapper.presets.info("投稿しました")
          retryCount = 0
        } else {
          // Failures one to three each add to retryCount and request a new post key. The fourth
          // failure in a row clears the working fields and shows an error.
          if (retryCount >= 3) {
            hasPendingComment = false
            content = null
            vpos = null
            commands = null
            threadId = null
            userId = null
            ToastWrapper.presets.error("投稿に失敗しました")
            retryCount = 0
            return
          }
          retryCount++
          hasPendingComment = true
          liveSession.requestPostKey()
        }
      }
      // Keeps the latest thread, whose ticket sendComment needs. A chat_result text also falls
      // through to these checks.
      if (text.contains("{\"thread\":{\"")) thread = Gson().fromJson(text, ThreadMessage::class.java).thread
      if (!text.contains("{\"chat\":{\"")) return
      // Only texts containing a chat object are parsed and handed to the receiver, which is this
      // session.
      val chat = Gson().fromJson(text, ChatMessageFull::class.java).chat
      chatReceiver.onReceiveChat(scope!!, chat)
    }
  }
}
