package app.nico.fetch;

import app.comment.UrlBuilder;
import app.player.ProgramInfo;
import app.follow.SearchField;
import app.follow.SortOrder;
import app.error.MessageException;

import com.google.gson.Gson;

import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.entity.SupplierType;
import com.sellelor.nicotap.nico.nama.entity.SearchResult.Data;
import com.sellelor.nicotap.nico.nama.entity.SearchResult.SearchResultFull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

@Metadata(d1 = "\0\u0018\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012 \u0010\u0002\u001a\u001c\u0012\u0018\u0012\u0016\u0012\u0004\u0012\u00020\u0005 \u0006*\n\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u00040\u00040\u0003H\n\u00a2\u0006\u0002\b\u0007", d2 = {"<anonymous>",
        "", "emitter", "Lio/reactivex/ObservableEmitter;", "", "Lcom/sellelor/nicotap/nico/ProgramInfo;",
        "kotlin.jvm.PlatformType", "subscribe"}, mv = {1, 1, 16})
public final class SearchProgramSource<T> implements io.reactivex.ObservableOnSubscribe<List<ProgramInfo>> {
   public final SortOrder sortOrder;
   public final List results;
   public final String keyword;

   public SearchProgramSource(SortOrder sortOrder, List results, String keyword) {
      this.sortOrder = sortOrder;
      this.results = results;
      this.keyword = keyword;
   }

   @Override
   public final void subscribe(final io.reactivex.ObservableEmitter<List<ProgramInfo>> emitter) {
      if (emitter == null) {
         Intrinsics.checkParameterIsNotNull(emitter, "emitter");
         throw null;
      }

      List targets = Arrays.asList(new SearchField[]{SearchField.TITLE, SearchField.TAG});
      if (targets == null) {
         Intrinsics.checkParameterIsNotNull(targets, "targets");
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
      String targetParam = StringsKt.removeSuffix(targets.contains(SearchField.TITLE) ? targetList + "title," : targetList, ",");
      UrlBuilder urlBuilder = new UrlBuilder("https://api.search.nicovideo.jp/api/v2/live/contents/search");
      urlBuilder.addParam("targets", targetParam);
      urlBuilder.addParam("_sort", this.sortOrder.query);
      urlBuilder.addParam("_limit", "100");
      urlBuilder.addParam("_offset", String.valueOf(this.results.size()));
      urlBuilder.addParam("_context", "nicotap");
      urlBuilder.addParam("q", this.keyword);
      urlBuilder.addParam("fields", "contentId,title,communityIcon,description,start_time,live_end_time,comment_counter,score_timeshift_reserved,provider_type,tags,member_only,viewCounter,timeshift_enabled");
      String url = urlBuilder.build();
      Request.Builder requestBuilder = new Request.Builder();
      requestBuilder.url(url + "&filters[liveStatus][0]=onair");
      requestBuilder.get();
      Request request = requestBuilder.build();
      Nicotap.getAccount().enqueue(request, new okhttp3.Callback() {
         @Override
         public void onResponse(okhttp3.Call call, Response response) {
            try {
               if (call == null) {
                  Intrinsics.checkParameterIsNotNull(call, "call");
                  throw null;
               }
               if (response == null) {
                  Intrinsics.checkParameterIsNotNull(response, "response");
                  throw null;
               }
               ResponseBody body = response.body();
               if (body == null) {
                  throw new MessageException("Failed to request " + SearchProgramSource.this.keyword + '.');
               }
               String content = body.string();
               if (content == null) {
                  Intrinsics.checkParameterIsNotNull(content, "content");
                  throw null;
               }
               Iterable<Data> data = new Gson().fromJson(content, SearchResultFull.class).getData();
               ArrayList<ProgramInfo> programs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
               for (Data item : data) {
                  String startTime = item.getStartTime();
                  DateTimeFormatter formatter = ISODateTimeFormat.dateTimeParser();
                  if (!formatter.isOffsetParsed()) {
                     formatter = formatter.withOffsetParsed();
                  }
                  BaseDateTime startDateTime = DateTime.parse(startTime, formatter);
                  Intrinsics.checkExpressionValueIsNotNull(startDateTime, "DateTime.parse(it.startTime).toDateTime()");
                  long startSeconds = startDateTime.getMillis() / 1000;
                  String communityIcon = item.getCommunityIcon();
                  if (communityIcon == null) {
                     communityIcon = "aaa";
                  }
                  // The tenth argument is the number of minutes since the start
                  programs.add(new ProgramInfo(item.getTitle(), item.getContentId(),
                          StringsKt.replace(item.getDescription(), "<br />", "\u3000", false), "id", true,
                          communityIcon, SupplierType.COMMUNITY,
                          Integer.valueOf(item.getViewCounter()), Integer.valueOf(item.getCommentCounter()),
                          Integer.valueOf((int) (System.currentTimeMillis() / 1000 - startSeconds) / 60), 0,
                          item.getDescription()));
               }
               emitter.onNext(CollectionsKt.plus(SearchProgramSource.this.results, programs));
               emitter.onComplete();
            } catch (Throwable thrown) {
               emitter.onError(thrown);
            }
         }

         @Override
         public void onFailure(okhttp3.Call call, IOException e) {
            if (call == null) {
               Intrinsics.checkParameterIsNotNull(call, "call");
               throw null;
            }
            if (e == null) {
               Intrinsics.checkParameterIsNotNull(e, "e");
               throw null;
            }
            emitter.onError(e);
         }
      });
   }
}
