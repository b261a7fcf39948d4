package app;

import android.view.View;
import android.widget.ImageView;


import app.player.PlayerController;
import app.player.PlayerViewModel;
import app.player.PopupListener;
import app.failure.GenericException;
import app.player.state.AppStateManager;

import com.sellelor.nicotap.R;
import com.sellelor.nicotap.nico.entity.Introduction;

import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;

@Metadata(d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0005\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u000b\u001a\u00020\fJ\u0006\u0010\r\u001a\u00020\fJ\b\u0010\u000e\u001a\u00020\fH\u0016J\b\u0010\u000f\u001a\u00020\fH\u0016J\b\u0010\u0010\u001a\u00020\fH\u0016R\u001b\u0010\u0003\u001a\u00020\u00048BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0007\u0010\b\u001a\u0004\b\u0005\u0010\u0006R\u000e\u0010\t\u001a\u00020\nX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0011", d2 = {"Lcom/sellelor/nicotap/PopupManager;", "Lcom/sellelor/nicotap/nico/PopupPlayerControllerListener;", "()V", "popupController", "Lcom/sellelor/nicotap/nico/PopupPlayerController;", "getPopupController", "()Lcom/sellelor/nicotap/nico/PopupPlayerController;", "popupController$delegate", "Lkotlin/Lazy;", "viewModel", "Lcom/sellelor/nicotap/nico/PlayerPseudoViewModel;", "exit", "", "initialize", "onClickBackgroundButton", "onClickExitButton", "onClickSwitchButton", "app_release"}, mv = {1, 1, 16})
public final class PopupManager implements PopupListener {

    public final Lazy<PlayerController> popupControllerLazy = LazyKt.lazy(PopupControllerFactory.INSTANCE);
    public PlayerViewModel viewModel;

    public PopupManager() {
        getPopupController().popupListener = this;
        viewModel = new PlayerViewModel();
        Observable<Boolean> distinct = viewModel.shouldShowComments.distinctUntilChanged();
        distinct.subscribe(visible -> {
            if (visible) {
                PlayerController controller = getPopupController();
                ImageView showingCommentButton = controller.getController().findViewById(R.id.showingCommentButton);
                showingCommentButton.setVisibility(View.VISIBLE);
                ImageView hidingCommentButton = controller.getController().findViewById(R.id.hidingCommentButton);
                hidingCommentButton.setVisibility(View.GONE);
            } else {
                PlayerController controller = getPopupController();
                ImageView showingCommentButton = controller.getController().findViewById(R.id.showingCommentButton);
                showingCommentButton.setVisibility(View.GONE);
                ImageView hidingCommentButton = controller.getController().findViewById(R.id.hidingCommentButton);
                hidingCommentButton.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void openIntroduction() {
        try {
            Introduction introduction = viewModel.latestIntroduction;
            if (introduction != null) {
                String id = introduction.getId();
                if (id != null) {
                    AppStateManager.instance.sendCommand(new AppStateManager.StartBackground(false, id, false));
                    return;
                }
            }
            throw new GenericException("不明なエラーです");
        } catch (Throwable thrown) {
            // Closed before anything played: there is nothing to go on with in the background.
            if (thrown instanceof GenericException) {
                AppStateManager.instance.sendCommand(new AppStateManager.Stop());
                return;
            }
            throw sneakyThrow(thrown);
        }
    }

    public final PlayerController getPopupController() {
        return popupControllerLazy.getValue();
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
