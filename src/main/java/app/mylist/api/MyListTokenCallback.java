package app.mylist.api;

import app.failure.ImageQualityException;

import java.io.IOException;

import l.a.ObservableEmitter;
import o.f0.MatchResult;
import o.f0.Regex;
import o.z.c.Intrinsics;
import r.j0;

/**
 * Pulls the mylist token out of the page HTML and hands it to the emitter.
 */
public final class MyListTokenCallback implements r.g_2 {
    public final ObservableEmitter emitter;

    public MyListTokenCallback(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void a(r.f call, IOException e) {
        if (call != null) {
            if (e != null) {
                emitter.a(e);
                return;
            }
            Intrinsics.a("e");
            throw null;
        }
        Intrinsics.a("call");
        throw null;
    }

    @Override
    public void a(r.f call, j0 response) {
        if (call != null) {
            if (response != null) {
                String html = response.m == null ? null : response.m.i();
                String str = "マイリストの token の取得に失敗しました";
                // A missing body and a page without a token both end in the same exception and
                // message.
                if (html == null) {
                    emitter.a(new ImageQualityException(str));
                    return;
                }
                // The token is embedded in the page's script as NicoAPI.token
                MatchResult result = new Regex("[\\s\\S]*NicoAPI\\.token = \"([\\d\\w-]+)\";[\\s\\S]*").a(html);
                if (result == null) {
                    emitter.a(new ImageQualityException(str));
                    return;
                } else {
                    // The token is the parenthesised group, index 1.
                    emitter.a(result.a().get(1));
                    emitter.a();
                    return;
                }
            } else {
                Intrinsics.a("response");
                throw null;
            }
        } else {
            Intrinsics.a("call");
            throw null;
        }
    }
}
