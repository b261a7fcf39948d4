/*
 * Checked exception that carries only the message the caller passes in.
 */
package app.error;

import org.jetbrains.annotations.NotNull;

public final class MessageException extends Exception {
    public MessageException(@NotNull String message) {
        super(message);

    }
}
