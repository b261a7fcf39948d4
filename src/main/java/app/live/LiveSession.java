/*
 * Holds one live-watch connection. The constructor opens a WebSocket to the ticket URL with
 * frontend_id appended and uses LiveSessionSocketListener as its listener. That listener then
 * fills in stream, threadId, commentClient and heartbeatSubscription as messages arrive. The
 * listener, HeartbeatAction and requestPostKey all send on this one webSocket.
 */
package app.live;

import app.chat.session.LiveChatSession;
import app.player.ReliveListener;
import app.session.LiveSessionTicket;

import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.nama.entity.SessionMessage.Data;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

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
            Intrinsics.checkParameterIsNotNull(ticket, "ticket");
            throw null;
        }

        if (receiver == null) {
            Intrinsics.checkParameterIsNotNull(receiver, "receiver");
            throw null;
        }
        this.ticket = ticket;
        this.receiver = receiver;

        // Appends with & so the ticket URL must already carry a query: one ending in ?a=b becomes
        // ?a=b&frontend_id=12.
        this.url = this.ticket.webSocketUrl + "&frontend_id=12";
        this.subscriptions = new CompositeDisposable();

        Request.Builder builder = new Request.Builder();
        builder.url(this.url);
        builder.header("Sec-WebSocket-Version", "13");
        Request request = builder.build();

        // Built from the account's client rather than a bare builder; HeartbeatAction's keep-seat
        // goes out on this socket too.
        OkHttpClient.Builder clientBuilder = Nicotap.getAccount().getClient().newBuilder();
        OkHttpClient client = clientBuilder.build();
        this.listener = new LiveSessionSocketListener(this);
        // Connecting starts here, during construction; the listener is built first because
        // newWebSocket needs it.
        this.webSocket = client.newWebSocket(request, this.listener);
    }

    /**
     * The server's reply arrives as a postkey message, handled by LiveSessionSocketListener.
     */
    public final void requestPostKey() {
        this.webSocket.send("{\"type\":\"getPostkey\"}");
    }
}
