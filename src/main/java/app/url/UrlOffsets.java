/*
 * Records, for one source string, the start index of each URL part, with -1 meaning the part is
 * absent.
 */
package app.url;

public class UrlOffsets {
    public String source;
    /**
     * Every part starts out absent until setIndex records it.
     */
    public int schemeIndex = -1;
    public int userInfoIndex = -1;
    public int hostIndex = -1;
    public int portIndex = -1;
    public int pathIndex = -1;
    public int queryIndex = -1;
    public int fragmentIndex = -1;

    /**
     * Maps each Component to its field; a constant not listed here is ignored, and a null type
     * throws NullPointerException from the switch.
     */
    public void setIndex(Component type, int index) {
        switch (type) {
            case SCHEME:
                schemeIndex = index;
                break;
            case USERNAME_PASSWORD:
                userInfoIndex = index;
                break;
            case HOST:
                hostIndex = index;
                break;
            case PORT:
                portIndex = index;
                break;
            case PATH:
                pathIndex = index;
                break;
            case QUERY:
                queryIndex = index;
                break;
            case FRAGMENT:
                fragmentIndex = index;
                break;
        }
    }

    /**
     * Unlisted constants read as -1, the same as an absent part, which is the case hasComponent
     * tests for.
     */
    public int getIndex(Component type) {
        switch (type) {
            case SCHEME:
                return schemeIndex;
            case USERNAME_PASSWORD:
                return userInfoIndex;
            case HOST:
                return hostIndex;
            case PORT:
                return portIndex;
            case PATH:
                return pathIndex;
            case QUERY:
                return queryIndex;
            case FRAGMENT:
                return fragmentIndex;
        }

        return -1;
    }
}
