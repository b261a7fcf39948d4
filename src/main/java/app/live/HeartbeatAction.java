package app.live;

import io.reactivex.functions.Consumer;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Each tick builds its client from a bare builder, not the account-based client LiveSession uses.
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

        // keepSeat is sent over a freshly opened connection
        new OkHttpClient.Builder().build().newWebSocket(request, new EmptyWebSocketListener())
                .send("{\"type\":\"keepSeat\"}");
    }
}
