/*
 * Hides comments on click by sending a ChangeCommentVisibility command with visibility false to
 * the shared AppStateManager; it keeps no state and ignores the view, so INSTANCE serves every
 * button.
 */
package app.player;

import app.player.state.AppStateManager;

public final class CommentHideClickListener implements android.view.View.OnClickListener {
    public static final app.player.CommentHideClickListener INSTANCE = new CommentHideClickListener();
    
    @java.lang.Override()
    public final void onClick(android.view.View view) {
        AppStateManager.instance.sendCommand(new AppStateManager.ChangeCommentVisibility(null, Boolean.valueOf(false)));
    }
}
