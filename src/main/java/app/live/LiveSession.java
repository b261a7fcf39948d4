package app.live;

import app.chat.session.LiveChatSession;
import app.player.ReliveListener;
import app.session.LiveSessionTicket;

import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.nama.entity.SessionMessage.Data;

import l.a.q.CompositeDisposable;
import l.a.q.Disposable;

import o.z.c.Intrinsics;

import org.jetbrains.annotations.NotNull;

import r.OkHttpClient;
import r.Request;
import r.WebSocket;

/**
 * Owns the main session socket. LiveSessionSocketListener fills stream, threadId, commentClient
 * and heartbeatSubscription as messages arrive.
 */
public final class LiveSession {
    @NotNull
    public final LiveSessionTicket ticket;
    @NotNull
    public final ReliveListener receiver;
    @NotNull
    public final String url;
    @NotNull
    public final CompositeDisposable subscriptions;
    public Data stream;
    @NotNull
    public final WebSocket webSocket;
    public Disposable heartbeatSubscription;
    public String threadId;
    @NotNull
    public final LiveSessionSocketListener listener;
    public LiveChatSession commentClient;

    public LiveSession(@NotNull LiveSessionTicket ticket, @NotNull ReliveListener receiver) {
        if (ticket == null) {
            Intrinsics.a("ticket");
            throw null;
        }

        if (receiver == null) {
            Intrinsics.a("receiver");
            throw null;
        }
        this.ticket = ticket;
        this.receiver = receiver;

        // The '&' assumes webSocketUrl already has a query string.
        this.url = this.ticket.webSocketUrl + "&frontend_id=12";
        this.subscriptions = new CompositeDisposable();

        Request.Builder builder = new Request.Builder();
        builder.b(this.url);
        builder.a("Sec-WebSocket-Version", "13");
        Request request = builder.a();

        // Built from the account's client rather than a bare builder, unlike the client
        // HeartbeatAction uses.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder(Nicotap.getAccount().getHttpClient());
        OkHttpClient client = new OkHttpClient(clientBuilder);
        this.listener = new LiveSessionSocketListener(this);
        this.webSocket = client.a(request, this.listener);
    }

    /**
     * Sent on the main socket. The listener's 'postkey' case stores the returned key on the
     * comment client.
     */
    public final void requestPostKey() {
        this.webSocket.a("{\"type\":\"getPostkey\"}");
    }
}
