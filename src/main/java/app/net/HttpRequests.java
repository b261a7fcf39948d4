package app.net;

/** The same request helpers as app.util.HttpRequests, under the name these callers import. */
public final class HttpRequests extends app.util.HttpRequests {
}
