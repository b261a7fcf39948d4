package app.util;

import androidx.lifecycle.MutableLiveData;

import app.resource.Resource;

import okhttp3.Request;

/**
 * Small request and string helpers shared by the API callers.
 */
public final class HttpRequests {

    private HttpRequests() {
    }

    /** A plain GET request for the url. */
    public static Request request(String url) {
        return new Request.Builder().url(url).build();
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static String append(StringBuilder sb, int value, String end) {
        return sb.append(value).append(end).toString();
    }

    public static String join(String start, int value, String end) {
        return start + value + end;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concat(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    /** Posts an error Resource with the throwable's message; expression and data are unused. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void postError(Throwable t, String expression, Object data, MutableLiveData liveData) {
        liveData.postValue(Resource.error(t.getLocalizedMessage(), null));
    }
}
