/*
 * Supplies the orderings that MylistVideosFetcher and MylistIdFetcher pass to
 * CollectionsKt.sortedWith after mapping mylist entries to VideoInfo. A single int fixed at
 * construction picks both the VideoInfo field and the direction. compare dispatches on that int
 * through nested checks, so one class serves ten orderings.
 */
package app.mylist.api;

import com.sellelor.nicotap.nico.VideoInfo;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;


/**
 * Orders VideoInfo elements by the field that sortKey selects: 0 mylist count, 1 view count, 2
 * comment count, 3 duration, 4 upload time. Keys 5 to 9 pick the same fields in that order but
 * pass second before first to compareValues.
 */
public final class VideoInfoComparator<T> implements Comparator<T> {
    /**
     * Meaningful values are 0 to 9. Any other key only fails once compare runs, at the throw null
     * branch, which raises NullPointerException on the first comparison rather than at
     * construction.
     */
    public final int sortKey;

    /**
     * Both arguments are cast to VideoInfo, so although T is unbounded, sorting any other element
     * type fails with ClassCastException.
     */
    @Override // java.util.Comparator
    public final int compare(T first, T second) {
        int key = this.sortKey;
        // Each key's branch is the else of its own inequality test, so key 0 is handled by the
        // outermost else and keys 8 and 9 by the innermost if.
        if (key != 0) {
            if (key != 1) {
                if (key != 2) {
                    if (key != 3) {
                        if (key != 4) {
                            if (key != 5) {
                                if (key != 6) {
                                    if (key != 7) {
                                        if (key == 8) {
                                            // Reading second before first reverses compareValues.
                                            // With durations 90 for first and 300 for second, it
                                            // compares 300 to 90 and returns a positive value, so
                                            // the longer video sorts ahead.
                                            VideoInfo videoInfo = (VideoInfo) second;
                                            VideoInfo videoInfo2 = (VideoInfo) first;
                                            return ComparisonsKt.compareValues(Integer.valueOf(videoInfo.getDurationSec()), Integer.valueOf(videoInfo2.getDurationSec()));
                                        } else if (key == 9) {
                                            VideoInfo videoInfo3 = (VideoInfo) second;
                                            VideoInfo videoInfo4 = (VideoInfo) first;
                                            return ComparisonsKt.compareValues(Long.valueOf(videoInfo3.getUploadedUnixTime()), Long.valueOf(videoInfo4.getUploadedUnixTime()));
                                        } else {
                                            // Reached only for keys outside 0 to 9.
                                            throw null;
                                        }
                                    } else {
                                        VideoInfo videoInfo5 = (VideoInfo) second;
                                        VideoInfo videoInfo6 = (VideoInfo) first;
                                        return ComparisonsKt.compareValues(Integer.valueOf(videoInfo5.getCommentCount()), Integer.valueOf(videoInfo6.getCommentCount()));
                                    }
                                } else {
                                    VideoInfo videoInfo7 = (VideoInfo) second;
                                    VideoInfo videoInfo8 = (VideoInfo) first;
                                    return ComparisonsKt.compareValues(Integer.valueOf(videoInfo7.getViewCount()), Integer.valueOf(videoInfo8.getViewCount()));
                                }
                            } else {
                                VideoInfo videoInfo9 = (VideoInfo) second;
                                VideoInfo videoInfo10 = (VideoInfo) first;
                                return ComparisonsKt.compareValues(Integer.valueOf(videoInfo9.getMylistCount()), Integer.valueOf(videoInfo10.getMylistCount()));
                            }
                        } else {
                            // Upload time is compared as a boxed Long, as in key 9. Every other
                            // key compares boxed Integer values, and none of them can be null
                            // because they come from primitive getters.
                            VideoInfo videoInfo11 = (VideoInfo) first;
                            VideoInfo videoInfo12 = (VideoInfo) second;
                            return ComparisonsKt.compareValues(Long.valueOf(videoInfo11.getUploadedUnixTime()), Long.valueOf(videoInfo12.getUploadedUnixTime()));
                        }
                    } else {
                        VideoInfo videoInfo13 = (VideoInfo) first;
                        VideoInfo videoInfo14 = (VideoInfo) second;
                        return ComparisonsKt.compareValues(Integer.valueOf(videoInfo13.getDurationSec()), Integer.valueOf(videoInfo14.getDurationSec()));
                    }
                } else {
                    VideoInfo videoInfo15 = (VideoInfo) first;
                    VideoInfo videoInfo16 = (VideoInfo) second;
                    return ComparisonsKt.compareValues(Integer.valueOf(videoInfo15.getCommentCount()), Integer.valueOf(videoInfo16.getCommentCount()));
                }
            } else {
                VideoInfo videoInfo17 = (VideoInfo) first;
                VideoInfo videoInfo18 = (VideoInfo) second;
                return ComparisonsKt.compareValues(Integer.valueOf(videoInfo17.getViewCount()), Integer.valueOf(videoInfo18.getViewCount()));
            }
        } else {
            // Ascending: first with mylist count 3 and second with 7 gives a negative result, so
            // the entry with fewer mylists sorts earlier.
            VideoInfo videoInfo19 = (VideoInfo) first;
            VideoInfo videoInfo20 = (VideoInfo) second;
            return ComparisonsKt.compareValues(Integer.valueOf(videoInfo19.getMylistCount()), Integer.valueOf(videoInfo20.getMylistCount()));
        }
    }

    /**
     * The key never changes after construction. MylistVideosFetcher and MylistIdFetcher map
     * SortOrder ordinals onto it, for example ordinal 0 to key 5, ordinal 1 to key 0 and ordinal
     * 13 to key 4.
     */
    public VideoInfoComparator(int sortKey) {
        // Stored without validation; see the field for the accepted range.
        this.sortKey = sortKey;
    }
}
