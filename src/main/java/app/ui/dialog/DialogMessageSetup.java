package app.ui.dialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.message.DialogMessageSettings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The message settings block of MaterialDialog.message: the library hands it its own
 * DialogMessageSettings, and this passes the same dialog and message view on to a setup written
 * for DialogMessage (such as DialogLinkSetup).
 */
public final class DialogMessageSetup extends Lambda implements Function1 {
    public final MaterialDialog dialog;
    public final Function1 setup;

    public DialogMessageSetup(MaterialDialog dialog, Function1 setup) {
        super(1);
        this.dialog = dialog;
        this.setup = setup;
    }

    @Override
    public Object invoke(Object settings) {
        return setup.invoke(new DialogMessage(dialog, ((DialogMessageSettings) settings).getMessageTextView()));
    }
}
