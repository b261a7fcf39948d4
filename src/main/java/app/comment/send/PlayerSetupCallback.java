package app.comment.send;

import android.app.Application;
import android.net.Uri;

import app.player.Callback;
import app.player.ReliveListener;
import app.ui.ToastWrapper;

import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.entity.DmcSessionResponse.DmcSessionResponse;

public final class PlayerSetupCallback implements Callback {
    public final ReliveListener callback;

    public PlayerSetupCallback(ReliveListener reliveListener) {
        this.callback = reliveListener;
    }

    @Override
    public void onSuccess(Object obj) {
        // Expects a DmcSessionResponse; any other type fails with ClassCastException.
        DmcSessionResponse dmcSessionResponse = (DmcSessionResponse) obj;
        // The session's content URI is the media URI used by both sources below.
        Uri uri = Uri.parse(dmcSessionResponse.getSession().getContent_uri());
        b.d.b.b.n0.m_2 defaultBandwidthMeter = new b.d.b.b.n0.m_2();
        b.d.b.b.l0.c defaultTrackSelector = new b.d.b.b.l0.c(new b.d.b.b.l0.a.a_2(defaultBandwidthMeter));
        Nicotap nicotap = Nicotap.instance;
        Application appContext = Nicotap.getAppContext();
        b.d.b.b.a0 newSimpleInstance = h.h.j.f.a(appContext, defaultTrackSelector);
        Nicotap nicotap2 = Nicotap.instance;
        Application appContext2 = Nicotap.getAppContext();
        // This user-agent string is shared by the data source factories below.
        String userAgent = b.d.b.b.o0.s_2.a(appContext2, "nicofon");
        b.d.b.b.n0.p_2 defaultHttpDataSourceFactory = new b.d.b.b.n0.p_2(userAgent, null, null);
        Nicotap nicotap3 = Nicotap.instance;
        defaultHttpDataSourceFactory.a("Cookie", Nicotap.getAccount().getCookie());
        Nicotap nicotap4 = Nicotap.instance;
        Application appContext3 = Nicotap.getAppContext();
        b.d.b.b.n0.o_2 defaultDataSourceFactory = new b.d.b.b.n0.o_2(appContext3, userAgent);
        b.d.b.b.g0.c defaultExtractorsFactory = new b.d.b.b.g0.c();
        b.d.b.b.j0.b0.j_2 mediaSource = new b.d.b.b.j0.b0.j_2(uri, defaultDataSourceFactory, null, null);
        b.d.b.b.j0.b0.j_2 mediaSource2 = new b.d.b.b.j0.b0.j_2(uri, new b.d.b.b.j0.b0.b_2(defaultDataSourceFactory), b.d.b.b.j0.b0.f.a, new b.d.b.b.j0.e(), 3, new b.d.b.b.j0.b0.p.d(), false, null, null);
        // Runs with mediaSource2 and both boolean flags set to true.
        newSimpleInstance.a(mediaSource2, true, true);
        // The listener receives the instance only after the call above has returned.
        this.callback.onStreamStatus(newSimpleInstance);
    }

    @Override
    public void onError(Exception exception) {
        // The exception is not passed on; only a fixed toast is shown.
        ToastWrapper.presets.show("DmcSessionResponse の取得に失敗しました");
    }
}
