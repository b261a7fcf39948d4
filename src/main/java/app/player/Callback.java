package app.player;

/**
 * Result callback carrying either an exception or data of type T.
 */
public interface Callback<T> {
    void onError(Exception e);
    void onSuccess(T data);
}
