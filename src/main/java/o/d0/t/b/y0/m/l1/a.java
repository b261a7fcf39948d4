package o.d0.t.b.y0.m.l1;

import android.app.Activity;
import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

/**
 * A merge host of the shrinker, under the name its callers use: coroutine jobs made and cancelled
 * (the defaulted-argument forms) and the keyboard listener. Each member hands on to the library.
 */
public final class a {

    private a() {
    }

    /** A new job under the parent (mask 1: none). */
    public static CompletableJob a(Job parent, int mask, Object unused) {
        return JobKt.Job(parent);
    }

    /** Cancels the job (mask 1: with no cause). */
    public static void a(Job job, CancellationException cause, int mask, Object unused) {
        job.cancel(cause);
    }

    /** Calls back with the keyboard's open state until the returned registration is ended. */
    public static Unregistrar a(Activity activity, Function1<? super Boolean, Unit> listener) {
        return KeyboardVisibilityEvent.INSTANCE.registerEventListener(activity, listener::invoke);
    }
}
