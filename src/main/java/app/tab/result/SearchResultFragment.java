/*
 * Shows the search-result tab by inflating fragment_tab_result_search. A null inflater throws from
 * Kotlin's parameter check.
 */
package app.tab.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.sellelor.nicotap.R;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResultFragment extends Fragment {

	public SearchResultFragment() {}

	/**
	 * Only calls the superclass method.
	 */
	@Override public void onStart() {
		super.onStart();
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		if (inflater == null) {
			Intrinsics.checkParameterIsNotNull(inflater, "inflater");

			throw null;
		} else {
			// Passing false leaves attaching the view to the container to the fragment framework.
			return inflater.inflate(R.layout.fragment_tab_result_search, container, false);
		}
	}
}
