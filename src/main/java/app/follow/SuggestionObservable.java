package app.follow;

import app.comment.UrlBuilder;
import app.error.MessageException;
import app.util.HttpRequests;

import com.google.gson.Gson;
import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.douga.entity.Suggestion.SuggestionFull;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;
import app.player.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@kotlin.Metadata(d1 = "\0\u0018\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0010\u000e\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012 \u0010\u0002\u001a\u001c\u0012\u0018\u0012\u0016\u0012\u0004\u0012\u00020\u0005 \u0006*\n\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u00040\u00040\u0003H\n\u00a2\u0006\u0002\b\u0007", d2 = {"<anonymous>",
        "", "emitter", "Lio/reactivex/ObservableEmitter;", "", "", "kotlin.jvm.PlatformType", "subscribe"}, mv = {1, 1,
        16})
public final class SuggestionObservable implements ObservableOnSubscribe<List<String>> {
    public final String query;

    public SuggestionObservable(String query) {
        this.query = query;
    }

    @Override
    public final void subscribe(final ObservableEmitter<List<String>> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("https://sug.search.nicovideo.jp/suggestion/complete/");
        stringBuilder.append(this.query);
        UrlBuilder urlBuilder = new UrlBuilder(stringBuilder.toString());
        Request request = HttpRequests.request(urlBuilder.build());
        Nicotap.getAccount().enqueue(request, new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Intrinsics.checkParameterIsNotNull(call, "call");
                Intrinsics.checkParameterIsNotNull(response, "response");
                ResponseBody responseBody = response.body();
                if (responseBody == null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Failed to request ");
                    stringBuilder.append(SuggestionObservable.this.query);
                    stringBuilder.append('.');
                    emitter.onError(new MessageException(stringBuilder.toString()));
                    return;
                }
                SuggestionFull suggestionFull = new Gson().fromJson(responseBody.string(), SuggestionFull.class);
                List candidates = suggestionFull.getCandidates();
                emitter.onNext(candidates);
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
