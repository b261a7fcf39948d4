/*
 * Immutable value wrapping the live session WebSocket URL, which LiveSession extends with
 * frontend_id. Equality and hash are exactly those of the URL string.
 */
package app.session;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LiveSessionTicket {
    @NotNull
    public final String webSocketUrl;

    /**
     * A null URL fails the Kotlin null check, so the field is never null once built.
     */
    public LiveSessionTicket(@NotNull String webSocketUrl) {
        if (webSocketUrl == null) {
            Intrinsics.checkParameterIsNotNull(webSocketUrl, "webSocketUrl");
            throw null;
        }

        this.webSocketUrl = webSocketUrl;
    }

    @NotNull
    public String toString() {
        return "LiveSessionTicket(webSocketUrl=" + this.webSocketUrl + ")";
    }

    public int hashCode() {
        String value = this.webSocketUrl;
        return value != null ? value.hashCode() : 0;
    }

    /**
     * Two tickets are equal when their URL strings are equal, matching hashCode.
     */
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof LiveSessionTicket) {
                LiveSessionTicket ticket = (LiveSessionTicket) other;
                if (Intrinsics.areEqual(this.webSocketUrl, ticket.webSocketUrl)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
