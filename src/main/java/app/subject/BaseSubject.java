package app.subject;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * Shared base type for subjects; it adds no members of its own.
 */
public abstract class BaseSubject<T> extends Observable<T> implements Consumer<T> {
}
