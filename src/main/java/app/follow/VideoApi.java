package app.follow;

import com.sellelor.nicotap.nico.douga.entity.APiData.DmcWatchResponse;
import io.reactivex.Observable;

/** The video's watch page: its watch data, fetched by WatchDataFetcher. */
public final class VideoApi {
    public Observable<DmcWatchResponse> watchData(String videoId) {
        return Observable.create(new WatchDataFetcher<Object>(this, videoId, false));
    }
}
