/*
 * Turns the mylist group list reply into a single emitted list for an observable emitter.
 * onFailure forwards the network error. onResponse reads the whole body and parses it with Gson
 * into MyListGroupFull; when the status is "ok" it emits the groups and completes. A status other
 * than "ok" becomes a LoginRequiredException, and parse failures reach the emitter as errors.
 */
package app.mylist.api;

import app.failure.LoginRequiredException;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import com.sellelor.nicotap.nico.mylist.entity.mylistgroup.MyListGroupFull;
import com.sellelor.nicotap.nico.mylist.entity.mylistgroup.MylistgroupKt;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;

import io.reactivex.ObservableEmitter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class GroupListCallback implements Callback {
    public final ObservableEmitter emitter;

    public GroupListCallback(ObservableEmitter emitter) {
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
    public void onResponse(Call call, Response response) throws IOException {
        if (call != null) {
            if (response != null) {
                // The body is read here, outside the try, so an IOException from reading it is
                // thrown out of onResponse rather than sent to the emitter.
                String json = response.body() == null ? null : response.body().string();
                try {
                    if (json != null) {
                        // The raw JSON is passed to FirebaseCrashlytics before parsing and again if parsing
                        // fails.
                        FirebaseCrashlytics.getInstance().log(json);
                    }
                    MyListGroupFull myListGroup = new Gson()
                            .fromJson(json, MyListGroupFull.class);
                    // areEqual also treats a missing status as not ok, so a null status ends in
                    // the login error, not a NullPointerException.
                    if (!Intrinsics.areEqual(myListGroup.getStatus(), "ok")) {
                        emitter.onError(new LoginRequiredException(null, 1));
                        return;
                    }
                    // The default "toriaezu" mylist group comes first
                    emitter.onNext(CollectionsKt.plus(
                            (Collection) Collections.singletonList(
                            MylistgroupKt.createToriaezuMylistGroup()),
                            (Iterable) myListGroup
                                    .getMylistgroup()));
                    // onComplete follows the single onNext, so each request yields exactly one
                    // list.
                    emitter.onComplete();
                } catch (RuntimeException parseException) {
                    if (json != null) {
                        FirebaseCrashlytics.getInstance().log(json);
                    }
                    emitter.onError(parseException);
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
