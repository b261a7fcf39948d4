/*
 * Turns a successful session response into a playable stream. It reads the session's content URI,
 * builds an ExoPlayer with adaptive track selection, and attaches an HLS media source whose HTTP
 * requests carry the account cookie. The prepared player goes to the ReliveListener through
 * onStreamStatus, while a failure only shows a toast.
 */
package app.comment.send;

import android.net.Uri;

import app.player.Callback;
import app.player.ReliveListener;
import app.ui.ToastWrapper;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.hls.DefaultHlsDataSourceFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.entity.DmcSessionResponse.DmcSessionResponse;

public final class PlayerSetupCallback implements Callback {
    public final ReliveListener callback;

    public PlayerSetupCallback(ReliveListener reliveListener) {
        this.callback = reliveListener;
    }

    @Override
    public void onSuccess(Object obj) {
        // The cast assumes the result is a DmcSessionResponse; any other type throws
        // ClassCastException.
        DmcSessionResponse dmcSessionResponse = (DmcSessionResponse) obj;
        Uri uri = Uri.parse(dmcSessionResponse.getSession().getContent_uri());
        DefaultBandwidthMeter defaultBandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(Nicotap.getAppContext());
        DefaultTrackSelector defaultTrackSelector = new DefaultTrackSelector(Nicotap.getAppContext(), new AdaptiveTrackSelection.Factory());
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(Nicotap.getAppContext()).setTrackSelector(defaultTrackSelector).build();
        String userAgent = Util.getUserAgent(Nicotap.getAppContext(), "nicofon");
        DefaultHttpDataSource.Factory defaultHttpDataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent(userAgent);
        // As a default request property, the cookie is put on every HTTP request this factory
        // makes, for playlists and segments alike.
        defaultHttpDataSourceFactory.setDefaultRequestProperties(java.util.Collections.singletonMap("Cookie", Nicotap.getAccount().getCookie()));
        // The media's requests go out through the factory above, with the account's cookie.
        DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(Nicotap.getAppContext(), defaultHttpDataSourceFactory);
        DefaultExtractorsFactory defaultExtractorsFactory = new DefaultExtractorsFactory();
        HlsMediaSource mediaSource = new HlsMediaSource.Factory(defaultDataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
        HlsMediaSource mediaSource2 = new HlsMediaSource.Factory(new DefaultHlsDataSourceFactory(defaultDataSourceFactory)).createMediaSource(MediaItem.fromUri(uri));
        // Here prepare(source, true, true) resets both the position and the state, and this HLS
        // source reads through a DefaultHlsDataSourceFactory built around the cookie-bearing
        // factory.
        player.prepare(mediaSource2, true, true);
        // The listener gets a player that is already prepared, and nothing in this method sets it
        // to play.
        this.callback.onStreamStatus(player);
    }

    @Override
    public void onError(Exception exception) {
        // The exception is neither logged nor passed on, and the listener is not called.
        ToastWrapper.presets.info("DmcSessionResponse の取得に失敗しました");
    }
}
