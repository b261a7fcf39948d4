/*
 * Holds process-wide static state for comment sessions: the latest request and response, counters,
 * a shared disposable container, a singleton instance and one root job. As a CoroutineScope, it
 * starts coroutines on the default dispatcher as children of that job.
 */
package app.comment.send;

import com.sellelor.nicotap.nico.entity.CommentSessionRequest.CommentSessionRequest;
import com.sellelor.nicotap.nico.entity.CommentSessionResponse.CommentSessionResponse;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

public final class CommentSessionManager implements CoroutineScope {
    public static CommentSessionRequest commentSessionRequest;
    public static CommentSessionResponse commentSessionResponse;
    public static int counter;
    public static final CompositeDisposable disposables = new CompositeDisposable();
    public static final CommentSessionManager instance = new CommentSessionManager();
    public static int requestCount = 1;
    public static int packetCount = 8;
    public static final CompletableJob job = JobKt.Job(null);

    @Override
    public CoroutineContext getCoroutineContext() {
        // Each call builds its context from the same static job, so cancelling job cancels every
        // coroutine started from this scope.
        return job.plus(Dispatchers.getDefault());
    }
}
