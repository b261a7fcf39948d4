package b.d.b.d.g.a;

import android.widget.Toast;
import app.ui.ProToast;
import app.util.Extensions;
import com.sellelor.nicotap.Nicotap;
import kotlin.jvm.functions.Function0;

/**
 * The paid flag, set when a purchase is confirmed, and the notice shown to a user who has not paid.
 */
public final class ug {

    private ug() {
    }

    @SuppressWarnings("unchecked")
    public static void c(Function0<?> block) {
        Extensions.runOnMain((Function0<Object>) block);
    }

    public static void d(boolean isPro) {
        Nicotap.isPro = isPro;
    }

    /** Tells a user who has not paid that the feature is paid. */
    public static void e() {
        if (!Nicotap.isPro) {
            c(new ProToast(Toast.LENGTH_SHORT));
        }
    }
}
