/*
 * Runs one page of a keyword video search against the nicovideo search API as an RxJava Observable
 * source. subscribe builds the query URL from the sort order, the keyword and the count of items
 * already found, then sends it through the account's HTTP client. The callback emits the earlier
 * items followed by the newly parsed ones and completes. A network failure, a missing body or a
 * parse failure ends the stream with an error instead.
 */
package app.follow;

import app.comment.UrlBuilder;
import app.error.MessageException;
import app.player.VideoMappingKt;
import app.util.HttpRequests;
import java.util.Arrays;
import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.VideoInfo;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.io.IOException;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class VideoSearch<T>
        implements ObservableOnSubscribe<List<VideoInfo>> {
    public final SortOrder order;
    public final List foundItems;
    public final String keyword;

    public VideoSearch(SortOrder order, List foundItems, String keyword) {
        this.order = order;
        this.foundItems = foundItems;
        this.keyword = keyword;
    }

    @Override
    public final void subscribe(ObservableEmitter<List<VideoInfo>> emitter) {
        if (emitter == null) {
            Intrinsics.checkParameterIsNotNull(emitter, "emitter");
            throw null;
        }

        // Only title and tags are searched, so the DESCRIPTION branch below never adds anything.
        final List targets = Arrays.asList(new SearchField[]{SearchField.TITLE, SearchField.TAG});
        if (targets == null) {
            Intrinsics.checkParameterIsNotNull(targets, "targets");
            throw null;
        }
        // Names are appended in the fixed order description, tags, title, each followed by a
        // comma, and the trailing comma is then stripped; with TITLE and TAG this yields
        // tags,title.
        String targetNames = "";
        if (targets.contains(SearchField.DESCRIPTION)) {
            targetNames = HttpRequests.concat(targetNames, "description,");
        }
        if (targets.contains(SearchField.TAG)) {
            targetNames = HttpRequests.concat(targetNames, "tags,");
        }
        if (targets.contains(SearchField.TITLE)) {
            targetNames = HttpRequests.concat(targetNames, "title,");
        }
        String urlParam = kotlin.text.StringsKt.removeSuffix(targetNames, ",");

        UrlBuilder urlBuilder = new UrlBuilder("https://api.search.nicovideo.jp/api/v2/video/contents/search");
        urlBuilder.addParam("targets", urlParam);
        urlBuilder.addParam("_sort", this.order.query);
        // Each request asks for at most 100 hits; with 100 items already found, the offset below
        // becomes 100, so the next page starts where the last one ended.
        urlBuilder.addParam("_limit", "100");
        // Continue after the results already loaded
        urlBuilder.addParam("_offset", String.valueOf(this.foundItems.size()));
        urlBuilder.addParam("_context", "nicotap");
        urlBuilder.addParam("q", this.keyword);
        // Only these fields are requested for each hit.
        urlBuilder.addParam("fields", "startTime,contentId,thumbnailUrl,title,viewCounter,commentCounter,mylistCounter,lengthSeconds");

        Request request = HttpRequests.request(urlBuilder.build());
        // enqueue runs the request asynchronously, so subscribe returns at once and the emitter is
        // settled later from one of the callback methods.
        Nicotap.getAccount().enqueue(request, new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                if (call == null) {
                    Intrinsics.checkParameterIsNotNull(call, "call");
                    throw null;
                } else if (e != null) {
                    emitter.onError(e);
                } else {
                    Intrinsics.checkParameterIsNotNull(e, "e");
                    throw null;
                }
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                if (call == null) {
                    Intrinsics.checkParameterIsNotNull(call, "call");
                    throw null;
                }
                if (response == null) {
                    Intrinsics.checkParameterIsNotNull(response, "response");
                    throw null;
                }

                ResponseBody body = response.body();
                // A response without a body fails with a message naming the keyword, for example
                // "Failed to request cats."
                if (body == null) {
                    StringBuilder message = HttpRequests.builder("Failed to request ");
                    message.append(VideoSearch.this.keyword);
                    message.append('.');
                    emitter.onError(new MessageException(message.toString()));
                    return;
                }

                List items = VideoSearch.this.foundItems;
                try {
                    // plus builds a new list with foundItems first and the new page after it,
                    // leaving foundItems itself unchanged. Any exception thrown while reading or
                    // parsing the body, including an IOException from string(), is caught and sent
                    // as an error.
                    emitter.onNext(CollectionsKt.plus(items, VideoMappingKt.parseSearchResults(body.string())));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }
}
