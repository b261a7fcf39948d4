/*
 * Pairs a MaterialDialog with its message TextView so that helpers can style the message. Both
 * arguments must be non-null, and a null throws before any field is set.
 */
package app.ui.dialog;

import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DialogMessage {
    public final MaterialDialog dialog;
    /**
     * Starts false and is set to true by DialogLinkSetup once link handling is installed.
     */
    public boolean linkified;
    public final TextView messageView;

    public DialogMessage(MaterialDialog dialog, TextView messageTextView) {
        if (dialog == null) {
            Intrinsics.checkParameterIsNotNull(dialog, "dialog");
            throw null;
        }
        if (messageTextView == null) {
            Intrinsics.checkParameterIsNotNull(messageTextView, "messageTextView");
            throw null;
        }
        this.dialog = dialog;
        this.messageView = messageTextView;
    }
}
