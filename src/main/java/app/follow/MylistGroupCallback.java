/*
 * Handles a mylist-group reply whose body is XML. The XML is converted to JSON and mapped with
 * Gson onto UserMylistGroupFullresponse, and the group list is emitted once before completion. A
 * non-success HTTP status, a status field other than "ok", or any exception thrown on the way ends
 * the stream with onError instead.
 */
package app.follow;

import app.failure.LoginRequiredException;

import com.google.gson.Gson;
import com.sellelor.nicotap.nico.mylist.entity.user_mylistgroup.UserMylistGroupFullresponse;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import io.reactivex.ObservableEmitter;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;
import app.player.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class MylistGroupCallback implements Callback {
    public final ObservableEmitter emitter;

    public MylistGroupCallback(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(e, "e");
        this.emitter.onError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(response, "response");
        // The status is checked before the body is read, so a failed reply never reaches parsing
        // and gets a fixed message.
        if (!response.isSuccessful()) {
            this.emitter.onError(new Exception("マイリストの取得に失敗しました"));
            return;
        }
        try {
            ResponseBody responseBody = response.body();
            String xml = responseBody != null ? responseBody.string() : null;
            if (xml == null) {
                // A null body throws here; the catch below hands it to the emitter.
                Intrinsics.throwNpe();
            }
            // Convert the XML response to JSON before mapping it.
            XmlToJson.Builder builder = new XmlToJson.Builder(xml);
            // forceList makes the mylistgroup element a JSON array even when the reply holds a
            // single group, so Gson maps it to a list in both cases.
            builder.forceList("/nicovideo_mylistgroup_response/mylistgroup");
            String xmlToJson = builder.build().toString();
            Intrinsics.checkExpressionValueIsNotNull(xmlToJson, "xmlToJson.toString()");
            UserMylistGroupFullresponse userMylistGroupFullresponse = new Gson().fromJson(xmlToJson, UserMylistGroupFullresponse.class);
            // Any status other than "ok" is reported as LoginRequiredException, with no further
            // look at the reply.
            if (!Intrinsics.areEqual(userMylistGroupFullresponse.getNicovideo_mylistgroup_response().getStatus(), "ok")) {
                this.emitter.onError(new LoginRequiredException(null, 1));
                return;
            }
            this.emitter.onNext(userMylistGroupFullresponse.getNicovideo_mylistgroup_response().getMylistgroup());
            this.emitter.onComplete();
        } catch (Exception e) {
            this.emitter.onError(e);
        }
    }
}
