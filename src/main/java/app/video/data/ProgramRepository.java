package app.video.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.follow.NoOpAction;
import app.follow.SortOrder;
import app.nico.fetch.SearchProgramSource;
import app.player.ProgramInfo;
import app.resource.Resource;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.rxkotlin.SubscribersKt;

/**
 * The live programs the live pages list: a search of the programs on air.
 */
public final class ProgramRepository implements VideoDataSource<ProgramInfo> {
    public static final ProgramRepository INSTANCE = new ProgramRepository();

    private ProgramRepository() {
    }

    /**
     * Searches the programs on air for query in sortOrder, continuing after the programs already
     * listed. The result starts LOADING, then holds the programs or the error (whose message is
     * also toasted).
     */
    @Override
    public LiveData<Resource<List<ProgramInfo>>> fetchItems(String query, SortOrder sortOrder, List<? extends ProgramInfo> list) {
        MutableLiveData<Resource<List<ProgramInfo>>> result = new MutableLiveData<>();
        result.postValue(Resource.loading(null));
        Observable<List<ProgramInfo>> programs = Observable.create(new SearchProgramSource<>(sortOrder, list, query));
        SubscribersKt.subscribeBy(programs, new ErrorToastHandler(result), NoOpAction.INSTANCE, new ListPostHandler(result));
        return result;
    }
}
