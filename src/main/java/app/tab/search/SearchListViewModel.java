package app.tab.search;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.AndroidViewModel;

import app.host.ListViewState;
import app.player.ProgramInfo;
import app.resource.Resource;
import app.video.data.ProgramRepository;

import com.sellelor.nicotap.nico.entity.LoadableInfo;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Failed and loading flags plus the loaded items for the search tab. It observes the pending fetch
 * result itself.
 */
public final class SearchListViewModel extends AndroidViewModel implements ListViewState, Observer {

	public final ProgramRepository repository;

	public final MutableLiveData<Boolean> failed;

	public final MutableLiveData<Boolean> loading;

	public final MutableLiveData<List<LoadableInfo>> loadableInfo;

	public LiveData<Resource<List<ProgramInfo>>> programs;

	@Override public LiveData<Boolean> isLoading() {
		return loading;
	}

	@Override public LiveData<List<LoadableInfo>> getLoadableItems() {
		return loadableInfo;
	}

	@Override public LiveData<Boolean> isFailed() {
		return failed;
	}

	/**
	 * A null resource means not failed and loading. Ordinal 0 publishes the data, clears both flags
	 * and detaches. Ordinal 1 sets failed, clears loading and detaches. Any other ordinal changes
	 * nothing and stays attached.
	 */
	@Override public void onChanged(Object it) {

		Resource resource = (Resource)it;
		Boolean yes = true;
		Boolean no = false;
		if (resource == null) {
			failed.postValue(no);

			loading.postValue(yes);
		} else {
			int ordinal = resource.status.ordinal();
			if (ordinal != 0) {
				if (ordinal == 1) {
					failed.postValue(yes);

					loading.postValue(no);

					// Stop observing once a final status arrives.
					LiveData<Resource<List<ProgramInfo>>> programs = this.programs;

					if (programs != null) {
						programs.removeObserver(this);
					}
					this.programs = null;
				}
			} else {
				failed.postValue(no);

				loading.postValue(no);

				((MutableLiveData)loadableInfo).postValue(resource.data);

				LiveData<Resource<List<ProgramInfo>>> programs = this.programs;

				if (programs != null) {
					programs.removeObserver(this);
				}
				this.programs = null;
			}
		}
	}

	/**
	 * The repository is assigned before app is checked. Failed starts false and loading starts true.
	 */
	public SearchListViewModel(Application app) {
		super(app);
		this.repository = ProgramRepository.INSTANCE;

		if (app == null) {
			kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(app, "app");

			throw null;
		} else {
			MutableLiveData<Boolean> failed = new MutableLiveData<>();

			failed.setValue(false);
			this.failed = failed;

			MutableLiveData<Boolean> loading = new MutableLiveData<>();

			loading.setValue(true);
			this.loading = loading;

			this.loadableInfo = new MutableLiveData<>();
		}
	}
}
