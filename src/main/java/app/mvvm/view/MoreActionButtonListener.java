package app.mvvm.view;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.event.bus.AppBus;
import app.event.bus.PlayVideoEvent;
import app.nico.content.ContextAction;
import app.dialog.ActionListDialog;
import app.follow.NoOpAction;
import app.mvvm.view.tab.IPlaylistViewModel;
import app.mylist.api.DeleteFromMylist;
import app.mylist.api.DeleteFromToriaezu;
import app.mylist.api.MylistApi;
import app.ui.ToastWrapper;
import app.comment.OverlayPermissionChecker;

import app.util.Extensions;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.VideoInfo;
import com.sellelor.nicotap.nico.mylist.entity.mylistgroup.MylistgroupKt;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(d1 = {"\u0000B\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u0001B'\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u0012\b\u0010\b\u001a\u0004\u0018\u00010\t\u00a2\u0006\u0002\u0010\nJ\u0018\u0010\r\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\f2\b\u0010\u0010\u001a\u0004\u0018\u00010\u0011J\"\u0010\u0012\u001a\u00020\u000e2\u0006\u0010\u0013\u001a\u00020\u00142\u0006\u0010\u000f\u001a\u00020\f2\b\u0010\u0010\u001a\u0004\u0018\u00010\u0011H\u0002J\u000e\u0010\u0015\u001a\u00020\u000e2\u0006\u0010\u000b\u001a\u00020\fJ\u0006\u0010\u0016\u001a\u00020\u000eR\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\u0000R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\u0000R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\u0000R\u0010\u0010\u000b\u001a\u0004\u0018\u00010\fX\u0082\u000e\u00a2\u0006\u0002\n\u0000R\u0010\u0010\b\u001a\u0004\u0018\u00010\tX\u0082\u0004\u00a2\u0006\u0002\n\u0000\u00a8\u0006\u0017"}, d2 = {"Lcom/exampledev/nicotap/mvvm/view/MoreActionButtonListener;", "", "ctx", "Landroid/content/Context;", "overlayPermissionChecker", "Lcom/exampledev/nicotap/util/OverlayPermissionChecker;", "manager", "Landroidx/fragment/app/FragmentManager;", "vm", "Lcom/exampledev/nicotap/mvvm/view/tab/IPlaylistViewModel;", "(Landroid/content/Context;Lcom/exampledev/nicotap/util/OverlayPermissionChecker;Landroidx/fragment/app/FragmentManager;Lcom/exampledev/nicotap/mvvm/view/tab/IPlaylistViewModel;)V", "videoInfo", "Lcom/exampledev/nicotap/nico/VideoInfo;", "delegate", "", "item", "myListGroupId", "", "doAction", "action", "Lcom/exampledev/nicotap/mvvm/Action;", "openPopup", "retryOpenPopup", "app_release"}, mv = {1, 1, 16})
public final class MoreActionButtonListener {
    public VideoInfo currentItem;
    public final OverlayPermissionChecker overlayPermissionChecker;
    public final FragmentManager manager;
    public final IPlaylistViewModel viewModel;

    /** delegate under the name the lists call it by. */
    public final void doAction(@NotNull VideoInfo item, @Nullable String myListGroupId) {
        delegate(item, myListGroupId);
    }

    public final void delegate(@NotNull VideoInfo item, @Nullable String myListGroupId) {
        ActionListDialog dialog = new ActionListDialog();
        dialog.setMylist(myListGroupId != null);
        Observable<ContextAction> actionStream = dialog.actionStream.observeOn(AndroidSchedulers.mainThread());

        final class ActionHandler extends Lambda<Unit> implements Function1<ContextAction, Unit> {
            public final VideoInfo item;
            public final String myListGroupId;

            @Override
            public Unit invoke(ContextAction action) {
                currentItem = item;
                VideoInfo videoInfo = item;
                String groupId = myListGroupId;
                switch (action) {
                    case ADD_TO_PLAYLIST: {
                        // Add to playlist
                        IPlaylistViewModel vm = viewModel;
                        if (vm == null) {
                            break;
                        }
                        vm.addToPlaylist(videoInfo);
                        ToastWrapper.presets.info("\u30d7\u30ec\u30a4\u30ea\u30b9\u30c8\u306b\u8ffd\u52a0\u3057\u307e\u3057\u305f");
                        String id = videoInfo.getId();
                        String title = videoInfo.getTitle();
                        Bundle bundle = new Bundle();
                        bundle.putString("item_id", id);
                        bundle.putString("item_name", title);
                        FirebaseAnalytics analytics = Nicotap.firebaseAnalytics;
                        if (analytics != null) {
                            analytics.logEvent("add_to_playlist", bundle);
                        }
                        break;
                    }
                    case ADD_TO_MYLIST: {
                        // Add to mylist: log, load the mylists, then let the user pick one
                        String id = videoInfo.getId();
                        String title = videoInfo.getTitle();
                        Bundle bundle = new Bundle();
                        bundle.putString("item_id", id);
                        bundle.putString("item_name", title);
                        FirebaseAnalytics analytics = Nicotap.firebaseAnalytics;
                        if (analytics != null) {
                            analytics.logEvent("add_to_mylist", bundle);
                        }
                        SubscribersKt.subscribeBy(Extensions.applySchedulers(Nicotap.getNiconico().mylistGroupApi.fetchMylists()), MylistLoadErrorLogger.INSTANCE, NoOpAction.INSTANCE, new MylistAddCallback(MoreActionButtonListener.this, videoInfo));
                        break;
                    }
                    case REMOVE_FROM_MYLIST: {
                        // Delete from the mylist the item was listed in
                        if (groupId != null) {
                            MylistApi mylistApi = Nicotap.getNiconico().mylistApi;
                            String id = videoInfo.getId();
                            Completable completable;
                            if (groupId.equals(MylistgroupKt.toriaezuId())) {
                                MylistApi toriaezuApi = mylistApi.toriaezuApi;
                                completable = Completable.create(new DeleteFromToriaezu(toriaezuApi, id));
                            } else {
                                completable = Completable.create(new DeleteFromMylist(mylistApi, id, groupId));
                            }
                            SubscribersKt.subscribeBy(Extensions.applySchedulers(completable), DeleteErrorLogger.INSTANCE, DeleteSuccessLogger.INSTANCE);
                        }
                        break;
                    }
                    case BGM:
                        AppBus.post(new PlayVideoEvent(false, videoInfo.getId(), false));
                        break;
                    case POPUP:
                        overlayPermissionChecker.requestPermission(new PlaylistAddAction(MoreActionButtonListener.this, videoInfo));
                        break;
                }
                return Unit.INSTANCE;
            }

            public ActionHandler(VideoInfo item, String myListGroupId) {
                super(1);
                this.item = item;
                this.myListGroupId = myListGroupId;
            }
        }
        actionStream.subscribe(new ActionHandler(item, myListGroupId)::invoke);
        dialog.show(manager, "");
    }

    public final void openPopup(@NotNull VideoInfo videoInfo) {
        AppBus.post(new PlayVideoEvent(true, videoInfo.getId(), false));
    }

    public final void retryOpenPopup() {
        VideoInfo item = currentItem;
        if (item != null) {
            openPopup(item);
        }
    }

    public MoreActionButtonListener(@NotNull Context ctx, @NotNull OverlayPermissionChecker overlayPermissionChecker, @NotNull FragmentManager manager, @Nullable IPlaylistViewModel vm) {
        super();
        this.overlayPermissionChecker = overlayPermissionChecker;
        this.manager = manager;
        this.viewModel = vm;
    }
}
