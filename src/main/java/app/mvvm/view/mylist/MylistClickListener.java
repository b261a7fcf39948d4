/*
 * Handles a tap on one mylist group in the sheet by adding the sheet's video to that group. It
 * builds a Completable for the matching API and runs it on the shared schedulers. A failure shows
 * an error toast; a success shows a toast and removes the sheet fragment.
 */
package app.mvvm.view.mylist;

import app.util.Extensions;
import app.track.adapter.OnTextSelectedListener;
import app.mylist.api.AddToMylist;
import app.mylist.api.MylistAddCompletable;
import app.mylist.api.MylistApi;
import app.ui.ToastWrapper;

import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.mylist.entity.mylistgroup.MylistgroupKt;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.reactivex.Completable;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MylistClickListener implements OnTextSelectedListener {
    /**
     * Gives access to the sheet fragment, which supplies the video id and is the fragment removed
     * after success.
     */
    public final MylistsLoadedHandler sheet;

    public MylistClickListener(MylistsLoadedHandler sheet) {
        super();
        this.sheet = sheet;
    }

    @Override
    public void onTextSelected(String id) {
        MylistApi myListApi = Nicotap.getNiconico().mylistApi;
        String videoId = sheet.fragment.videoId;
        Completable completable;
        // The toriaezu group goes through toriaezuApi without an id; every other id goes to
        // MylistApi together with that id.
        if (Intrinsics.areEqual(id, MylistgroupKt.toriaezuId())) {
            MylistApi toriaezuApi = myListApi.toriaezuApi;
            completable = Completable.create(new AddToMylist(toriaezuApi, videoId));
        } else {
            completable = Completable.create(new MylistAddCompletable(myListApi.myList, id, videoId));
        }
        // Closes the sheet once the video has been added
        final class AddedAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                ToastWrapper.presets.success("登録しました");
                FragmentManager fragmentManager = sheet.fragment.getFragmentManager();
                // Without a fragment manager, only the toast is shown and the sheet stays open.
                if (fragmentManager != null) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // The removal is committed rather than executed at once, so the sheet
                    // disappears on a later main-thread pass.
                    transaction.remove(sheet.fragment);
                    transaction.commit();
                }
                return Unit.INSTANCE;
            }

            AddedAction() {
                super(0);
            }
        }
        // The Completable does nothing until this subscription, and each tap starts its own
        // request.
        SubscribersKt.subscribeBy(Extensions.applySchedulers(completable), AddMylistErrorLogger.INSTANCE, new AddedAction());
    }
}
