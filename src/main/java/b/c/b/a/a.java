package b.c.b.a;

import androidx.lifecycle.MutableLiveData;

/** HttpRequests under the shrinker's outline name that the list data handlers call (a = postError). */
public final class a extends app.util.HttpRequests {
    public static void a(Throwable t, String expression, Object data, MutableLiveData liveData) {
        postError(t, expression, data, liveData);
    }
}
