/*
 * Turns the HTML of a ranking page into ProgramInfo objects, one per program card in document
 * order. The isUser flag picks which ranking list is read. Each card is then read with jsoup class
 * selectors for title, id, supplier, counts and elapsed time, and its position gives a 1-based
 * rank.
 */
package app.player;

import com.sellelor.nicotap.nico.entity.SupplierType;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public final class RankingParser {
    
    /**
     * Parses html and returns items.
     */
    @org.jetbrains.annotations.NotNull()
    public static final java.util.List<app.player.ProgramInfo> parseRanking(@org.jetbrains.annotations.NotNull()
    java.lang.String content, boolean isUser) {
        Element document = Jsoup.parse(content);
        // Selecting the list first keeps cards of the other list out; with no matching list or
        // cards the result is an empty list.
        Elements elements = (isUser ? document.select(".rk-RankingList-User")
                : document.select(".rk-RankingList-OfficialAndChannel")).select(".rk-ProgramCard_Info");
        ArrayList<ProgramInfo> programs = new ArrayList<>(elements.size());
        int index = 0;
        for (Element element : elements) {
            int rank = index + 1;
            String title = element.select(".rk-ProgramCard_DetailTitle").text();
            // A missing video_id element gives empty text, so id becomes just "lv".
            String id = "lv" + element.select(".video_id").text();
            String thumbnailUrl = element.select(".rk-ProgramCard_Thumbnail").select("img").attr("src");
            SupplierType type;
            // Checked in this order, so a URL containing both markers counts as COMMUNITY.
            if (thumbnailUrl.contains("usericon")) {
                type = SupplierType.COMMUNITY;
            } else if (thumbnailUrl.contains("program-pictures")) {
                type = SupplierType.OFFICIAL_CHANNEL;
            } else {
                type = SupplierType.CHANNEL;
            }
            String communityName = isUser ? element.select(".rk-ProgramCard_DetailUserName").text()
                    : element.select(".rk-ProgramCard_DetailChName").text();
            String href = element.select(".rk-ProgramCard_Detail a").attr("href");
            // Takes the last path segment of the link, e.g. "/a/b/xyz" gives "xyz"; an empty href
            // gives "".
            String communityId = CollectionsKt.last(StringsKt.split(href, new String[]{"/"}, false, 0));
            boolean isCommunity = type == SupplierType.COMMUNITY;
            // every supplier type but the first one gets its channel icon as thumbnail
            if (type.ordinal() != 0) {
                // This URL replaces the scraped thumbnail and is built from the communityId found
                // above.
                thumbnailUrl = "https://secure-dcdn.cdn.nimg.jp/comch/channel-icon/128x128/" + communityId + ".jpg";
            }
            String watchText = element.select(".rk-ProgramCard_DetailDataViewCount").text();
            // Example: " 1,234 " becomes "1234", and "-" becomes "", read as 0; any other
            // non-digit text makes parseInt throw NumberFormatException.
            String watch = StringsKt.trim((CharSequence) watchText).toString().replace("-", "").replace(",", "");
            int watchCount = 0;
            if (watch.length() != 0) {
                watchCount = Integer.parseInt(watch);
            }
            String commentText = element.select(".rk-ProgramCard_DetailDataCommentCount").text();
            String comment = StringsKt.trim((CharSequence) commentText).toString().replace("-", "").replace(",", "");
            int commentCount = comment.length() == 0 ? 0 : Integer.parseInt(comment);
            String timeText = element.select(".rk-ProgramCard_DetailTime").text();
            List<String> timeParts = StringsKt.split(timeText, new String[]{"\u6642\u9593", "\u5206\u7d4c\u904e"}, false, 0);
            int elapsedMinutes;
            // The text is split on two fixed separators, and a non-blank second piece means hours
            // then minutes. Example: pieces ["1", "25", ""] give 1 * 60 + 25 = 85, while ["25",
            // ""] give 25.
            if (!StringsKt.isBlank(timeParts.get(1))) {
                int hoursInMinutes = Integer.parseInt(timeParts.get(0)) * 60;
                elapsedMinutes = Integer.parseInt(timeParts.get(1)) + hoursInMinutes;
            } else {
                elapsedMinutes = Integer.parseInt(timeParts.get(0));
            }
            programs.add(new ProgramInfo(title, id, communityName, communityId, isCommunity, thumbnailUrl, type,
                    watchCount, commentCount, elapsedMinutes, rank, null));
            // index trails rank by one, so the next card gets rank + 1.
            index = rank;
        }
        return programs;
    }
}
