package app.mylist.api;

import app.player.VideoMappingKt;
import app.follow.SortOrder;
import app.comment.UrlBuilder;
import app.util.HttpRequests;

import com.google.gson.Gson;
import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.VideoInfo;
import com.sellelor.nicotap.nico.mylist.entity.mylistitem.ToriaezuMylistItem;
import com.sellelor.nicotap.nico.mylist.entity.mylistitem.ToriaezuMylistItemFull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.collections.CollectionsKt;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@kotlin.Metadata(d1 = "\0\u0018\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012 \u0010\u0002\u001a\u001c\u0012\u0018\u0012\u0016\u0012\u0004\u0012\u00020\u0005 \u0006*\n\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u00040\u00040\u0003H\n\u00a2\u0006\u0002\b\u0007", d2 = {"<anonymous>",
        "", "emitter", "Lio/reactivex/ObservableEmitter;", "", "Lcom/sellelor/nicotap/nico/VideoInfo;",
        "kotlin.jvm.PlatformType", "subscribe"}, mv = {1, 1, 16})
public final class MylistVideosFetcher implements ObservableOnSubscribe<List<VideoInfo>> {
    public final MylistApi api;
    public final SortOrder sortOrder;

    final class VideosCallback implements Callback {
        final ObservableEmitter<List<VideoInfo>> emitter;

        VideosCallback(ObservableEmitter<List<VideoInfo>> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            this.emitter.onError(e);
        }

        @Override
        public void onResponse(Call call, Response response) {
            try {
                ResponseBody responseBody = response.body();
                String json = responseBody != null ? responseBody.string() : null;
                Iterable items = new Gson().fromJson(json, ToriaezuMylistItemFull.class).getMylistitem();
                ArrayList videos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                List body = videos;
                for (ToriaezuMylistItem item : (Iterable<ToriaezuMylistItem>) items) {
                    videos.add(VideoMappingKt.fromToriaezuMylistItem(item));
                }
                // Orders without a comparator keep the list as received
                switch (MylistVideosFetcher.this.sortOrder.ordinal()) {
                    case 0:
                        body = CollectionsKt.sortedWith(body, new VideoInfoComparator(5));
                        break;
                    case 1:
                        body = CollectionsKt.sortedWith(body, new VideoInfoComparator(0));
                        break;
                    case 2:
                        body = CollectionsKt.sortedWith(body, new VideoInfoComparator(6));
                        break;
                    case 3:
                        body = CollectionsKt.sortedWith(body, new VideoInfoComparator(1));
                        break;
                    case 4:
                        body = CollectionsKt.sortedWith(body, new VideoInfoComparator(7));
                        break;
                    case 5:
                        body = CollectionsKt.sortedWith(body, new VideoInfoComparator(2));
                        break;
                    case 8:
                        body = CollectionsKt.sortedWith(body, new VideoInfoComparator(8));
                        break;
                    case 9:
                        body = CollectionsKt.sortedWith(body, new VideoInfoComparator(3));
                        break;
                    case 12:
                        body = CollectionsKt.sortedWith(body, new VideoInfoComparator(9));
                        break;
                    case 13:
                        body = CollectionsKt.sortedWith(body, new VideoInfoComparator(4));
                        break;
                    default:
                        break;
                }
                this.emitter.onNext(body);
                this.emitter.onComplete();
            } catch (Exception e) {
                this.emitter.onError(e);
            }
        }
    }

    public MylistVideosFetcher(MylistApi mylistApi, SortOrder sortOrder) {
        this.api = mylistApi;
        this.sortOrder = sortOrder;
    }

    @Override
    public final void subscribe(ObservableEmitter<List<VideoInfo>> emitter) {
        Request request = HttpRequests.request(new UrlBuilder(HttpRequests.concat(new StringBuilder(), this.api.baseUrl, "/list")).build());
        Nicotap.getAccount().enqueue(request, new VideosCallback(emitter));
    }
}
