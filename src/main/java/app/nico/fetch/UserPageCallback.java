/*
 * Handles the HTTP reply for a user page. It reads a user id from the page's user-name link and
 * parses the embedded-data element's data-props JSON into LeoProps, then reports both as a Pair.
 * Along the way it sets the global premium flag and the account's user id. A restricted page, a
 * missing logged-in id or any exception goes to onError.
 */
package app.nico.fetch;

import com.google.gson.Gson;

import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.nama.entity.LeoProps.LeoProps;

import app.player.Callback;
import app.nico.parser.DomParser;

import java.io.IOException;
import java.util.Iterator;

import app.player.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

public final class UserPageCallback implements okhttp3.Callback {

    public final Callback<Pair<LeoProps, Integer>> callback;

    public UserPageCallback(Callback<Pair<LeoProps, Integer>> callback) {
        this.callback = callback;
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
        callback.onError(e);
    }

    @Override
    public void onResponse(okhttp3.Call call, Response response) {
        try {
            Integer userId = null;
            if (call == null) {
                Intrinsics.checkParameterIsNotNull(call, "call");
                throw null;
            }
            if (response == null) {
                Intrinsics.checkParameterIsNotNull(response, "response");
                throw null;
            }
            ResponseBody body = response.body();
            // Returning here calls neither onSuccess nor onError, so the wrapped callback gets no
            // result.
            if (body == null) {
                return;
            }
            String content = body.string();
            if (content == null) {
                return;
            }

            // A page without embedded-data has no props to read, so this is reported before any
            // parsing.
            if (DomParser.isRestricted(content)) {
                callback.onError(new DomParser.CommunityRestrictedException());
                return;
            }
            Iterable anchors = Jsoup.parse(content).getElementsByTag("a");
            Intrinsics.checkExpressionValueIsNotNull(anchors, "document.getElementsByTag(\"a\")");
            Iterator iterator = anchors.iterator();
            Node userAnchor;
            // Takes the first anchor whose class contains user-name-anchor. userAnchor stays null
            // when no anchor matches.
            while (true) {
                if (!iterator.hasNext()) {
                    userAnchor = null;
                    break;
                }
                Element anchor = (Element) iterator.next();
                String className = anchor.attr("class").trim();
                Intrinsics.checkExpressionValueIsNotNull(className, "a.className()");
                if (StringsKt.contains(className, "user-name-anchor", false)) {
                    userAnchor = anchor;
                    break;
                }
            }

            // For example, href /user/123 splits into "", user and 123, giving 123. A non-numeric
            // last segment throws NumberFormatException, which is caught below. Without the
            // anchor, the Pair's Integer stays null.
            if (userAnchor != null) {
                String href = userAnchor.attr("href");
                Intrinsics.checkExpressionValueIsNotNull(href, "a.attr(\"href\")");
                // The user id is the last path segment of the profile link
                userId = Integer.parseInt((String) CollectionsKt.last(StringsKt.split(href, new String[]{"/"}, false, 0)));
            }

            if (DomParser.isRestricted(content)) {
                throw new DomParser.CommunityRestrictedException();
            }

            // The page is parsed a second time here. The embedded-data element exists because
            // isRestricted returned false above.
            LeoProps props = new Gson().fromJson(Jsoup.parse(content).getElementById("embedded-data").attr("data-props").toString(), LeoProps.class);
            Intrinsics.checkExpressionValueIsNotNull(props, "Gson().fromJson(props.to\u2026(), LeoProps::class.java)");
            String id = props.getUser().getId();
            // A null id in props means no logged-in user. The message says login is required.
            if (id == null) {
                callback.onError(new Exception("ログインが必要です"));
                return;
            }
            // Premium is detected by a plain substring match on the raw page. The flag is only set
            // to true here, never reset.
            if (StringsKt.contains(content, "\"member_status\":\"premium\"", false)) {
                Nicotap.premium = true;
            }
            // The account's id comes from props, while the Pair's Integer comes from the link. The
            // two are read separately.
            Nicotap.getAccount().userId = id;
            callback.onSuccess(new Pair<>(props, userId));
        } catch (Exception thrown) {
            callback.onError(thrown);
        }
    }
}
