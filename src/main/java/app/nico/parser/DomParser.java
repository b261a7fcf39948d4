package app.nico.parser;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jsoup.Jsoup;

@Metadata(d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0005\u0018\0 \u00032\u00020\u0001:\u0003\u0003\u0004\u0005B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0006", d2 = {"Lcom/sellelor/nicotap/nico/parser/DomParser;",
        "", "()V", "Companion", "DomParsingFailedException", "ForbiddenAccessException", "app_release"}, mv = {1, 1, 16})
public final class DomParser {
   // A page without the embedded data element cannot be viewed
   public static final boolean isRestricted(String content) {
      if (content == null) {
         Intrinsics.checkParameterIsNotNull(content, "content");
         throw null;
      }
      return Jsoup.parse(content).getElementById("embedded-data") == null;
   }

   public static final class CommunityRestrictedException extends Exception {
      public CommunityRestrictedException() {
         super("コミュニティフォロワー限定番組です");
      }
   }
}
