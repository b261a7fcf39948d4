package app.mvvm.view.tab;

import com.sellelor.nicotap.nico.VideoInfo;

import java.util.List;

import p.a.z0;

/**
 * Loads info for one video or for a list of videos; both return a z0.
 */
public interface InfoLoader {
    z0 fetchInfo(VideoInfo videoInfo);

    z0 fetchInfoList(List<VideoInfo> videoInfoList);
}
