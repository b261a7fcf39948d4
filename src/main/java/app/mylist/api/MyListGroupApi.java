package app.mylist.api;

import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.mylist.entity.mylistgroup.Mylistgroup;

import java.util.List;

import l.a.Observable;
import l.a.ObservableEmitter;
import l.a.ObservableOnSubscribe;
import o.z.c.Intrinsics;

/**
 * Requests for mylist groups; every URL here is built from BASE_URL.
 */
public final class MyListGroupApi {
    public final String BASE_URL = "https://www.nicovideo.jp/api/mylistgroup";

    public final Observable<List<Mylistgroup>> list() {
        Observable observable = Observable.a(new ObservableOnSubscribe<List<Mylistgroup>>() {
            @Override
            public final void subscribe(ObservableEmitter<List<Mylistgroup>> emitter) {
                if (emitter != null) {
                    Nicotap.getHttpClient().enqueue(b.c.b.a.a.b(MyListGroupApi.this.BASE_URL + "/list"), new GroupListCallback(emitter));
                } else {
                    Intrinsics.a("emitter");
                    throw null;
                }
            }
        });
        Intrinsics.a(observable, "Observable.create { emit…\n            })\n        }");
        return observable;
    }

}
