package media;

/**
 * Picks a video's thumbnail URL from the one a list reply gives.
 */
public final class ThumbnailUrls {
    private ThumbnailUrls() {
    }

    /**
     * Videos from sm23500000 on have a larger thumbnail, named url + ".M"; every other id keeps url
     * (the same rule as the watch reply's thumbnail).
     */
    public static String resolve(String url, String id) {
        if (id.startsWith("sm") && Integer.parseInt(id.substring(2)) >= 23500000) {
            return url + ".M";
        }
        return url;
    }
}
