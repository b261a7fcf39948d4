/*
 * Reads the account's mylist groups. list() builds a cold observable: each subscription queues a
 * GET to the group API's list endpoint through the account. GroupListCallback then emits one list,
 * toriaezu group first, and completes. fetch and fetchMylists return the same observable.
 */
package app.mylist.api;

import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.mylist.entity.mylistgroup.Mylistgroup;

import java.util.List;

import app.util.HttpRequests;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class MyListGroupApi {
    public final String BASE_URL = "https://www.nicovideo.jp/api/mylistgroup";

    public final Observable<List<Mylistgroup>> list() {
        Observable observable = Observable.create(new ObservableOnSubscribe<List<Mylistgroup>>() {
            @Override
            public final void subscribe(ObservableEmitter<List<Mylistgroup>> emitter) {
                if (emitter != null) {
                    Nicotap.getAccount().enqueue(HttpRequests.request(MyListGroupApi.this.BASE_URL + "/list"), new GroupListCallback(emitter));
                } else {
                    Intrinsics.checkParameterIsNotNull(emitter, "emitter");
                    throw null;
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create { emit…\n            })\n        }");
        return observable;
    }

    /** list() under the names the mylist sheet and the per-video actions call. */
    public final Observable<List<Mylistgroup>> fetch() {
        return list();
    }

    /**
     * Same as list(); nothing is cached between calls, so each subscription refetches.
     */
    public final Observable<List<Mylistgroup>> fetchMylists() {
        return list();
    }
}
