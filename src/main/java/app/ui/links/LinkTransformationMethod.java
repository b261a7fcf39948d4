/*
 * getTransformation ignores source and works on the TextView's current text. When that text is a
 * Spannable, it swaps each URLSpan in place for a LinkSpan with the same URL and range, and
 * returns that same Spannable; otherwise it returns source unchanged.
 */
package app.ui.links;

import android.graphics.Rect;
import android.text.Spannable;
import android.text.method.TransformationMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Replaces every link of a TextView's text with a LinkSpan, so a tap on a link goes to onLinkClick
 * with the link's URL.
 */
public final class LinkTransformationMethod implements TransformationMethod {
    public final Function1<String, Unit> onLinkClick;

    public LinkTransformationMethod(Function1<? super String, Unit> onLinkClick) {
        this.onLinkClick = (Function1<String, Unit>) onLinkClick;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        if (!(view instanceof TextView)) {
            return source;
        }
        CharSequence text = ((TextView) view).getText();
        // Text that is not a Spannable cannot have its spans changed, so it is returned untouched.
        if (!(text instanceof Spannable)) {
            return source;
        }
        Spannable spannable = (Spannable) text;
        URLSpan[] spans = spannable.getSpans(0, ((TextView) view).length(), URLSpan.class);
        for (URLSpan span : spans) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            String url = span.getURL();
            // The URLSpan is removed first, so only the LinkSpan stays on that range to handle a
            // tap.
            spannable.removeSpan(span);
            // EXCLUSIVE_EXCLUSIVE keeps text typed at either end of the link out of it.
            spannable.setSpan(new LinkSpan(url, onLinkClick), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
    }
}
