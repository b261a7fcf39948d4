/*
 * A Function0 that shows a success toast with the success icon and the emerald accent colour,
 * placed at the bottom centre through Toasty. It returns Unit for use with Extensions.runOnMain.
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

public final class SuccessToast extends Lambda implements Function0 {
    public final String message;
    
    public SuccessToast(String message) {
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
        
        // The duration is fixed for success toasts.
        Toast toast = Toasty.custom(Nicotap.getAppContext(), text, AppCompatResources.getDrawable(Nicotap.getAppContext(), R.drawable.toast_success_icon), ContextCompat.getColor(Nicotap.getAppContext(), R.color.colorAccentEmeraldGreen), Nicotap.getAppContext().getColor(R.color.defaultTextColor), Toast.LENGTH_SHORT, true, true);
        // Uses the same 70dp bottom offset, cut to whole pixels, that the other toasts use, so
        // they all appear in the same place.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, (int) Extensions.dpToPx(70));
        toast.show();
        return Unit.INSTANCE;
    }
}
