/*
 * URL span that, when clicked, passes its URL string to a supplied function. It does this in place
 * of URLSpan's own click behaviour.
 */
package app.ui.links;

import android.text.style.URLSpan;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LinkSpan extends URLSpan {
    public final Function1<String, Unit> onLinkClick;

    public LinkSpan(String url, Function1<? super String, Unit> onLinkClick) {
        // super(url) runs before the null checks, so a null URL is stored first and then rejected.
        super(url);
        if (url == null) {
            Intrinsics.checkParameterIsNotNull(url, "url");
            throw null;
        }
        if (onLinkClick == null) {
            Intrinsics.checkParameterIsNotNull(onLinkClick, "onLinkClick");
            throw null;
        }
        this.onLinkClick = (Function1<String, Unit>) onLinkClick;
    }

    @Override
    public void onClick(View widget) {
        if (widget == null) {
            Intrinsics.checkParameterIsNotNull(widget, "widget");
            throw null;
        }
        String url = getURL();
        Intrinsics.checkExpressionValueIsNotNull(url, "url");
        // The function receives the URL exactly as it was given to the constructor.
        this.onLinkClick.invoke(url);
    }
}
