/*
 * Value object for a playable track, holding a title, video id, thumbnail URL, duration in seconds
 * and upload time as a Unix timestamp. equals and hashCode both use all five fields, so tracks
 * with the same values match as map keys or set entries. toString lists the fields, with the video
 * id labelled id.
 */
package app.player;

import com.sellelor.nicotap.nico.entity.LoadableInfo;

import kotlin.jvm.internal.Intrinsics;

public final class TrackInfo implements LoadableInfo {
    public int durationSec;
    public String thumbnailUrl;
    public String title;
    public long uploadedUnixTime;
    public String videoId;

    @Override
    public boolean equals(Object other) {
        boolean result;
        if (this != other) {
            sameFields: {
                if (other instanceof TrackInfo) {
                    TrackInfo track = (TrackInfo) other;
                    // String fields are compared with null-aware equality and numbers by value; an
                    // other that is not a TrackInfo falls through to false.
                    if (Intrinsics.areEqual(title, track.title) && Intrinsics.areEqual(videoId, track.videoId) && Intrinsics.areEqual(thumbnailUrl, track.thumbnailUrl) && durationSec == track.durationSec && uploadedUnixTime == track.uploadedUnixTime) {
                        break sameFields;
                    }
                }

                result = false;
                return result;
            }
        }

        result = true;
        return result;
    }

    @Override
    public int hashCode() {
        String titleValue = title;
        int hash = titleValue != null ? titleValue.hashCode() : 0;
        String idValue = videoId;
        int partial = ((idValue != null ? idValue.hashCode() : 0) + hash * 31) * 31;
        String thumbnailValue = thumbnailUrl;
        hash = thumbnailValue != null ? thumbnailValue.hashCode() : 0;
        long uploaded = uploadedUnixTime;
        // Uses the usual 31-multiplier chain over title, videoId, thumbnailUrl and durationSec,
        // then adds the upload time folded as Long.hashCode does. For example, title a, id b,
        // thumbnail c, duration 5 and time 0 give ((98+97*31)*31+99)*31+5 = 2986979, and times 31
        // that is 92596349.
        return ((partial + hash) * 31 + durationSec) * 31 + (int) (uploaded ^ uploaded >>> 32);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Track(title=");
        builder.append(title);
        builder.append(", id=");
        builder.append(videoId);
        builder.append(", thumbnailUrl=");
        builder.append(thumbnailUrl);
        builder.append(", durationSec=");
        builder.append(durationSec);
        builder.append(", uploadedUnixTime=");
        builder.append(uploadedUnixTime);
        builder.append(")");
        return builder.toString();
    }

    /**
     * Rejects a null title, video id or thumbnail URL, and reports the video id under the name id.
     * The numeric fields accept any value.
     */
    public TrackInfo(String title, String videoId, String thumbnailUrl, int durationSec, long uploadedUnixTime) {
        if (title == null) {
            Intrinsics.checkParameterIsNotNull(title, "title");
            throw null;
        } else if (videoId == null) {
            Intrinsics.checkParameterIsNotNull(videoId, "id");
            throw null;
        } else if (thumbnailUrl == null) {
            Intrinsics.checkParameterIsNotNull(thumbnailUrl, "thumbnailUrl");
            throw null;
        } else {
            this.title = title;
            this.videoId = videoId;
            this.thumbnailUrl = thumbnailUrl;
            this.durationSec = durationSec;
            this.uploadedUnixTime = uploadedUnixTime;
        }
    }
}
