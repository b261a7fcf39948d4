/*
 * Finds which item id a video has inside one mylist, as a Single. On subscribe it requests the
 * mylist's items for the group, parses them with Gson, maps each item to a VideoInfo in the same
 * order, and looks for the first whose id equals videoId. The Single succeeds with that entry's
 * item_id, or with videoId itself when no entry matches. Network, read and parse failures end it
 * with an error.
 */
package app.mylist.api;

import app.player.VideoMappingKt;
import app.comment.UrlBuilder;
import app.util.HttpRequests;
import com.google.gson.Gson;
import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.VideoInfo;
import com.sellelor.nicotap.nico.mylist.entity.mylistitem.ToriaezuMylistItem;
import com.sellelor.nicotap.nico.mylist.entity.mylistitem.ToriaezuMylistItemFull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class MylistSearchSource<T> implements SingleOnSubscribe<String> {
    /**
     * Only its BASE_URL is read, to build the list endpoint.
     */
    public final MyListApi api;
    public final String groupId;
    public final String videoId;

    public MylistSearchSource(MyListApi myListApi, String groupId, String videoId) {
        this.api = myListApi;
        this.groupId = groupId;
        this.videoId = videoId;
    }

    @Override
    public final void subscribe(final SingleEmitter<String> emitter) {
        if (emitter != null) {
            UrlBuilder url = new UrlBuilder(this.api.BASE_URL + "/list");
            url.addParam("item_type", "0");
            // The group id is added as a query parameter; each subscription sends one new request.
            url.addParam("group_id", this.groupId);
            Nicotap.getAccount().enqueue(HttpRequests.request(url.build()), new Callback() {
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
                    if (call != null) {
                        if (response != null) {
                            try {
                                // Gson returns null for a missing or empty body, so the next line
                                // then throws a NullPointerException that the catch turns into
                                // onError.
                                ToriaezuMylistItemFull myListItems = new Gson()
                                        .fromJson(response.body() == null ? null :
                                                        response.body().string(),
                                                ToriaezuMylistItemFull.class);
                                Iterable<ToriaezuMylistItem> items = myListItems.getMylistitem();
                                // collectionSizeOrDefault sizes the list to the item count when
                                // items is a Collection, and otherwise uses 10 as a starting
                                // capacity.
                                Collection<VideoInfo> videoInfos = new ArrayList(
                                        CollectionsKt.collectionSizeOrDefault(items, 10));
                                Iterator iterator = items.iterator();
                                // videoInfos keeps the order of the parsed items, so a position in
                                // it is also a position in getMylistitem().
                                while (iterator.hasNext()) {
                                    Object item = iterator.next();
                                    videoInfos.add(VideoMappingKt
                                            .fromToriaezuMylistItem((ToriaezuMylistItem)
                                                    item));
                                }
                                // A linear search for the first match: index ends at the position
                                // of the first VideoInfo whose id equals videoId, or -1 if none
                                // does. For items [A, B, C] where only B's id matches, the loop
                                // checks A, adds one, then stops on B with index 1.
                                int index = 0;
                                Iterator it = videoInfos.iterator();
                                while (true) {
                                    if (!it.hasNext()) {
                                        index = -1;
                                        break;
                                    } else if (Intrinsics
                                            .areEqual(((VideoInfo) it.next()).getId(),
                                                    MylistSearchSource.this.videoId)) {
                                        break;
                                    } else {
                                        ++index;
                                    }
                                }
                                // Emits the item id of the matching entry, or the video id when it is not in the list
                                if (index == -1) {
                                    emitter.onSuccess(MylistSearchSource.this.videoId);
                                    return;
                                } else {
                                    // getMylistitem() is read again here; index 1 from the example
                                    // picks B and emits B's item_id.
                                    emitter.onSuccess(((ToriaezuMylistItem) myListItems.getMylistitem()
                                            .get(index)).getItem_id());
                                    return;
                                }
                            } catch (Exception e) {
                                // Catches failures from reading the body, parsing, mapping and the
                                // lookup, so none escape onResponse.
                                emitter.onError(e);
                                return;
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
            });
        } else {
            Intrinsics.checkParameterIsNotNull(emitter, "emitter");
            throw null;
        }
    }
}
