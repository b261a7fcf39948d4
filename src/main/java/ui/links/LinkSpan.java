package ui.links;

import android.text.style.URLSpan;
import android.view.View;

import o.s_2;
import o.z.b.l_2;
import o.z.c.i_2;

public final class LinkSpan extends URLSpan {
    public final l_2<String, s_2> onLinkClick;

    public LinkSpan(String url, l_2<? super String, s_2> onLinkClick) {
        super(url);
        if (url == null) {
            i_2.a("url");
            throw null;
        }
        if (onLinkClick == null) {
            i_2.a("onLinkClick");
            throw null;
        }
        this.onLinkClick = (l_2<String, s_2>) onLinkClick;
    }

    @Override
    public void onClick(View widget) {
        if (widget == null) {
            i_2.a("widget");
            throw null;
        }
        l_2<String, s_2> callback = this.onLinkClick;
        String url = getURL();
        i_2.a(url, "url");
        callback.b(url);
    }
}
