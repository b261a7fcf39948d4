package app.mylist.api;

import app.player.VideoMappingKt;
import app.follow.SortOrder;
import app.comment.UrlBuilder;

import b.d.b.d.g.a.ug;

import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.VideoInfo;
import com.sellelor.nicotap.nico.mylist.entity.mylistitem.MyListItem;
import com.sellelor.nicotap.nico.mylist.entity.mylistitem.MyListItemFull;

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
public final class MylistIdFetcher<T> implements l.a.h_2<T> {
    public final String mylistId;
    public final SortOrder sortOrder;

    final class ListCallback implements r.g_2 {
        final l.a.g_2<List<VideoInfo>> emitter;

        ListCallback(l.a.g_2<List<VideoInfo>> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void a(r.f call, IOException e) {
            this.emitter.a(e);
        }

        @Override
        public void a(r.f call, j0 response) {
            List iterable = null;
            try {
                l0 responseBody = response.m;
                String json = responseBody != null ? responseBody.i() : null;
                Iterable items = new b.d.d.j_2().a(json, MyListItemFull.class).getList();
                if (items != null) {
                    ArrayList videos = new ArrayList<>(ug.a(items, 10));
                    iterable = videos;
                    for (MyListItem item : (Iterable<MyListItem>) items) {
                        videos.add(VideoMappingKt.fromMyListItem(item));
                    }
                }
                if (iterable == null) {
                    this.emitter.a(o.v.l_2.f);
                    this.emitter.a();
                    return;
                }
                // Orders without a comparator keep the list as received
                switch (MylistIdFetcher.this.sortOrder.ordinal()) {
                    case 0:
                        iterable = o.v.f.a((Iterable) iterable, (Comparator) new VideoInfoListComparator(5));
                        break;
                    case 1:
                        iterable = o.v.f.a((Iterable) iterable, (Comparator) new VideoInfoListComparator(0));
                        break;
                    case 2:
                        iterable = o.v.f.a((Iterable) iterable, (Comparator) new VideoInfoListComparator(6));
                        break;
                    case 3:
                        iterable = o.v.f.a((Iterable) iterable, (Comparator) new VideoInfoListComparator(1));
                        break;
                    case 4:
                        iterable = o.v.f.a((Iterable) iterable, (Comparator) new VideoInfoListComparator(7));
                        break;
                    case 5:
                        iterable = o.v.f.a((Iterable) iterable, (Comparator) new VideoInfoListComparator(2));
                        break;
                    case 8:
                        iterable = o.v.f.a((Iterable) iterable, (Comparator) new VideoInfoListComparator(8));
                        break;
                    case 9:
                        iterable = o.v.f.a((Iterable) iterable, (Comparator) new VideoInfoListComparator(3));
                        break;
                    case 12:
                        iterable = o.v.f.a((Iterable) iterable, (Comparator) new VideoInfoListComparator(9));
                        break;
                    case 13:
                        iterable = o.v.f.a((Iterable) iterable, (Comparator) new VideoInfoListComparator(4));
                        break;
                    default:
                        break;
                }
                this.emitter.a(iterable);
                this.emitter.a();
            } catch (Exception e) {
                this.emitter.a(e);
            }
        }
    }

    public MylistIdFetcher(String str, SortOrder sortOrder) {
        this.mylistId = str;
        this.sortOrder = sortOrder;
    }

    @Override
    public final void a(l.a.g_2<List<VideoInfo>> emitter) {
        g0 request = b.c.b.a.a.b(new UrlBuilder(b.c.b.a.a.a("https://flapi.nicovideo.jp/api/watch/mylistvideo?id=")
                .append(this.mylistId).toString()).build());
        Nicotap instance = Nicotap.instance;
        Nicotap.getAccount().enqueue(request, new ListCallback(emitter));
    }
}
