/*
 * Sorts each list emitted by a LiveData source with PlaylistOrderComparator and sets the sorted
 * copy on the held MediatorLiveData.
 */
package app.playlist.coroutine;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SortedListObserver<T> implements Observer {
    public final MediatorLiveData liveData;

    public SortedListObserver(MediatorLiveData mediatorLiveData) {
        this.liveData = mediatorLiveData;
    }

    @Override
    public void onChanged(Object obj) {
        List list = (List) obj;
        // A null emission throws here instead of being sorted.
        Intrinsics.checkExpressionValueIsNotNull(list, "it");
        this.liveData.setValue(CollectionsKt.sortedWith(list, new PlaylistOrderComparator()));
    }
}
