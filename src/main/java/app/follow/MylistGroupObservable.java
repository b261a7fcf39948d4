package app.follow;

import app.util.HttpRequests;

import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.mylist.entity.mylistgroup.Mylistgroup;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Request;

@kotlin.Metadata(d1 = "\0\u0018\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012 \u0010\u0002\u001a\u001c\u0012\u0018\u0012\u0016\u0012\u0004\u0012\u00020\u0005 \u0006*\n\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u00040\u00040\u0003H\n\u00a2\u0006\u0002\b\u0007", d2 = {"<anonymous>",
        "", "emitter", "Lio/reactivex/ObservableEmitter;", "",
        "Lcom/sellelor/nicotap/nico/mylist/entity/mylistgroup/Mylistgroup;", "kotlin.jvm.PlatformType", "subscribe"}, mv = {1,
        1, 16})
public final class MylistGroupObservable<T> implements ObservableOnSubscribe<List<Mylistgroup>> {
    public final int userId;

    public MylistGroupObservable(int userId) {
        this.userId = userId;
    }

    @Override
    public final void subscribe(final ObservableEmitter<List<Mylistgroup>> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("https://api.ce.nicovideo.jp/nicoapi/v1/mylistgroup.get?detail=0&user_id=");
        stringBuilder.append(this.userId);
        Request request = HttpRequests.request(stringBuilder.toString());
        Nicotap.getAccount().getClient().newCall(request).enqueue(new MylistGroupCallback(emitter));
    }
}
