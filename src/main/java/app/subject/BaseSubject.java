package app.subject;

import l.a.f;
import l.a.s.c;

/**
 * Shared base type for subjects; it adds no members of its own.
 */
public abstract class BaseSubject<T> extends f<T> implements c<T> {
}
