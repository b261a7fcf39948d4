package app.nico.fetch;

import b.d.d.Gson;

import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.nama.entity.LeoProps.LeoProps;

import app.player.Callback;
import app.nico.parser.DomParser;

import java.io.IOException;
import java.util.Iterator;

import o.f0.k_2;
import o.z.c.Intrinsics;

import r.j0;
import r.l0;

import t.c.d.m_2;

/**
 * Parses a user page. It reports restricted pages and a missing login as errors, and otherwise
 * pairs the embedded props with the user id from the profile link.
 */
public final class UserPageCallback implements r.g_2 {

    public final Callback<o.k_2<LeoProps, Integer>> callback;

    public UserPageCallback(Callback<o.k_2<LeoProps, Integer>> callback) {
        this.callback = callback;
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
        callback.onError(e);
    }

    @Override
    public void a(r.f call, j0 response) {
        try {
            Integer userId = null;
            if (call == null) {
                Intrinsics.a("call");
                throw null;
            }
            if (response == null) {
                Intrinsics.a("response");
                throw null;
            }
            l0 body = response.m;
            // An empty body or empty content returns without calling the callback, so the caller
            // gets neither success nor error.
            if (body == null) {
                return;
            }
            String content = body.i();
            if (content == null) {
                return;
            }

            // Restricted pages are reported before any anchor is scanned.
            if (DomParser.isRestricted(content)) {
                callback.onError(new DomParser.CommunityRestrictedException());
                return;
            }
            Iterable anchors = o.d0.t.b.y0.m.l1.a.f(content).g("a");
            Intrinsics.a(anchors, "document.getElementsByTag(\"a\")");
            Iterator iterator = anchors.iterator();
            m_2 userAnchor;
            while (true) {
                if (!iterator.hasNext()) {
                    userAnchor = null;
                    break;
                }
                t.c.d.i_2 anchor = (t.c.d.i_2) iterator.next();
                String className = anchor.b("class").trim();
                Intrinsics.a(className, "a.className()");
                // The first anchor whose class matches wins, and later matches are ignored.
                if (k_2.a((CharSequence) className, (CharSequence) "user-name-anchor", false, 2)) {
                    userAnchor = anchor;
                    break;
                }
            }

            // If no anchor matched, userId stays null and success is still reported. A link ending
            // in "/12345" gives 12345, while a non-numeric ending makes parseInt throw.
            if (userAnchor != null) {
                String href = userAnchor.b("href");
                Intrinsics.a(href, "a.attr(\"href\")");
                // The user id is the last path segment of the profile link
                userId = Integer.parseInt((String) o.v.f.c(k_2.a(href, new String[]{"/"}, false, 0, 6)));
            }

            if (DomParser.isRestricted(content)) {
                throw new DomParser.CommunityRestrictedException();
            }

            LeoProps props = new Gson().a(o.d0.t.b.y0.m.l1.a.f(content).e("embedded-data").b("data-props").toString(), LeoProps.class);
            Intrinsics.a(props, "Gson().fromJson(props.to\u2026(), LeoProps::class.java)");
            String id = props.getUser().getId();
            // A null user id is treated as not being logged in.
            if (id == null) {
                callback.onError(new Exception("ログインが必要です"));
                return;
            }
            // This only ever sets the premium flag to true and never clears it.
            if (k_2.a((CharSequence) content, (CharSequence) "\"member_status\":\"premium\"", false, 2)) {
                Nicotap.isPremium = true;
            }
            // The shared account's user id is overwritten before success is reported.
            Nicotap.getAccount().userId = id;
            callback.onSuccess(new o.k_2<>(props, userId));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
