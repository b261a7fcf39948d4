/*
 * Shows live programs as a search-result grid. onAttach builds a ProgramAdapter over the inherited
 * items list, with this fragment as its listener. A program tap goes through the shared
 * AppStateManager, which stops playback and then opens the player for that program's video id.
 */
package app.tab.grid;

import android.content.Context;

import app.list.BaseSearchResultFragment;
import app.nico.content.ItemType;
import app.player.ProgramInfo;
import app.player.state.AppStateManager;
import app.track.adapter.ProgramAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramGridFragment extends BaseSearchResultFragment<ProgramInfo> implements ProgramAdapter.ProgramAdapterListener {

	@Override public boolean isLiveFragment() {
		return true;
	}

	@Override public void onAttach(Context context) {

		if (context == null) {
			Intrinsics.checkParameterIsNotNull(context, "context");

			throw null;
		} else {
			super.onAttach(context);
			// Runs only after super.onAttach(context). The two flags are false, true here, the
			// reverse of the true, false that the program and search list fragments pass.
			adapter = new ProgramAdapter(this, getCtx(), items, false, true, this);
		}
	}

	/**
	 * Acts only while getHostActivity() is non-null. It stops playback, then opens the player for the video id.
	 */
	@Override public void onProgramClick(ProgramInfo programInfo, ItemType contentType) {

		if (programInfo == null) {
			Intrinsics.checkParameterIsNotNull(programInfo, "programInfo");

			throw null;
		}
		if (contentType == null) {
			Intrinsics.checkParameterIsNotNull(contentType, "contentType");

			throw null;
		}
		if (getHostActivity() != null) {
			AppStateManager manager = AppStateManager.instance;

			manager.sendCommand(new AppStateManager.Stop());

			manager = AppStateManager.instance;

			manager.sendCommand(new AppStateManager.OpenPlayerActivity(programInfo.videoId, false));
		}
	}

	@Override public void onTabEvent() {}

	@Override public void onStarted() {
		super.onStarted();
	}
}
