package app.api.video.comment

import app.comment.send.CommentSessionManager
import app.comment.send.ErrorRethrower
import com.sellelor.nicotap.nico.entity.CommentSessionRequest.CommentSessionRequest
import com.sellelor.nicotap.nico.entity.CommentSessionResponse.CommentSessionResponse
import io.reactivex.disposables.CompositeDisposable

/** The video's comment session (CommentSessionManager) under the name the player screen uses. */
object VideoCommentClient {
    val commentSessionRequest: CommentSessionRequest?
        get() = CommentSessionManager.commentSessionRequest

    val commentSessionResponse: CommentSessionResponse?
        get() = CommentSessionManager.commentSessionResponse

    val disposables: CompositeDisposable
        get() = CommentSessionManager.disposables
}

/** ErrorRethrower under the name the player screen uses. */
val CommentPostErrorHandler: (Throwable) -> Unit = ErrorRethrower.INSTANCE::invoke
