/*
 * Search-result view model for live programs. It hands the shared ProgramRepository instance to
 * its base class and reports itself as live.
 */
package app.tab.grid;

import android.app.Application;

import com.sellelor.nicotap.mvvm.view.tab.SearchVideoResultTab.SearchResultViewModel;
import app.player.ProgramInfo;
import app.video.data.ProgramRepository;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramGridViewModel extends SearchResultViewModel<ProgramInfo> {

	@Override public boolean isLiveFragment() {
		return true;
	}

	public ProgramGridViewModel(Application app) {
		// The base constructor runs before app is null-checked.
		super(app, ProgramRepository.INSTANCE);

		if (app == null) {
			Intrinsics.checkParameterIsNotNull(app, "app");

			throw null;
		}
	}
}
