/*
 * Wraps one DmcWatchResponse as a non-null value. Equality, hash and toString all defer to the
 * wrapped response, so two tickets match only when their responses are equal by
 * DmcWatchResponse.equals.
 */
package app.session;

import com.sellelor.nicotap.nico.douga.entity.APiData.DmcWatchResponse;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VideoSessionChatTicket {
    @NotNull
    public final DmcWatchResponse dmcWatchResponse;

    /**
     * A null response fails the Kotlin null check before the field is set.
     */
    public VideoSessionChatTicket(@NotNull DmcWatchResponse dmcWatchResponse) {
        if (dmcWatchResponse == null) {
            Intrinsics.checkParameterIsNotNull(dmcWatchResponse, "dmcWatchResponse");
            throw null;
        }
        this.dmcWatchResponse = dmcWatchResponse;
    }

    /**
     * Returns the response's own hash; the 0 branch applies only if the field were null.
     */
    public final int hashCode() {
        DmcWatchResponse value = this.dmcWatchResponse;
        return value != null ? value.hashCode() : 0;
    }

    /**
     * True for the same reference, or for another ticket holding an equal response.
     */
    public final boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof VideoSessionChatTicket) {
                VideoSessionChatTicket ticket = (VideoSessionChatTicket) other;
                if (Intrinsics.areEqual(this.dmcWatchResponse, ticket.dmcWatchResponse)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @NotNull
    public String toString() {
        return "VideoSessionChatTicket(dmcWatchResponse=" + this.dmcWatchResponse + ")";
    }
}
