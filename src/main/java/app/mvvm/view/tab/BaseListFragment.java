package app.mvvm.view.tab;

import androidx.lifecycle.LiveData;

/** Holds the list view state under the name the mylist screen's view model implements. */
public interface BaseListFragment {
    /** app.host.ListViewState whose loading flag is read as isEmpty(). */
    interface ListViewState extends app.host.ListViewState {
        LiveData<Boolean> isEmpty();

        @Override
        default LiveData<Boolean> isLoading() {
            return isEmpty();
        }
    }
}
