/*
 * OkHttp socket listener that overrides nothing, so it keeps the base class's empty callbacks.
 */
package app.live;

import okhttp3.WebSocketListener;

public final class EmptyWebSocketListener extends WebSocketListener {
}
