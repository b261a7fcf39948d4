package app.mvvm.view.mylist;

import b.d.b.d.g.a.ug;
import b.nicotap.app.mvvm.adapter.MyListGroupRecyclerAdapterListener;
import b.nicotap.app.nico.mylist.AddToMylistOnSubscribe;
import b.nicotap.app.nico.mylist.AddToToriaezuOnSubscribe;
import app.mylist.api.MylistApi;
import b.nicotap.app.nico.mylist.ToriaezuApi;
import app.ui.ToastWrapper;

import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.mylist.entity.mylistgroup.MylistgroupKt;

import h.l.a.BackStackRecord;
import h.l.a.FragmentTransaction;
import h.l.a.k_2;

import l.a.Completable;

import o.Unit;
import o.z.b.Function0;
import o.z.c.Intrinsics;
import o.z.c.Lambda;

/**
 * Adds the sheet's video to the mylist the user taps.
 */
public final class MylistClickListener implements MyListGroupRecyclerAdapterListener {
    public final MylistsLoadedHandler sheet;

    public MylistClickListener(MylistsLoadedHandler sheet) {
        super();
        this.sheet = sheet;
    }

    @Override
    public void onClickMylist(String id) {
        Nicotap nicotap = Nicotap.instance;
        MylistApi myListApi = Nicotap.getNiconico().myListApi;
        String videoId = sheet.fragment.videoId;
        Completable c;
        // The toriaezu group goes through ToriaezuApi without an id; every other id goes to
        // MylistApi together with that id.
        if (Intrinsics.areEqual((Object) id, (Object) MylistgroupKt.toriaezuId())) {
            ToriaezuApi toriaezuApi = myListApi.toriaezuApi;
            c = Completable.a(new AddToToriaezuOnSubscribe(toriaezuApi, videoId));
        } else {
            c = Completable.a(new AddToMylistOnSubscribe(myListApi, id, videoId));
        }
        // Closes the sheet once the video has been added
        final class AddedAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                ToastWrapper.INSTANCE.success("登録しました");
                k_2 fragmentManager = sheet.fragment.w;
                // When w is null, only the toast is shown and the sheet stays open.
                if (fragmentManager != null) {
                    FragmentTransaction transaction = new BackStackRecord(fragmentManager);
                    transaction.b(sheet.fragment);
                    transaction.a();
                }
                return Unit.INSTANCE;
            }

            AddedAction() {
                super(0);
            }
        }
        // AddedAction is an inner class, so it keeps the sheet, and through it the fragment,
        // reachable until it runs.
        l.a.v.b_2.a(ug.a(c), AddMylistErrorLogger.INSTANCE, new AddedAction());
    }
}
