/*
 * Turns the uploaded-video list response into VideoInfo objects for an RxJava emitter. The
 * subscriber hands its emitter to the constructor and enqueues an OkHttp call with this callback,
 * and OkHttp then calls onFailure or onResponse for that call. A transport failure, a non-success
 * status or any parse error ends the stream through onError. Success emits the whole list as one
 * item and then completes.
 */
package app.follow;


import com.google.gson.Gson;
import com.sellelor.nicotap.nico.VideoInfo;
import com.sellelor.nicotap.nico.mylist.entity.uploadedvideo.UploadedVideoFull;
import com.sellelor.nicotap.nico.mylist.entity.uploadedvideo.UploadedVideo;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import io.reactivex.ObservableEmitter;

import media.ThumbnailUrls;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class UploadedVideoCallback implements okhttp3.Callback {
    public final ObservableEmitter emitter;

    @Override
    public void onFailure(Call call, IOException e) {
        // Kotlin's parameter check throws for a null call, so nothing is emitted.
        if (call == null) {
            Intrinsics.checkParameterIsNotNull(call, "call");
            throw null;
        } else if (e != null) {
            this.emitter.onError(e);
        } else {
            Intrinsics.checkParameterIsNotNull(e, "e");
            throw null;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (call == null) {
            Intrinsics.checkParameterIsNotNull(call, "call");
            throw null;
        } else if (response != null) {
            try {
                if (!response.isSuccessful()) {
                    // The response is closed here because its body is never read on this path; on
                    // the success path, reading it with string() closes it.
                    response.close();
                    this.emitter.onError(new Exception("投稿動画の取得に失敗しました"));
                    return;
                }
                String body = null;
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    body = responseBody.string();
                }
                // With no body, fromJson gets null and returns null, so getList throws and the
                // catch turns that into onError.
                Iterable<UploadedVideo> list = new Gson().fromJson(body, UploadedVideoFull.class).getList();
                // The initial capacity is the list's size when it is a Collection, and 10
                // otherwise.
                Collection videos = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (UploadedVideo video : list) {
                    String separator = ":";
                    // The minutes:seconds form: "4:05" gives 4 * 60 + 5 =
                    // 245 seconds.
                    List parts = StringsKt.split(video.getLength(), new String[]{separator}, false, 0);
                    // length is given as minutes:seconds
                    int lengthSeconds = (Integer.parseInt((String) parts.get(0)) * 60) + Integer.parseInt((String) parts.get(1));
                    // With an hours part ("1:02:03") the first two give minutes and the last adds the seconds.
                    if (parts.size() == 3) {
                        lengthSeconds = lengthSeconds * 60 + Integer.parseInt((String) parts.get(2));
                    }
                    // The timestamp is parsed in the device's default time zone; a malformed one
                    // throws ParseException, which the catch reports.
                    Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(video.getFirst_retrieve());
                    // The counters go through parseInt, so one non-numeric value aborts the whole
                    // batch; the date becomes epoch seconds, so 1500 ms gives 1.
                    videos.add(new VideoInfo(video.getTitle(), video.getId(), ThumbnailUrls.resolve(video.getThumbnail_url(), video.getId()), Integer.parseInt(video.getNum_res()), Integer.parseInt(video.getView_counter()), Integer.parseInt(video.getMylist_counter()), lengthSeconds, date.getTime() / 1000, -1));
                }
                this.emitter.onNext(videos);
                this.emitter.onComplete();
            } catch (Exception e) {
                this.emitter.onError(e);
            }
        } else {
            Intrinsics.checkParameterIsNotNull(response, "response");
            throw null;
        }
    }

    public UploadedVideoCallback(ObservableEmitter emitter) {
        this.emitter = emitter;
    }
}
