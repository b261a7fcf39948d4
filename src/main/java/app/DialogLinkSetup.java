/*
 * Makes the links in a DialogMessage's text clickable and sends each click to PurchaseLinkHandler.
 * It marks the message as linkified and installs a LinkTransformationMethod built around that
 * handler. It also sets the link movement method so that taps reach the link spans.
 */
package app;

import android.text.method.LinkMovementMethod;

import app.ui.dialog.DialogMessage;
import app.ui.links.LinkTransformationMethod;

import kotlin.jvm.internal.Intrinsics;

public final class DialogLinkSetup extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final DialogLinkSetup INSTANCE = new DialogLinkSetup();

    public DialogLinkSetup() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        final DialogMessage dialogMessage = (DialogMessage) obj;
        if (dialogMessage == null) {
            Intrinsics.checkParameterIsNotNull(dialogMessage, "$receiver");
            throw null;
        }
        final kotlin.jvm.functions.Function1 onLinkClick = PurchaseLinkHandler.INSTANCE;
        dialogMessage.linkified = true;
        dialogMessage.messageView.setTransformationMethod(new LinkTransformationMethod(onLinkClick));
        // Without LinkMovementMethod the text view does not pass taps to its clickable spans, so
        // the handler would never run.
        dialogMessage.messageView.setMovementMethod(LinkMovementMethod.getInstance());
        return kotlin.Unit.INSTANCE;
    }
}
