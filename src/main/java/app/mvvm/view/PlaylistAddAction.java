/*
 * Overlay-permission listener that, once permission is granted, calls openPopup on the owning
 * MoreActionButtonListener for the captured video.
 */
package app.mvvm.view;

import app.comment.OverlayPermissionChecker;

import com.sellelor.nicotap.nico.VideoInfo;

public final class PlaylistAddAction implements OverlayPermissionChecker.Listener {
    public final MoreActionButtonListener owner;
    public final VideoInfo videoInfo;

    public PlaylistAddAction(MoreActionButtonListener owner, VideoInfo videoInfo) {
        super();
        this.owner = owner;
        this.videoInfo = videoInfo;
    }

    @Override
    public void onGranted() {
        owner.openPopup(videoInfo);
    }
}
