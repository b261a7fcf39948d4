package app.mylist.api;

import app.player.VideoMappingKt;
import app.follow.SortOrder;
import app.comment.UrlBuilder;

import b.d.b.d.g.a.ug;

import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.VideoInfo;
import com.sellelor.nicotap.nico.mylist.entity.mylistitem.ToriaezuMylistItem;
import com.sellelor.nicotap.nico.mylist.entity.mylistitem.ToriaezuMylistItemFull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import r.g0;
import r.j0;
import r.l0;

@o.h_2(d1 = "\0\u0018\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012 \u0010\u0002\u001a\u001c\u0012\u0018\u0012\u0016\u0012\u0004\u0012\u00020\u0005 \u0006*\n\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u00040\u00040\u0003H\n\u00a2\u0006\u0002\b\u0007", d2 = {"<anonymous>",
        "", "emitter", "Lio/reactivex/ObservableEmitter;", "", "Lcom/sellelor/nicotap/nico/VideoInfo;",
        "kotlin.jvm.PlatformType", "subscribe"}, mv = {1, 1, 16})
public final class MylistVideosFetcher<T> implements l.a.h_2<T> {
    public final MylistApi api;
    public final SortOrder sortOrder;

    final class VideosCallback implements r.g_2 {
        final l.a.g_2<List<VideoInfo>> emitter;

        VideosCallback(l.a.g_2<List<VideoInfo>> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void a(r.f call, IOException e) {
            this.emitter.a(e);
        }

        @Override
        public void a(r.f call, j0 response) {
            try {
                l0 responseBody = response.m;
                String json = responseBody != null ? responseBody.i() : null;
                Iterable items = new b.d.d.j_2().a(json, ToriaezuMylistItemFull.class).getMylistitem();
                ArrayList videos = new ArrayList<>(ug.a(items, 10));
                List body = videos;
                for (ToriaezuMylistItem item : (Iterable<ToriaezuMylistItem>) items) {
                    videos.add(VideoMappingKt.fromToriaezuMylistItem(item));
                }
                // Orders without a comparator keep the list as received
                switch (MylistVideosFetcher.this.sortOrder.ordinal()) {
                    case 0:
                        body = o.v.f.a((Iterable) body, (Comparator) new VideoInfoComparator(5));
                        break;
                    case 1:
                        body = o.v.f.a((Iterable) body, (Comparator) new VideoInfoComparator(0));
                        break;
                    case 2:
                        body = o.v.f.a((Iterable) body, (Comparator) new VideoInfoComparator(6));
                        break;
                    case 3:
                        body = o.v.f.a((Iterable) body, (Comparator) new VideoInfoComparator(1));
                        break;
                    case 4:
                        body = o.v.f.a((Iterable) body, (Comparator) new VideoInfoComparator(7));
                        break;
                    case 5:
                        body = o.v.f.a((Iterable) body, (Comparator) new VideoInfoComparator(2));
                        break;
                    case 8:
                        body = o.v.f.a((Iterable) body, (Comparator) new VideoInfoComparator(8));
                        break;
                    case 9:
                        body = o.v.f.a((Iterable) body, (Comparator) new VideoInfoComparator(3));
                        break;
                    case 12:
                        body = o.v.f.a((Iterable) body, (Comparator) new VideoInfoComparator(9));
                        break;
                    case 13:
                        body = o.v.f.a((Iterable) body, (Comparator) new VideoInfoComparator(4));
                        break;
                    default:
                        break;
                }
                this.emitter.a(body);
                this.emitter.a();
            } catch (Exception e) {
                this.emitter.a(e);
            }
        }
    }

    public MylistVideosFetcher(MylistApi mylistApi, SortOrder sortOrder) {
        this.api = mylistApi;
        this.sortOrder = sortOrder;
    }

    @Override
    public final void a(l.a.g_2<List<VideoInfo>> emitter) {
        g0 request = b.c.b.a.a.b(new UrlBuilder(b.c.b.a.a.a(new StringBuilder(), this.api.baseUrl, "/list")).build());
        Nicotap instance = Nicotap.instance;
        Nicotap.getAccount().enqueue(request, new VideosCallback(emitter));
    }
}
