package app.live;

import l.a.s.Consumer;

import r.OkHttpClient;
import r.Request;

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
        builder.b(receiver.url);
        Request request = builder.a();

        // keepSeat is sent over a freshly opened connection
        new OkHttpClient(new OkHttpClient.Builder()).a(request, new EmptyWebSocketListener())
                .a("{\"type\":\"keepSeat\"}");
    }
}
