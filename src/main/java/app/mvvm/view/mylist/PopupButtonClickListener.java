package app.mvvm.view.mylist;

import android.view.View;

import app.comment.OverlayPermissionChecker;

/**
 * Popup button handler. The popup opens only after overlay permission is granted.
 */
public final class PopupButtonClickListener implements View.OnClickListener {
    public PopupButtonClickListener(IntroductionObserver handler) {
        super();
        this.handler = handler;
    }

    @Override
    public final void onClick(View it) {
        // Set in VideoActionFragment.a only when an activity was present; null otherwise.
        OverlayPermissionChecker overlayPermissionChecker = handler.fragment.overlayPermissionChecker;
        overlayPermissionChecker.requestPermission(new OverlayPermissionChecker.Listener() {
            @Override
            public void onGranted() {
                VideoActionFragment.onOverlayPermissionGranted(handler.fragment);
            }
        });
    }

    public final IntroductionObserver handler;
}
