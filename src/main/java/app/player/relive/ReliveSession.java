package app.player.relive;

import app.live.LiveSession;
import app.player.ReliveListener;
import app.session.LiveSessionTicket;

import okhttp3.WebSocket;

/** A live program's session as the program fetch opens it: an app.live.LiveSession, with its watch socket. */
public final class ReliveSession {
    public final LiveSession session;
    public final WebSocket socket;

    public ReliveSession(LiveSessionTicket ticket, ReliveListener listener) {
        session = new LiveSession(ticket, listener);
        socket = session.webSocket;
    }
}
