/*
 * Holds the mylist API base URL, a MylistApi built around this instance, and getToken, whose
 * observable fetches a fresh mylist token through MyListTokenSource on each subscription.
 */
package app.mylist.api;

import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

public final class MyListApi {
    public final String BASE_URL = "https://www.nicovideo.jp/api/mylist";
    public final MylistApi toriaezu = new MylistApi(this);
    /** BASE_URL under the name the add and remove requests read. */
    public final String baseUrl = BASE_URL;

    public final Observable<String> getToken() {
        Observable observable = Observable.create(MyListTokenSource.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create { emit…\n            })\n        }");
        return observable;
    }
}
