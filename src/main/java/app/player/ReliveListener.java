/*
 * Callback contract for a live session. It receives the stream status player, the watch response,
 * the program introduction, the stream URL, the quality label and the created player. The two
 * default setters forward to onPlayerCreated and onQualityLabel.
 */
package app.player;

import com.sellelor.nicotap.nico.douga.entity.APiData.DmcWatchResponse;
import com.sellelor.nicotap.nico.entity.Introduction;

public interface ReliveListener {
    void onStreamStatus(com.google.android.exoplayer2.SimpleExoPlayer status);

    void onWatchResponse(DmcWatchResponse response);

    void onIntroduction(Introduction introduction);

    void onUrl(String url);

    void onQualityLabel(String label);

    void onPlayerCreated(com.google.android.exoplayer2.SimpleExoPlayer player);

    /** The live session's player for its stream. */
    default void setPlayer(com.google.android.exoplayer2.SimpleExoPlayer player) {
        onPlayerCreated(player);
    }

    /** The bitrate of the live stream's quality. */
    default void setBitrate(String bitrate) {
        onQualityLabel(bitrate);
    }
}
