/*
 * A Function0 that shows a fixed message with its own drawable and the info colour, at the bottom
 * centre of the screen. Only the duration comes from the caller; no message is passed in.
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

public final class ProToast extends Lambda implements Function0 {
    public final int duration;
    
    public ProToast(int duration) {
        super(0);
        this.duration = duration;
    }
    
    @Override
    public Object invoke() {
        Toast toast = Toasty.custom(Nicotap.getAppContext(), "有料版の機能です", AppCompatResources.getDrawable(Nicotap.getAppContext(), R.drawable.niconico5), ContextCompat.getColor(Nicotap.getAppContext(), R.color.infoColor), Nicotap.getAppContext().getColor(R.color.defaultTextColor), this.duration, true, true);
        // Uses the same 70dp bottom offset as the other toasts, cut to whole pixels.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, (int) Extensions.dpToPx(70));
        toast.show();
        return Unit.INSTANCE;
    }
}
