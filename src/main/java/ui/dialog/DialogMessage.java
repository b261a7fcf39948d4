package ui.dialog;

import android.widget.TextView;

import b.a.a.d;

import o.z.c.i_2;

public final class DialogMessage {
    public final d dialog;
    public boolean linkified;
    public final TextView messageView;

    public DialogMessage(d dialog, TextView messageTextView) {
        if (dialog == null) {
            i_2.a("dialog");
            throw null;
        }
        if (messageTextView == null) {
            i_2.a("messageTextView");
            throw null;
        }
        this.dialog = dialog;
        this.messageView = messageTextView;
    }
}
