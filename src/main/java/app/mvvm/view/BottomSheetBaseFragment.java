package app.mvvm.view;

import android.app.Dialog;
import android.os.Bundle;

public class BottomSheetBaseFragment extends b.d.b.e.r.c {

    /**
     * Subclasses must override this. The base version throws NullPointerException, and I() always
     * calls it.
     */
    public void setupViews() {
        throw null;
    }

    @Override
    public void I() {
        super.I();
        setupViews();
    }

    @Override
    public Dialog f(Bundle savedInstanceState) {
        return new b.d.b.e.r.b_2(P(), com.sellelor.nicotap.R.style.BottomSheetDialogTheme);
    }

    public BottomSheetBaseFragment() {
        super();
    }
}
