package app.resource;

/**
 * A loaded value with its state: SUCCESS with the data, ERROR with a message, LOADING while a
 * request runs (its data, if any, is what is shown meanwhile).
 */
public class Resource<T> {
    public final Status status;
    public final T data;
    public final String message;

    public Resource(Status status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    public static <T> Resource<T> error(String message, T data) {
        return new Resource<>(Status.ERROR, data, message);
    }

    public static <T> Resource<T> error(Throwable throwable) {
        return error(throwable.getLocalizedMessage(), null);
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(Status.LOADING, data, null);
    }

    /**
     * The three states, compared by identity. Java callers switch on ordinal() with SUCCESS = 0,
     * ERROR = 1, LOADING = 2. A class rather than an enum, because Kotlin callers test only the
     * states they handle.
     */
    public static final class Status {
        public static final Status SUCCESS = new Status("SUCCESS", 0);
        public static final Status ERROR = new Status("ERROR", 1);
        public static final Status LOADING = new Status("LOADING", 2);

        /** The name some callers use for ERROR. */
        public static final Status NETWORK_ERROR = ERROR;

        private final String name;
        private final int ordinal;

        private Status(String name, int ordinal) {
            this.name = name;
            this.ordinal = ordinal;
        }

        public int ordinal() {
            return ordinal;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
