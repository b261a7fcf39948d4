package app.mylist.api;

import com.sellelor.nicotap.nico.VideoInfo;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;


/**
 * Orders VideoInfo elements by the field that sortKey selects: 0 mylist count, 1 view count, 2
 * comment count, 3 duration, 4 upload time. Keys 5 to 9 pick the same fields in that order but
 * pass t2 before t to compareValues.
 */
public final class VideoInfoComparator<T> implements Comparator<T> {
    public final int sortKey;

    @Override // java.util.Comparator
    public final int compare(T t, T t2) {
        // A key outside 0 to 9 reaches throw null, which raises NullPointerException on the first
        // compare. Elements that are not VideoInfo fail the casts with ClassCastException.
        int i = this.sortKey;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i != 5) {
                                if (i != 6) {
                                    if (i != 7) {
                                        // Key 8 mirrors key 3 with the arguments swapped.
                                        if (i == 8) {
                                            VideoInfo videoInfo = (VideoInfo) t2;
                                            VideoInfo videoInfo2 = (VideoInfo) t;
                                            return ComparisonsKt.compareValues(Integer.valueOf(videoInfo.getDurationSec()), Integer.valueOf(videoInfo2.getDurationSec()));
                                        } else if (i == 9) {
                                            VideoInfo videoInfo3 = (VideoInfo) t2;
                                            VideoInfo videoInfo4 = (VideoInfo) t;
                                            // Upload times are long, so they are boxed with
                                            // Long.valueOf; the other fields are int.
                                            return ComparisonsKt.compareValues(Long.valueOf(videoInfo3.getUploadedUnixTime()), Long.valueOf(videoInfo4.getUploadedUnixTime()));
                                        } else {
                                            throw null;
                                        }
                                    } else {
                                        VideoInfo videoInfo5 = (VideoInfo) t2;
                                        VideoInfo videoInfo6 = (VideoInfo) t;
                                        return ComparisonsKt.compareValues(Integer.valueOf(videoInfo5.getCommentCount()), Integer.valueOf(videoInfo6.getCommentCount()));
                                    }
                                } else {
                                    VideoInfo videoInfo7 = (VideoInfo) t2;
                                    VideoInfo videoInfo8 = (VideoInfo) t;
                                    return ComparisonsKt.compareValues(Integer.valueOf(videoInfo7.getViewCount()), Integer.valueOf(videoInfo8.getViewCount()));
                                }
                            } else {
                                VideoInfo videoInfo9 = (VideoInfo) t2;
                                VideoInfo videoInfo10 = (VideoInfo) t;
                                return ComparisonsKt.compareValues(Integer.valueOf(videoInfo9.getMylistCount()), Integer.valueOf(videoInfo10.getMylistCount()));
                            }
                        } else {
                            VideoInfo videoInfo11 = (VideoInfo) t;
                            VideoInfo videoInfo12 = (VideoInfo) t2;
                            return ComparisonsKt.compareValues(Long.valueOf(videoInfo11.getUploadedUnixTime()), Long.valueOf(videoInfo12.getUploadedUnixTime()));
                        }
                    } else {
                        VideoInfo videoInfo13 = (VideoInfo) t;
                        VideoInfo videoInfo14 = (VideoInfo) t2;
                        return ComparisonsKt.compareValues(Integer.valueOf(videoInfo13.getDurationSec()), Integer.valueOf(videoInfo14.getDurationSec()));
                    }
                } else {
                    VideoInfo videoInfo15 = (VideoInfo) t;
                    VideoInfo videoInfo16 = (VideoInfo) t2;
                    return ComparisonsKt.compareValues(Integer.valueOf(videoInfo15.getCommentCount()), Integer.valueOf(videoInfo16.getCommentCount()));
                }
            } else {
                VideoInfo videoInfo17 = (VideoInfo) t;
                VideoInfo videoInfo18 = (VideoInfo) t2;
                return ComparisonsKt.compareValues(Integer.valueOf(videoInfo17.getViewCount()), Integer.valueOf(videoInfo18.getViewCount()));
            }
        } else {
            VideoInfo videoInfo19 = (VideoInfo) t;
            VideoInfo videoInfo20 = (VideoInfo) t2;
            return ComparisonsKt.compareValues(Integer.valueOf(videoInfo19.getMylistCount()), Integer.valueOf(videoInfo20.getMylistCount()));
        }
    }

    /**
     * The key never changes after construction. MylistVideosFetcher and MylistIdFetcher map
     * SortOrder ordinals onto it, for example ordinal 0 to key 5, ordinal 1 to key 0 and ordinal
     * 13 to key 4.
     */
    public VideoInfoComparator(int sortKey) {
        this.sortKey = sortKey;
    }
}
