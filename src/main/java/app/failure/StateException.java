/*
 * Checked exception that carries only the message the caller passes in.
 */
package app.failure;

import org.jetbrains.annotations.NotNull;

public final class StateException extends Exception {
    public StateException(@NotNull String message) {
        super(message);

    }
}
