package app.follow;

import app.comment.UrlBuilder;
import app.error.MessageException;
import app.player.VideoMappingKt;
import app.util.HttpRequests;
import b.d.b.d.g.a.ug;
import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.VideoInfo;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.io.IOException;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import r.g0;
import r.j0;
import r.l0;

/**
 * Fetches one page of up to 100 search hits for keyword and emits it together with foundItems.
 */
public final class VideoSearch<T>
        implements ObservableOnSubscribe<List<VideoInfo>> {
    public final SortOrder order;
    public final List foundItems;
    public final String keyword;

    public VideoSearch(SortOrder sortOrder, List list, String str) {
        this.order = sortOrder;
        this.foundItems = list;
        this.keyword = str;
    }

    @Override
    public final void subscribe(ObservableEmitter<List<VideoInfo>> emitter) {
        if (emitter == null) {
            Intrinsics.a("emitter");
            throw null;
        }

        // The targets are fixed to TITLE and TAG, so DESCRIPTION is never sent from here.
        final List list = ug.g(new SearchField[]{SearchField.TITLE, SearchField.TAG});
        if (list == null) {
            Intrinsics.a("targets");
            throw null;
        }
        // Each field is added in a fixed order, whatever order the list has. TAG and TITLE give
        // "tags,title," before the trailing separator is handled.
        String targetNames = "";
        if (list.contains(SearchField.DESCRIPTION)) {
            targetNames = HttpRequests.concat(targetNames, "description,");
        }
        if (list.contains(SearchField.TAG)) {
            targetNames = HttpRequests.concat(targetNames, "tags,");
        }
        if (list.contains(SearchField.TITLE)) {
            targetNames = HttpRequests.concat(targetNames, "title,");
        }
        String urlParam = o.f0.k_2.b(targetNames, ",");

        UrlBuilder urlBuilder = new UrlBuilder("https://api.search.nicovideo.jp/api/v2/video/contents/search");
        urlBuilder.addParam("targets", urlParam);
        urlBuilder.addParam("_sort", this.order.query);
        // The page size must match how the offset grows below.
        urlBuilder.addParam("_limit", "100");
        // Continue after the results already loaded
        urlBuilder.addParam("_offset", String.valueOf(this.foundItems.size()));
        // The context value is sent with every search request.
        urlBuilder.addParam("_context", "nicotap");
        urlBuilder.addParam("q", this.keyword);
        // These fields are the only ones the result parsing can read.
        urlBuilder.addParam("fields", "startTime,contentId,thumbnailUrl,title,viewCounter,commentCounter,mylistCounter,lengthSeconds");

        g0 request = HttpRequests.request(urlBuilder.build());
        Nicotap.getAccount().enqueue(request, new r.g_2() {
            @Override
            public void a(r.f call, IOException e) {
                if (call == null) {
                    Intrinsics.a("call");
                    throw null;
                } else if (e != null) {
                    emitter.onError(e);
                } else {
                    Intrinsics.a("e");
                    throw null;
                }
            }

            @Override
            public void a(r.f call, j0 response) {
                if (call == null) {
                    Intrinsics.a("call");
                    throw null;
                }
                if (response == null) {
                    Intrinsics.a("response");
                    throw null;
                }

                l0 body = response.m;
                // A missing body fails with the keyword in the message. For keyword "cat" that is
                // "Failed to request cat.".
                if (body == null) {
                    StringBuilder message = HttpRequests.builder("Failed to request ");
                    message.append(VideoSearch.this.keyword);
                    message.append('.');
                    emitter.onError(new MessageException(message.toString()));
                    return;
                }

                List items = VideoSearch.this.foundItems;
                // The previously found items are passed in with the parsed page, so each emission
                // builds on what was loaded before.
                emitter.onNext(o.v.f.a((Collection) items, (Iterable) VideoMappingKt.parseSearchResults(body.i())));
            }
        });
    }
}
