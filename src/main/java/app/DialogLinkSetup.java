package app;

import android.text.method.LinkMovementMethod;

import ui.dialog.DialogMessage;
import ui.links.LinkTransformationMethod;

import o.z.c.i_2;

public final class DialogLinkSetup extends o.z.c.j_2 implements o.z.b.l_2 {
    public static final DialogLinkSetup INSTANCE = new DialogLinkSetup();

    public DialogLinkSetup() {
        super(1);
    }

    @Override
    public Object b(Object obj) {
        final DialogMessage dialogMessage = (DialogMessage) obj;
        if (dialogMessage == null) {
            i_2.a("$receiver");
            throw null;
        }
        final o.z.b.l_2 onLinkClick = PurchaseLinkHandler.INSTANCE;
        dialogMessage.linkified = true;
        dialogMessage.messageView.setTransformationMethod(new LinkTransformationMethod(onLinkClick));
        dialogMessage.messageView.setMovementMethod(LinkMovementMethod.getInstance());
        return o.s_2.a;
    }
}
