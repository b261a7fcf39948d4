/*
 * A Function0 that, when invoked, shows a short error toast at the bottom centre of the screen
 * through Toasty, with the error icon and error colour. Every resource lookup uses the application
 * context. It returns Unit, so it can be handed to Extensions.runOnMain.
 */
package app.ui;

import android.view.Gravity;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import app.util.Extensions;


import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.R;

import es.dmoral.toasty.Toasty;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ErrorToast extends Lambda implements Function0 {
    public final String message;
    
    public ErrorToast(String message) {
        super(0);
        this.message = message;
    }
    
    @Override
    public Object invoke() {
        String text = this.message;
        // A null message is shown as an empty toast.
        if (text == null) {
            text = "";
        }
        
        // Error toasts have no longer form.
        Toast toast = Toasty.custom(Nicotap.getAppContext(), text, AppCompatResources.getDrawable(Nicotap.getAppContext(), R.drawable.toast_error_icon), ContextCompat.getColor(Nicotap.getAppContext(), R.color.errorToastColor), Nicotap.getAppContext().getColor(R.color.defaultTextColor), Toast.LENGTH_SHORT, true, true);
        // The y offset is 70dp converted to pixels and cut toward zero by the int cast. For
        // example, at density 2.75 that is 192.5px and an offset of 192.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, (int) Extensions.dpToPx(70));
        toast.show();
        return Unit.INSTANCE;
    }
}
