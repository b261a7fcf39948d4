package app.ui;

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

/**
 * The toast is deferred: nothing shows until invoke runs, and each invoke builds and shows a new
 * toast.
 */
public final class ErrorToast extends Lambda implements Function0 {
    public final String message;
    
    public ErrorToast(String message) {
        // Arity 0 matches Function0.
        super(0);
        this.message = message;
    }
    
    @Override
    public Object invoke() {
        String text = this.message;
        // Null becomes empty text, so a null message still produces a toast.
        if (text == null) {
            text = "";
        }
        
        // Duration 0 is Toast.LENGTH_SHORT; error toasts have no longer form.
        Toast toast = Toasty.custom(Nicotap.getAppContext(), text, AppCompatResources.getDrawable(Nicotap.getAppContext(), 2131231005), ContextCompat.getColor(Nicotap.getAppContext(), R.color.errorToastColor), Nicotap.getAppContext().getColor(R.color.defaultTextColor), 0, true, true);
        // 81 = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL
        toast.setGravity(81, 0, (int) Extensions.dpToPx(70));
        toast.show();
        // Unit result satisfies Function0 for Kotlin callers.
        return Unit.INSTANCE;
    }
}
