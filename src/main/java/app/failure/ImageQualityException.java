package app.failure;

import org.jetbrains.annotations.NotNull;

public final class ImageQualityException extends Exception {
    public ImageQualityException(@NotNull String message) {
        super(message);

    }
}
