/*
 * Immutable value holding the comment server URL, thread id and user id for one chat connection.
 * The room handler builds it from the room message and the account. Equality and hash cover all
 * three fields.
 */
package app.session;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LiveChatSessionTicket {
    @NotNull
    public final String commentSessionUrl;
    @NotNull
    public final String threadId;
    @NotNull
    public final String userId;

    /**
     * Each field must be non-null; a null fails the Kotlin null check before any field is set.
     */
    public LiveChatSessionTicket(@NotNull String commentSessionUrl, @NotNull String threadId, @NotNull String userId) {
        if (commentSessionUrl == null) {
            Intrinsics.checkParameterIsNotNull(commentSessionUrl, "commentSessionUrl");
            throw null;
        }
        if (threadId == null) {
            Intrinsics.checkParameterIsNotNull(threadId, "threadId");
            throw null;
        }
        if (userId == null) {
            Intrinsics.checkParameterIsNotNull(userId, "userId");
            throw null;
        }

        this.commentSessionUrl = commentSessionUrl;
        this.threadId = threadId;
        this.userId = userId;
    }

    @NotNull
    public String toString() {
        return "LiveChatSessionArtificialTicket(commentSessionUrl=" + this.commentSessionUrl + ", threadId=" + this.threadId + ", userId=" + this.userId + ")";
    }

    public int hashCode() {
        String value = this.commentSessionUrl;
        // The hash is (h(url) * 31 + h(thread)) * 31 + h(user), with int overflow wrapping.
        // Strings "a", "b", "c" give (97 * 31 + 98) * 31 + 99 = 96354.
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.threadId;
        int combined = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.userId;
        return combined + (value != null ? value.hashCode() : 0);
    }

    /**
     * True for the same reference, or for another ticket whose three strings are all equal; any
     * other object gives false.
     */
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof LiveChatSessionTicket) {
                LiveChatSessionTicket ticket = (LiveChatSessionTicket) other;
                if (Intrinsics.areEqual(this.commentSessionUrl, ticket.commentSessionUrl) && Intrinsics.areEqual(this.threadId, ticket.threadId) && Intrinsics.areEqual(this.userId, ticket.userId)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
