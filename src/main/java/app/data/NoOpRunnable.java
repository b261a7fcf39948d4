/*
 * A single shared Runnable instance whose run method does nothing.
 */
package app.data;

public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable instance = new NoOpRunnable();

    @Override
    public final void run() {
    }
}
