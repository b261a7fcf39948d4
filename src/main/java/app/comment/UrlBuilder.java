package app.comment;

import java.nio.charset.StandardCharsets;

/**
 * Builds a URL from a base (which may already hold a query) and query parameters added in order.
 * Keys and values are percent-encoded as UTF-8, except for %xx sequences, which some callers pass
 * already encoded.
 */
public final class UrlBuilder {
    private final StringBuilder url;
    private boolean hasQuery;

    public UrlBuilder(String base) {
        this.url = new StringBuilder(base);
        this.hasQuery = base.indexOf('?') >= 0;
    }

    public void addParam(String key, String value) {
        if (!hasQuery) {
            url.append('?');
            hasQuery = true;
        } else if (url.charAt(url.length() - 1) != '?' && url.charAt(url.length() - 1) != '&') {
            url.append('&');
        }
        url.append(encode(key)).append('=').append(encode(value));
    }

    public String build() {
        return url.toString();
    }

    private static String encode(String text) {
        StringBuilder out = new StringBuilder();
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            int b = bytes[i] & 0xff;
            if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9')
                    || b == '-' || b == '_' || b == '.' || b == '~') {
                out.append((char) b);
            } else if (b == '%' && i + 2 < bytes.length && isHex(bytes[i + 1]) && isHex(bytes[i + 2])) {
                out.append('%');
            } else {
                out.append('%').append(Character.toUpperCase(Character.forDigit(b >> 4, 16)))
                        .append(Character.toUpperCase(Character.forDigit(b & 0xf, 16)));
            }
        }
        return out.toString();
    }

    private static boolean isHex(byte b) {
        return (b >= '0' && b <= '9') || (b >= 'a' && b <= 'f') || (b >= 'A' && b <= 'F');
    }
}
