package app.player;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Result callback carrying either an exception or data of type T.
 * It is OkHttp's callback too (Account.newCall hands it to OkHttp): each side implements what it is called with.
 */
public interface Callback<T> extends okhttp3.Callback {
    default void onError(Exception e) {
    }

    default void onSuccess(T data) {
        onResult(data);
    }

    /** The data, for implementers that take it under this name. */
    default void onResult(Object data) {
    }

    @Override
    default void onFailure(Call call, IOException e) {
        onError(e);
    }

    @Override
    default void onResponse(Call call, Response response) throws IOException {
    }
}
