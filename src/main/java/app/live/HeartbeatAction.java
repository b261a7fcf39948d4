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
    public void accept(Long aLong) {
        LiveSession receiver = this.session;
        if (receiver == null) {
            throw null;
        }

        Request.Builder builder = new Request.Builder();
        builder.url(receiver.url);
        Request request = builder.build();

        // keepSeat is sent on the session's own socket
        receiver.webSocket
                .send("{\"type\":\"keepSeat\"}");
    }
}
