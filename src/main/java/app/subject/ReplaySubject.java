/*
 * Relays each value passed to accept to the current observers and gives each new observer the
 * latest value first. Observers sit in a copy-on-write array that is swapped by compare-and-set,
 * so accept walks a snapshot without locking. accept bumps a version and stores the value under
 * the write lock. A new subscription reads both under the read lock, replays that value, then
 * drains any values queued meanwhile in its chunk buffer. Once the buffer drains empty, later
 * values go straight to the observer.
 */
package app.subject;

import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Relays received values to its observers and replays the latest value to new observers.
 *
 * @param <T> the element type of the relayed values
 */
public final class ReplaySubject<T> extends Observable<T> implements Consumer<T> {

    public static final Object[] EMPTY_ARRAY = new Object[0];
    /**
     * Shared zero-length array for the no-observer state, used at start and when remove takes out
     * the last observer.
     */
    public static final ReplaySubscription[] EMPTY_SUBSCRIPTIONS = new ReplaySubscription[0];

    /** Read lock. */
    public final Lock readLock;
    /** Write lock. */
    public final Lock writeLock;

    /** The array of current observers. */
    public final AtomicReference<ReplaySubscription<T>[]> subscribers;

    /** The latest received value. */
    public final AtomicReference<T> value;

    /** Indicates the number of emissions. */
    public long version;

    /**
     * Constructs an empty, live ReplaySubject.
     */
    public ReplaySubject() {
        // One lock pair guards version and value together, so a subscription's snapshot pairs a
        // value with the version that stored it.
        ReadWriteLock readWriteLock = new ReentrantReadWriteLock();
        readLock = readWriteLock.readLock();
        writeLock = readWriteLock.writeLock();
        subscribers = new AtomicReference<ReplaySubscription<T>[]>(EMPTY_SUBSCRIPTIONS);
        value = new AtomicReference<T>();
    }


    /**
     * Removes the particular subscription from the subscribers array.
     * @param subscription the subscription to remove
     */
    public void remove(ReplaySubscription<T> subscription) {
        // Retry loop that builds a new array without the subscription and retries if another add
        // or remove swapped the array first; an empty array or an absent subscription leaves
        // everything unchanged.
        for (; ; ) {
            ReplaySubscription<T>[] a = subscribers.get();
            int len = a.length;
            if (len == 0) {
                return;
            }

            int j = -1;

            for (int i = 0; i < len; i++) {
                if (a[i] == subscription) {
                    j = i;
                    break;
                }
            }

            // not subscribed
            if (j < 0) {
                return;
            }

            ReplaySubscription<T>[] b;

            if (len == 1) {
                b = EMPTY_SUBSCRIPTIONS;
            } else {
                b = new ReplaySubscription[len - 1];

                // Copies the slots on either side of j; for example, removing index 1 of 3 copies
                // slot 0, then moves slot 2 down to index 1.
                System.arraycopy(a, 0, b, 0, j);
                System.arraycopy(a, j + 1, b, j, len - j - 1);
            }

            if (subscribers.compareAndSet(a, b)) {
                break;
            }
        }
    }


    /**
     * onSubscribe runs before the observer is added, so the observer may dispose there; the
     * cancelled check after adding removes it again, since dispose's own remove may have run
     * before the add and found nothing. Adding before the snapshot means a value accepted in
     * between still arrives through emit.
     */
    @Override
    public void subscribeActual(Observer<? super T> observer) {
        ReplaySubscription<T> rs = new ReplaySubscription<T>(observer, this);
        observer.onSubscribe(rs);
        // add the subscription to the subscribers array
        for (; ; ) {
            ReplaySubscription<T>[] current = subscribers.get();
            int len = current.length;
            ReplaySubscription<T>[] next = new ReplaySubscription[len + 1];
            System.arraycopy(current, 0, next, 0, len);
            next[len] = rs;
            if (subscribers.compareAndSet(current, next)) {
                break;
            }
        }
        // disposed during onSubscribe
        if (rs.cancelled) {
            remove(rs);
        } else {
            rs.emitCurrent();
        }
    }

    @Override
    public void accept(T t) {
        // Null is rejected because null means no value yet in value and marks the end of written
        // slots in the chunk buffer.
        if (t == null) {
            throw new NullPointerException("value == null");
        }
        writeLock.lock();
        version++;
        value.lazySet(t);
        writeLock.unlock();

        // read current state of the array and signal subscribers
        for (ReplaySubscription<T> s : subscribers.get()) {
            // Passing the version lets a subscription skip a value its snapshot already delivered;
            // for example, a snapshot that read version 3 ignores emit(t, 3).
            s.emit(t, version);
        }
    }

    /**
     * Wraps the actual child observer and manages the replay state.
     *
     * @param <T> the element type of the values to be consumed by the observer
     */
    public static final class ReplaySubscription<T> implements Disposable, ChunkArray.ChunkMarker<T> {

        /** The actual child subscriber. */
        public final Observer<? super T> child;

        /** The subject state object. */
        public final ReplaySubject<T> subject;

        /** Values queued while the current value is being replayed. */
        public ChunkArray<T> buffer;

        /**
         * Version seen by the snapshot; emit drops a value that carries this same version.
         */
        public long lastVersion;
        /**
         * True from a snapshot that found a value until drain finds no buffer; while it is true,
         * emit queues values instead of delivering them.
         */
        public boolean hasValue;
        /**
         * Set once the snapshot has run or a direct emit came first, so emitCurrent does its work
         * at most once.
         */
        public boolean started;
        /**
         * Once set, emit skips the lock and its checks and delivers straight to the child.
         */
        public boolean emittingDirect;
        /**
         * Volatile because emit, drain and emitCurrent read it outside the monitor.
         */
        public volatile boolean cancelled;

        public ReplaySubscription(Observer<? super T> child, ReplaySubject<T> subject) {
            this.child = child;
            this.subject = subject;
        }

        public void emitCurrent() {
            if (cancelled) {
                return;
            }
            T current;
            Lock readLock;
            synchronized (this) {
                if (cancelled) {
                    return;
                }

                // A value already went out directly before this snapshot, so there is nothing to
                // replay.
                if (started) {
                    return;
                }

                ReplaySubject<T> s = subject;

                readLock = s.readLock;
                readLock.lock();
                lastVersion = s.version;
                current = s.value.get();
                readLock.unlock();

                hasValue = current != null;
                started = true;
            }

            // With no value yet, hasValue stays false and later emits go straight through.
            if (current != null) {
                emitValue(current);
                drain();
            }

        }

        public void drain() {
            // Each pass takes the whole buffer under the lock and clears it, so emit starts a
            // fresh one for values that arrive while this batch is delivered. Only a pass that
            // finds no buffer clears hasValue, which switches emit to direct delivery.
            while (!cancelled) {
                ChunkArray<T> buf;
                synchronized (this) {
                    buf = buffer;
                    if (buf == null) {
                        hasValue = false;
                        break;
                    }
                    buffer = null;
                }
                Object[] head = buf.head;
                int l = buf.capacity;

                // The extra last slot of each chunk links to the next chunk; a null slot can
                // appear only in the last, partly filled chunk, since null values are rejected.
                while (head != null) {
                    for (int i = 0; i < l; i++) {
                        T v = (T) head[i];
                        if (v == null) {
                            break;
                        }
                        if (emitValue(v)) {
                            break;
                        }
                    }

                    head = (Object[]) head[l];
                }
            }
        }

        @Override
        public void dispose() {
            if (!cancelled) {
                cancelled = true;
                // The flag stops delivery at once; removal then keeps later accept calls from
                // reaching this subscription.
                subject.remove(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return cancelled;
        }


        public void emit(T value, long releaseVersion) {
            if (cancelled) {
                return;
            }

            if (!emittingDirect) {
                synchronized (this) {
                    if (cancelled) {
                        return;
                    }
                    // Drops the value the snapshot already delivered.
                    if (lastVersion == releaseVersion) {
                        return;
                    }

                    // Replay is still running, so the value is queued to keep its order behind the
                    // replayed ones.
                    if (hasValue) {
                        ChunkArray<T> chunk = buffer;
                        if (chunk == null) {
                            chunk = new ChunkArray<T>(4);
                            buffer = chunk;
                        }
                        int capacity = chunk.capacity;
                        int numAdded = chunk.writeIndex;
                        // When the tail is full, a new chunk of capacity plus one slots is linked
                        // through the old tail's last slot; for example, the fifth value with
                        // capacity 4 goes to index 0 of a second chunk and writeIndex becomes 1.
                        if (numAdded == capacity) {
                            Object[] outChunk = new Object[capacity + 1];
                            chunk.tail[capacity] = outChunk;
                            chunk.tail = outChunk;
                            numAdded = 0;
                        }
                        chunk.tail[numAdded] = (Object) value;
                        chunk.writeIndex = numAdded + 1;
                        return;
                    }
                    // No replay is pending, so started is set to make a later emitCurrent do
                    // nothing, and the subscription then switches to direct mode.
                    started = true;
                }
                emittingDirect = true;
            }

            if (!cancelled) {
                child.onNext(value);
            }
        }

        public boolean emitValue(T v) {
            if (!cancelled) {
                child.onNext(v);
            }
            return false;
        }
    }
}
