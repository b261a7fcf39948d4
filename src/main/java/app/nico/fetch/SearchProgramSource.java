package app.nico.fetch;

import app.comment.UrlBuilder;
import app.player.ProgramInfo;
import app.follow.SearchField;
import app.follow.SortOrder;
import app.error.MessageException;

import b.d.b.d.g.a.ug;
import b.d.d.Gson;

import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.entity.SupplierType;
import com.sellelor.nicotap.nico.nama.entity.SearchResult.Data;
import com.sellelor.nicotap.nico.nama.entity.SearchResult.SearchResultFull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import o.Metadata;
import o.f0.k_2;
import o.z.c.Intrinsics;

import r.g0;
import r.j0;
import r.l0;

@Metadata(d1 = "\0\u0018\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012 \u0010\u0002\u001a\u001c\u0012\u0018\u0012\u0016\u0012\u0004\u0012\u00020\u0005 \u0006*\n\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u00040\u00040\u0003H\n\u00a2\u0006\u0002\b\u0007", d2 = {"<anonymous>",
        "", "emitter", "Lio/reactivex/ObservableEmitter;", "", "Lcom/sellelor/nicotap/nico/ProgramInfo;",
        "kotlin.jvm.PlatformType", "subscribe"}, mv = {1, 1, 16})
public final class SearchProgramSource<T> implements l.a.h_2<List<ProgramInfo>> {
   public final SortOrder searchQuery;
   public final List results;
   public final String keyword;

   public SearchProgramSource(SortOrder searchQuery, List results, String keyword) {
      this.searchQuery = searchQuery;
      this.results = results;
      this.keyword = keyword;
   }

   @Override
   public final void a(final l.a.g_2<List<ProgramInfo>> emitter) {
      if (emitter == null) {
         Intrinsics.a("emitter");
         throw null;
      }

      List targets = ug.g(new SearchField[]{SearchField.TITLE, SearchField.TAG});
      if (targets == null) {
         Intrinsics.a("targets");
         throw null;
      }
      String targetList;
      if (targets.contains(SearchField.DESCRIPTION)) {
         targetList = "description,";
      } else {
         targetList = "";
      }
      if (targets.contains(SearchField.TAG)) {
         targetList = targetList + "tags,";
      }
      String targetParam = k_2.b(targets.contains(SearchField.TITLE) ? targetList + "title," : targetList, ",");
      UrlBuilder urlBuilder = new UrlBuilder("https://api.search.nicovideo.jp/api/v2/live/contents/search");
      urlBuilder.addParam("targets", targetParam);
      urlBuilder.addParam("_sort", this.searchQuery.query);
      urlBuilder.addParam("_limit", "100");
      urlBuilder.addParam("_offset", String.valueOf(this.results.size()));
      urlBuilder.addParam("_context", "nicotap");
      urlBuilder.addParam("q", this.keyword);
      urlBuilder.addParam("fields", "contentId,title,communityIcon,description,start_time,live_end_time,comment_counter,score_timeshift_reserved,provider_type,tags,member_only,viewCounter,timeshift_enabled");
      String url = urlBuilder.build();
      g0.a requestBuilder = new g0.a();
      requestBuilder.b(url + "&filters[liveStatus][0]=onair");
      requestBuilder.b();
      g0 request = requestBuilder.a();
      Nicotap.getAccount().enqueue(request, new r.g_2() {
         @Override
         public void a(r.f call, j0 response) {
            try {
               if (call == null) {
                  Intrinsics.a("call");
                  throw null;
               }
               if (response == null) {
                  Intrinsics.a("response");
                  throw null;
               }
               l0 body = response.m;
               if (body == null) {
                  throw new MessageException("Failed to request " + SearchProgramSource.this.keyword + '.');
               }
               String content = body.i();
               if (content == null) {
                  Intrinsics.a("content");
                  throw null;
               }
               Iterable data = new Gson().a(content, SearchResultFull.class).getData();
               ArrayList<ProgramInfo> programs = new ArrayList<>(ug.a(data, 10));
               for (Data item : (Iterable<Data>) data) {
                  String startTime = item.getStartTime();
                  t.b.a.b0.b_2 formatter = t.b.a.b0.h_2.e0;
                  if (!formatter.d) {
                     formatter = new t.b.a.b0.b_2(formatter.a, formatter.b, formatter.c, true, formatter.e_3, null, formatter.g, formatter.h);
                  }
                  t.b.a.x.c startDateTime = t.b.a.b_2.a(startTime, formatter);
                  Intrinsics.a(startDateTime, "DateTime.parse(it.startTime).toDateTime()");
                  long startSeconds = startDateTime.iMillis / 1000;
                  String communityIcon = item.getCommunityIcon();
                  if (communityIcon == null) {
                     communityIcon = "aaa";
                  }
                  // The tenth argument is the number of minutes since the start
                  programs.add(new ProgramInfo(item.getTitle(), item.getContentId(),
                          k_2.a(item.getDescription(), "<br />", "\u3000", false, 4), "id", true,
                          communityIcon, SupplierType.COMMUNITY,
                          Integer.valueOf(item.getViewCounter()), Integer.valueOf(item.getCommentCounter()),
                          Integer.valueOf((int) (System.currentTimeMillis() / 1000 - startSeconds) / 60), 0,
                          item.getDescription()));
               }
               emitter.a(o.v.f.a((Collection) SearchProgramSource.this.results, (Iterable) programs));
               emitter.a();
            } catch (Throwable thrown) {
               throw sneakyThrow(thrown);
            }
         }

         @Override
         public void a(r.f call, IOException e) {
            if (call == null) {
               Intrinsics.a("call");
               throw null;
            }
            if (e == null) {
               Intrinsics.a("e");
               throw null;
            }
            emitter.a(e);
         }

         // Rethrows checked exceptions without declaring them
         @SuppressWarnings("unchecked")
         private <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
            throw (E) thrown;
         }
      });
   }
}
