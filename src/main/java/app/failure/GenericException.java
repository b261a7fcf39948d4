/*
 * Checked exception with a required message; the stream handler uses one only to carry toast text.
 */
package app.failure;

import org.jetbrains.annotations.NotNull;

public final class GenericException extends Exception {
    public GenericException(@NotNull String message) {
        super(message);

    }
}
