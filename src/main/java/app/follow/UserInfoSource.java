package app.follow;

import com.sellelor.nicotap.Nicotap;

import l.a.g_2;
import l.a.h_2;

import o.z.c.i_2;

import r.g0;

import support.http.HttpRequests;

import app.comment.UrlBuilder;

@o.h_2(d1 = {"\0\u0014\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012\u0014\u0010\u0002\u001a\u0010\u0012\f\u0012\n \u0005*\u0004\u0018\u00010\u00040\u00040\u0003H\n\u00a2\u0006\u0002\b\u0006"}, d2 = {"<anonymous>", "", "emitter", "Lio/reactivex/ObservableEmitter;", "Lcom/sellelor/nicotap/nico/entity/user/Data;", "kotlin.jvm.PlatformType", "subscribe"}, mv = {1, 1, 16})
public final class UserInfoSource<T> implements h_2<T> {
    public final int userId;

    @Override // l.a.h_2
    public final void a(g_2<T> emitter) {
        if (emitter != null) {
            String url = new UrlBuilder(HttpRequests.newStringBuilder("https://nvapi.nicovideo.jp/v1/users/").append(this.userId).toString()).build();
            g0.a builder = new g0.a();
            builder.b(url);
            builder.a("x-frontend-id", "3");
            builder.b();
            g0 request = builder.a();
            Nicotap instance = Nicotap.instance;
            Nicotap.getAccount().getHttpClient().a(request).a(new UserInfoCallback(emitter));
            return;
        }
        i_2.a("emitter");
        throw null;
    }

    public UserInfoSource(int userId) {
        this.userId = userId;
    }
}
