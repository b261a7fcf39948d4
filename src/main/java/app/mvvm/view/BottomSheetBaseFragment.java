/*
 * Bottom-sheet dialog fragment that builds its dialog with the app's bottom sheet theme and runs
 * setupViews() on every onStart(), so subclasses put their view wiring there.
 */
package app.mvvm.view;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomSheetBaseFragment extends BottomSheetDialogFragment {

    /**
     * Subclasses must override this. The base version throws NullPointerException, and onStart()
     * always calls it.
     */
    public void setupViews() {
        throw null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart(), so the dialog made by onCreateDialog already exists when
        // subclasses touch it.
        setupViews();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(requireContext(), com.sellelor.nicotap.R.style.BottomSheetDialogTheme);
    }

    public BottomSheetBaseFragment() {
        super();
    }
}
