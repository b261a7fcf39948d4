/*
 * Copies the title, id, thumbnail URL, duration and upload time of a VideoInfo into a new
 * TrackInfo. A null VideoInfo, or a null title, id or thumbnail, makes it throw.
 */
package app.player;

import com.sellelor.nicotap.nico.VideoInfo;

import kotlin.jvm.internal.Intrinsics;

/* Maps a video's info to a playable track. */
public final class TrackInfoMapper {

    public static final TrackInfo toTrackInfo(VideoInfo videoInfo) {
        if (videoInfo != null) {
            return new TrackInfo(videoInfo.getTitle(), videoInfo.getId(), videoInfo.getThumbnailUrl(), videoInfo.getDurationSec(), videoInfo.getUploadedUnixTime());
        } else {
            Intrinsics.checkParameterIsNotNull(videoInfo, "videoInfo");
            throw null;
        }
    }
}
