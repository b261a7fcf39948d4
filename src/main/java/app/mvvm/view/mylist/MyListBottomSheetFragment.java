/*
 * Bottom sheet that lists mylist groups so the video named by videoId can be added to one.
 * Attaching starts the group fetch. MylistsLoadedHandler then fills the list, and
 * MylistClickListener adds the video and removes the sheet.
 */
package app.mvvm.view.mylist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.follow.NoOpAction;
import app.util.Extensions;
import app.mvvm.view.BottomSheetBaseFragment;

import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.R;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.rxkotlin.SubscribersKt;

public final class MyListBottomSheetFragment extends BottomSheetBaseFragment {

    public Context context;
    public View view;
    public final String videoId;

    public MyListBottomSheetFragment(String videoId) {
        super();
        this.videoId = videoId;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The fragment must be attached to a FragmentActivity; any other Context makes this cast
        // throw before the fetch starts.
        this.context = (FragmentActivity) context;
        Observable mylists = Extensions.applySchedulers(Nicotap.getNiconico().mylistGroupApi.fetch());
        // RxKotlin takes the error, completion and next callbacks in that order. The next callback
        // reads view, so the layout must be inflated by the time the groups arrive.
        SubscribersKt.subscribeBy(
                mylists,
                LoadErrorLogger.INSTANCE,
                NoOpAction.INSTANCE,
                new MylistsLoadedHandler(this)
        );
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void setupViews() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.delete_mylist_bottom_sheet_dialog_fragment, container, false);
        return this.view;
    }
}
