/*
 * Turns a mylist item response into the mylist's name for an observable emitter. A network failure
 * is forwarded as is. On a reply, the body is parsed with Gson into MyListItemFull, its text form
 * is logged to FirebaseCrashlytics, and the name is emitted once before completion.
 */
package app.mylist.api;

import com.sellelor.nicotap.nico.mylist.entity.mylistitem.MyListItemFull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.io.IOException;

import io.reactivex.ObservableEmitter;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class MylistNameCallback implements Callback {
    public final ObservableEmitter emitter;

    public MylistNameCallback(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (call != null) {
            if (e != null) {
                emitter.onError(e);
                return;
            }
            Intrinsics.checkParameterIsNotNull(e, "e");
            throw null;
        }
        Intrinsics.checkParameterIsNotNull(call, "call");
        throw null;
    }

    @Override
    public void onResponse(Call call, Response response) {
        String body = null;
        if (call != null) {
            if (response != null) {
                try {
                    Gson gson = new Gson();
                    // With no body, body stays null and the parse fails into the catch, so the
                    // emitter gets the exception.
                    if (!(response.body() == null)) {
                        body = response.body().string();
                    }
                    MyListItemFull myListItemFull = gson.fromJson(body, MyListItemFull.class);
                    // toString is called on the parsed object, so a body that parses to null fails
                    // here with a NullPointerException.
                    FirebaseCrashlytics.getInstance().log(myListItemFull.toString());
                    emitter.onNext(myListItemFull.getName());
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            } else {
                Intrinsics.checkParameterIsNotNull(response, "response");
                throw null;
            }
        } else {
            Intrinsics.checkParameterIsNotNull(call, "call");
            throw null;
        }
    }
}
