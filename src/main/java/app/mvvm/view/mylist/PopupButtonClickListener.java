package app.mvvm.view.mylist;

import android.view.View;

import app.comment.OverlayPermissionChecker;

/**
 * Popup button observer. The popup opens only after overlay permission is granted.
 */
public final class PopupButtonClickListener implements View.OnClickListener {
    public PopupButtonClickListener(IntroductionObserver observer) {
        super();
        this.observer = observer;
    }

    @Override
    public final void onClick(View it) {
        // Set in VideoActionFragment.onActivityCreated only when an activity was present; null otherwise.
        OverlayPermissionChecker overlayPermissionChecker = observer.fragment.overlayPermissionChecker;
        overlayPermissionChecker.requestPermission(new OverlayPermissionChecker.Listener() {
            @Override
            public void onGranted() {
                VideoActionFragment.onOverlayPermissionGranted(observer.fragment);
            }
        });
    }

    public final IntroductionObserver observer;
}
