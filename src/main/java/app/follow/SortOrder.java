/*
 * Lists the sort orders for video lists, each pairing a Japanese label with the value VideoSearch
 * sends as its _sort parameter. Extra static fields give other names to the same constants, and
 * the Companion builds the default selection that orders() returns.
 */
package app.follow;

import java.util.Arrays;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum SortOrder {
    /**
     * Each BIG order sends the bare field name and each SMALL order prefixes it with %2b, the
     * percent-encoded '+'; for example VIEW_COUNT_SMALL sends %2bviewCounter. START_TIME_* reuse
     * the startTime query of UPLOAD_TIME_*, and REGISTERED_TIME_* carry an empty query.
     */
    MYLIST_COUNT_BIG("マイリストが多い順", "mylistCounter"), MYLIST_COUNT_SMALL("マイリストが少ない順", "%2bmylistCounter"), VIEW_COUNT_BIG("再生数が多い順", "viewCounter"), VIEW_COUNT_SMALL("再生数が少ない順", "%2bviewCounter"), COMMENT_COUNT_BIG("コメント数が多い順", "commentCounter"), COMMENT_COUNT_SMALL("コメント数が少ない順", "%2bcommentCounter"), LAST_COMMENT_TIME_BIG("コメントが新しい順", "lastCommentTime"), LAST_COMMENT_TIME_SMALL("コメントが古い順", "%2blastCommentTime"), DURATION_BIG("動画が長い順", "lengthSeconds"), DURATION_SMALL("動画が短い順", "%2blengthSeconds"), UPLOAD_TIME_BIG("投稿日時が新しい順", "startTime"), UPLOAD_TIME_SMALL("投稿日時が古い順", "%2bstartTime"), REGISTERED_TIME_BIG("登録日時が新しい順", ""), REGISTERED_TIME_SMALL("登録日時が古い順", ""), START_TIME_BIG("開場時刻が新しい順", "startTime"), START_TIME_SMALL("開場時刻が古い順", "%2bstartTime");

    public static final Companion Companion = new Companion(null);

    /** The orders under the names the order list (OrderAdapter) uses. */
    public static final SortOrder CREATED_NEW = REGISTERED_TIME_BIG;
    public static final SortOrder CREATED_OLD = REGISTERED_TIME_SMALL;
    public static final SortOrder UPLOADED_NEW = UPLOAD_TIME_BIG;
    public static final SortOrder UPLOADED_OLD = UPLOAD_TIME_SMALL;
    public static final SortOrder LAST_COMMENTED_NEW = LAST_COMMENT_TIME_BIG;
    public static final SortOrder LAST_COMMENTED_OLD = LAST_COMMENT_TIME_SMALL;
    public static final SortOrder VIEW_COUNT_MORE = VIEW_COUNT_BIG;
    public static final SortOrder VIEW_COUNT_FEW = VIEW_COUNT_SMALL;
    public static final SortOrder MYLIST_MORE = MYLIST_COUNT_BIG;
    public static final SortOrder MYLIST_FEW = MYLIST_COUNT_SMALL;
    public static final SortOrder COMMENT_COUNT_MORE = COMMENT_COUNT_BIG;
    public static final SortOrder COMMENT_COUNT_FEW = COMMENT_COUNT_SMALL;
    public static final SortOrder DURATION_LONG = DURATION_BIG;
    public static final SortOrder DURATION_SHORT = DURATION_SMALL;
    /**
     * The TOTAL_DURATION aliases point at the same constants as DURATION_LONG and DURATION_SHORT,
     * so comparing them with == gives true.
     */
    public static final SortOrder TOTAL_DURATION_LONG = DURATION_BIG;
    public static final SortOrder TOTAL_DURATION_SHORT = DURATION_SMALL;
    public final String text;
    /**
     * The value VideoSearch places in its _sort URL parameter.
     */
    public final String query;

    /** The orders a video list offers (Companion.getDefaultOrders()). */
    public static List<SortOrder> orders() {
        return Companion.getDefaultOrders();
    }

    SortOrder(String text, String query) {
        this.text = text;
        this.query = query;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Returns twelve of the sixteen constants in this fixed order, leaving out
         * REGISTERED_TIME_* and START_TIME_*; Arrays.asList gives a fixed-size list, so callers
         * cannot add or remove entries, and each call builds a new one.
         */
        public final List<SortOrder> getDefaultOrders() {
            return Arrays.asList(new SortOrder[]{SortOrder.UPLOAD_TIME_BIG, SortOrder.VIEW_COUNT_BIG, SortOrder.MYLIST_COUNT_BIG, SortOrder.LAST_COMMENT_TIME_BIG, SortOrder.LAST_COMMENT_TIME_SMALL, SortOrder.VIEW_COUNT_SMALL, SortOrder.COMMENT_COUNT_BIG, SortOrder.COMMENT_COUNT_SMALL, SortOrder.MYLIST_COUNT_SMALL, SortOrder.UPLOAD_TIME_SMALL, SortOrder.DURATION_BIG, SortOrder.DURATION_SMALL});
        }
    }
}
