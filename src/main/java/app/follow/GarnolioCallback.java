/*
 * Receives the response of the timeline request built from a cursor. The JSON body is mapped onto
 * GarnolioFull and its data list is walked once. Each kept entry goes into a fresh list, and that
 * list is wrapped back into a new GarnolioFull for the emitter. Network failures, and any
 * exception while reading, parsing or casting entries, go to onError.
 */
package app.follow;

import com.google.gson.Gson;
import com.sellelor.nicotap.nico.entity.garnolio.Data;
import com.sellelor.nicotap.nico.entity.garnolio.GarnolioFull;

import io.reactivex.ObservableEmitter;

import java.io.IOException;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Filters one garnolio page to three topics. It rebuilds the result with the original errors, meta
 * and status, then emits once and completes.
 */
public final class GarnolioCallback implements app.player.Callback {
    public final ObservableEmitter emitter;

    @Override
    public void onFailure(Call call, IOException e) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(e, "e");
        this.emitter.onError(e);
    }

    public GarnolioCallback(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(response, "response");
        try {
            Gson gson = new Gson();
            ResponseBody responseBody = response.body();
            GarnolioFull garnolioFull = gson.fromJson(responseBody != null ? responseBody.string() : null, GarnolioFull.class);
            // A null body makes fromJson return null, so this line throws into the catch. A null
            // data list would throw when the loop starts.
            Iterable data = garnolioFull.getData();
            ArrayList filtered = new ArrayList<>();
            // Keep only unmuted live broadcasts and video uploads.
            for (Object item : data) {
                Data entry = (Data) item;
                // Both tests must pass: a muted entry is dropped whatever its topic. areEqual
                // tolerates null, so an entry with no topic is simply not kept.
                if (!entry.isMuted() && (Intrinsics.areEqual(entry.getTopic(), "live.user.program.onairs")
                        || Intrinsics.areEqual(entry.getTopic(), "nicovideo.user.video.upload")
                        || Intrinsics.areEqual(entry.getTopic(), "nicovideo.channel.video.upload"))) {
                    filtered.add(item);
                }
            }
            // An empty filtered list is still emitted as a normal result, not an error.
            this.emitter.onNext(new GarnolioFull(filtered, garnolioFull.getErrors(), garnolioFull.getMeta(), garnolioFull.getStatus()));
            this.emitter.onComplete();
        } catch (Exception e) {
            this.emitter.onError(e);
        }
    }
}
