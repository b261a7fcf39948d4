package app.live;

import io.reactivex.functions.Consumer;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Each tick sends keepSeat on the session's own socket (not on a new connection).
 * The tick value is ignored.
 */
public final class HeartbeatAction implements Consumer<Long> {
    public final LiveSession session;

    public HeartbeatAction(LiveSession session) {
        this.session = session;
    }

    @Override
    public void accept(Long tick) {
        LiveSession liveSession = this.session;
        if (liveSession == null) {
            throw null;
        }

        Request.Builder builder = new Request.Builder();
        builder.url(liveSession.url);
        Request request = builder.build();

        // keepSeat is sent on the session's own socket
        liveSession.webSocket
                .send("{\"type\":\"keepSeat\"}");
    }
}
