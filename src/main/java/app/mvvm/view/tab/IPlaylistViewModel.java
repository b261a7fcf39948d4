package app.mvvm.view.tab;

import com.sellelor.nicotap.nico.VideoInfo;

import java.util.List;

import kotlinx.coroutines.Job;

/**
 * A list screen's view model that adds videos to the playlist: one video, or the ones selected in
 * the list. The returned Job ends when the videos are stored.
 */
public interface IPlaylistViewModel {
    Job fetchInfo(VideoInfo videoInfo);

    Job fetchInfoList(List<VideoInfo> videoInfoList);

    /** The per-video actions menu's "add to playlist". */
    default Job addToPlaylist(VideoInfo videoInfo) {
        return fetchInfo(videoInfo);
    }
}
