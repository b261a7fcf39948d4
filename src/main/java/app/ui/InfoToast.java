/*
 * A Function0 that shows an info-styled toast, with the info icon and colour, at the bottom centre
 * of the screen through Toasty. Unlike the error and success toasts, it takes its display duration
 * from the caller.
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

public final class InfoToast extends Lambda implements Function0 {
    public final String message;
    public final int duration;
    
    public InfoToast(String message, int duration) {
        super(0);
        this.message = message;
        this.duration = duration;
    }
    
    @Override
    public Object invoke() {
        String text = this.message;
        // A null message is shown as an empty toast.
        if (text == null) {
            text = "";
        }
        
        // duration is passed straight to Toasty. ToastWrapper passes either 0, which is
        // Toast.LENGTH_SHORT, or Toast.LENGTH_LONG.
        Toast toast = Toasty.custom(Nicotap.getAppContext(), text, AppCompatResources.getDrawable(Nicotap.getAppContext(), R.drawable.toast_info_icon), ContextCompat.getColor(Nicotap.getAppContext(), R.color.infoColor), Nicotap.getAppContext().getColor(R.color.defaultTextColor), this.duration, true, true);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, (int) Extensions.dpToPx(70));
        toast.show();
        return Unit.INSTANCE;
    }
}
