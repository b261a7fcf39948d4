package app.mvvm.view.tab;

import com.sellelor.nicotap.nico.VideoInfo;

import java.util.List;

import kotlinx.coroutines.Job;

/**
 * Loads info for one video or for a list of videos; both return a Job.
 */
public interface InfoLoader extends IPlaylistViewModel {
    Job fetchInfo(VideoInfo videoInfo);

    Job fetchInfoList(List<VideoInfo> videoInfoList);
}
