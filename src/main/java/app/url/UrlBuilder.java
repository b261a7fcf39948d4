/*
 * Rebuilds a URL string from a source string and the start offsets of its parts, and lets any part
 * be replaced by setting its field before build. A part's text runs from its offset to the offset
 * of the next present part in Component's nextPart chain, so ranges can carry separators that
 * build trims or adds back. build fills each null field from the source and keeps that value, so
 * later calls reuse it. A port is written only when it differs from the scheme's default.
 */
package app.url;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class UrlBuilder {
    /**
     * Ports that are left out of the output when they match the scheme, and the fallback port when
     * the source has none.
     */
    public static final Map<String, Integer> DEFAULT_PORTS = new HashMap<>();

    public String username;
    public String password;
    public String scheme;
    public String host;
    /**
     * 0 means not yet resolved; getPort fills it in, and -1 means there is no usable port.
     */
    public int port = 0;
    public String path;
    public String query;
    public String fragment;
    public String input;
    public UrlOffsets components;

    static {
        DEFAULT_PORTS.put("http", 80);
        DEFAULT_PORTS.put("https", 443);
        DEFAULT_PORTS.put("ftp", 21);
    }

    public UrlBuilder(UrlOffsets offsets) {
        components = offsets;
        input = offsets.source;
    }

    public String build() {
        StringBuilder sb = new StringBuilder();

        StringBuilder urlSb = new StringBuilder();
        // scheme + userInfo + host
        if (!StringUtils.isEmpty(getScheme())) {
            urlSb.append(getScheme()).append(":");
        }

        // The slashes are written even without a scheme, which gives the '//host/path' form for
        // input that began with '//'.
        urlSb.append("//");
        if (username == null) {
            parseUserInfo();
        }

        // User info is written only for a non-empty username, and the password with its colon only
        // if it is also non-empty.
        if (!StringUtils.isEmpty(StringUtils.defaultString(username))) {
            if (username == null) {
                parseUserInfo();
            }
            urlSb.append(StringUtils.defaultString(username));
            if (password == null) {
                parseUserInfo();
            }

            if (!StringUtils.isEmpty(StringUtils.defaultString(password))) {
                urlSb.append(":");
                if (password == null) {
                    parseUserInfo();
                }
                urlSb.append(StringUtils.defaultString(password));
            }

            urlSb.append("@");
        }

        if (host == null) {
            host = getComponent(Component.HOST);
            if (hasComponent(Component.PORT)) {
                host = host.substring(0, host.length() - 1);
            }
        }
        urlSb.append(host);

        // port, only when it differs from the scheme's default port
        if (getPort() > 0 && !Integer.valueOf(getPort()).equals(DEFAULT_PORTS.get(getScheme()))) {
            urlSb.append(":").append(getPort());
        }

        // path
        if (path == null) {
            // A URL with no path gets '/'.
            path = hasComponent(Component.PATH) ? getComponent(Component.PATH) : "/";
        }

        urlSb.append(path);

        // append the url without query and fragment to the string builder
        sb.append(urlSb.toString());

        // query
        if (query == null) {
            query = getComponent(Component.QUERY);
        }
        sb.append(StringUtils.defaultString(query));

        // fragment
        if (fragment == null) {
            fragment = getComponent(Component.FRAGMENT);
        }
        String fragmentText = StringUtils.defaultString(fragment);
        sb.append(fragmentText != null ? fragmentText : "");

        return sb.toString();
    }


    public int getPort() {
        // Resolved once: a missing or empty port range falls back to the scheme default or -1, and
        // text that is not a number also gives -1.
        if (port == 0) {
            String p = getComponent(Component.PORT);
            if (p == null || p.isEmpty()) {
                if (DEFAULT_PORTS.containsKey(getScheme())) {
                    port = DEFAULT_PORTS.get(getScheme());
                } else {
                    port = -1;
                }
            } else {
                try {
                    port = Integer.parseInt(p);
                } catch (NumberFormatException ex) {
                    port = -1;
                }
            }
        }
        return port;
    }

    /**
     * Follows the nextPart chain to the first later component that is present, or null after the
     * last one.
     */
    public final Component nextComponent(Component c) {
        Component nc = c.nextPart;
        if (hasComponent(nc)) {
            return nc;
        } else if (nc == null) {
            return null;
        } else {
            return nextComponent(nc);
        }
    }

    public final void parseUserInfo() {
        if (hasComponent(Component.USERNAME_PASSWORD)) {
            String userInfo = getComponent(Component.USERNAME_PASSWORD);
            // The range ends just before the host, so its last character, the separator, is
            // dropped; 'user' sets only username, 'user:pw' sets both, and three or more parts set
            // neither.
            String[] userParts = userInfo.substring(0, userInfo.length() - 1).split(":");
            if (userParts.length == 1) {
                username = userParts[0];
            } else if (userParts.length == 2) {
                username = userParts[0];
                password = userParts[1];
            }
        }
    }

    @Override
    public String toString() {
        return build();
    }

    public String getScheme() {
        if (scheme == null) {
            if (hasComponent(Component.SCHEME)) {
                scheme = getComponent(Component.SCHEME);
                int colonPos = scheme.indexOf(":");
                if (colonPos != -1) {
                    scheme = scheme.substring(0, colonPos);
                }
            } else if (!input.startsWith("//")) {
                scheme = "http";
            }
        }
        return StringUtils.defaultString(scheme);
    }

    public final String getComponent(Component c) {
        if (!hasComponent(c)) {
            return null;
        }

        // A part ends where the next present part begins, or at the end of the input for the last
        // one.
        Component nc = nextComponent(c);

        if (nc == null) {
            return input.substring(components.getIndex(c));
        } else {
            return input.substring(components.getIndex(c), components.getIndex(nc));
        }
    }

    /**
     * Returns true if the specified {@link Component} is present.
     *
     * @param c the {@link Component} in question
     * @return true if the component is available, false if absent
     */
    public final boolean hasComponent(Component c) {
        return c != null && components.getIndex(c) >= 0;
    }
}
