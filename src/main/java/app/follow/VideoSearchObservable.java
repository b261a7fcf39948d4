package app.follow;

import app.comment.UrlBuilder;
import app.error.MessageException;
import app.util.HttpRequests;
import app.player.VideoMappingKt;
import java.util.Collections;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.VideoInfo;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.Call;
import app.player.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@kotlin.Metadata(d1 = "\0\u0018\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012 \u0010\u0002\u001a\u001c\u0012\u0018\u0012\u0016\u0012\u0004\u0012\u00020\u0005 \u0006*\n\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u00040\u00040\u0003H\n\u00a2\u0006\u0002\b\u0007", d2 = {"<anonymous>",
        "", "emitter", "Lio/reactivex/ObservableEmitter;", "", "Lcom/sellelor/nicotap/nico/VideoInfo;",
        "kotlin.jvm.PlatformType", "subscribe"}, mv = {1, 1, 16})
public final class VideoSearchObservable<T> implements ObservableOnSubscribe<List<VideoInfo>> {
    public final SortOrder sort;
    public final List results;
    public final String keyword;

    public VideoSearchObservable(SortOrder sort, List results, String keyword) {
        this.sort = sort;
        this.results = results;
        this.keyword = keyword;
    }

    @Override
    public final void subscribe(final ObservableEmitter<List<VideoInfo>> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        List targets = Collections.singletonList(SearchField.TAG);
        Intrinsics.checkParameterIsNotNull(targets, "targets");
        // Build the comma separated "targets" parameter from the selected fields.
        String fields;
        if (targets.contains(SearchField.DESCRIPTION)) {
            fields = "description,";
        } else {
            fields = "";
        }
        if (targets.contains(SearchField.TAG)) {
            fields = fields + "tags,";
        }
        String targetsParam = StringsKt.removeSuffix(targets.contains(SearchField.TITLE) ? fields + "title," : fields, ",");
        UrlBuilder urlBuilder = new UrlBuilder("https://api.search.nicovideo.jp/api/v2/video/contents/search");
        urlBuilder.addParam("targets", targetsParam);
        urlBuilder.addParam("_sort", this.sort.query);
        urlBuilder.addParam("_limit", "100");
        urlBuilder.addParam("_offset", String.valueOf(this.results.size()));
        urlBuilder.addParam("_context", "nicotap");
        urlBuilder.addParam("q", this.keyword);
        urlBuilder.addParam("fields", "startTime,contentId,thumbnailUrl,title,viewCounter,commentCounter,mylistCounter,lengthSeconds");
        Request request = HttpRequests.request(urlBuilder.build());
        Nicotap.getAccount().enqueue(request, new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String content;
                Intrinsics.checkParameterIsNotNull(call, "call");
                Intrinsics.checkParameterIsNotNull(response, "response");
                ResponseBody responseBody = response.body();
                if (responseBody == null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Failed to request ");
                    stringBuilder.append(VideoSearchObservable.this.keyword);
                    stringBuilder.append('.');
                    emitter.onError(new MessageException(stringBuilder.toString()));
                } else {
                    List results = VideoSearchObservable.this.results;
                    content = responseBody.string();
                    Intrinsics.checkParameterIsNotNull(content, "content");
                    FirebaseCrashlytics.getInstance().log(content);
                    emitter.onNext(CollectionsKt.plus(results, VideoMappingKt.parseSearchResults(content)));
                }
                emitter.onComplete();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Intrinsics.checkParameterIsNotNull(call, "call");
                Intrinsics.checkParameterIsNotNull(e, "e");
                emitter.onError(e);
            }
        });
    }
}
