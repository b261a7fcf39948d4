package app.tab.search;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.host.ListViewState;
import app.player.ProgramInfo;
import app.resource.Resource;
import app.video.data.ProgramRepository;

import com.sellelor.nicotap.nico.entity.LoadableInfo;

import h.o.r_2;
import h.o.s_2;

import java.util.List;

/**
 * Loading and idle flags plus the loaded items for the search tab. It observes the pending fetch
 * result itself.
 */
public final class SearchListViewModel extends h.o.a implements ListViewState, s_2 {

	public final ProgramRepository repository;

	public final r_2<Boolean> isLoading;

	public final r_2<Boolean> isIdle;

	public final r_2<List<LoadableInfo>> loadableInfo;

	public LiveData<Resource<List<ProgramInfo>>> programs;

	@Override public LiveData<Boolean> isEmpty() {
		return isIdle;
	}

	@Override public LiveData<List<LoadableInfo>> getLoadableItems() {
		return loadableInfo;
	}

	@Override public LiveData<Boolean> isLoading() {
		return isLoading;
	}

	/**
	 * A null resource means not loading and idle. Ordinal 0 publishes the data, clears both flags
	 * and detaches. Ordinal 1 sets loading, clears idle and detaches. Any other ordinal changes
	 * nothing and stays attached.
	 */
	@Override public void a(Object it) {

		Resource resource = (Resource)it;
		Boolean yes = true;
		Boolean no = false;
		if (resource == null) {
			isLoading.a(no);

			isIdle.a(yes);
		} else {
			int ordinal = resource.status.ordinal();
			if (ordinal != 0) {
				if (ordinal == 1) {
					isLoading.a(yes);

					isIdle.a(no);

					// Stop observing once a final status arrives.
					LiveData<Resource<List<ProgramInfo>>> programs = this.programs;

					if (programs != null) {
						programs.b(this);
					}
					this.programs = null;
				}
			} else {
				isLoading.a(no);

				isIdle.a(no);

				((r_2)loadableInfo).a(resource.data);

				LiveData<Resource<List<ProgramInfo>>> programs = this.programs;

				if (programs != null) {
					programs.b(this);
				}
				this.programs = null;
			}
		}
	}

	/**
	 * The repository is assigned before app is checked. Loading starts false and idle starts true.
	 */
	public SearchListViewModel(Application app) {
		super(app);
		this.repository = ProgramRepository.INSTANCE;

		if (app == null) {
			o.z.c.i_2.a("app");

			throw null;
		} else {
			r_2<Boolean> loading = new r_2<>();

			loading.b((Boolean)false);
			this.isLoading = loading;

			r_2<Boolean> idle = new r_2<>();

			idle.b((Boolean)true);
			this.isIdle = idle;

			this.loadableInfo = new r_2<>();
		}
	}
}
