package app.player;

import com.sellelor.nicotap.nico.douga.entity.APiData.DmcWatchResponse;
import com.sellelor.nicotap.nico.entity.Introduction;

/**
 * Receives what a relive fetch produces. onIntroduction is called before any session is opened.
 */
public interface ReliveListener {
    void onStreamStatus(b.d.b.b.a0 status);

    void onWatchResponse(DmcWatchResponse response);

    void onIntroduction(Introduction introduction);

    void onUrl(String url);
}
