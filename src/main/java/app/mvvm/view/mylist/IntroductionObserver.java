/*
 * Runs for each Introduction value and wires up the action buttons of VideoActionFragment. It does
 * nothing while the fragment's isReadyListeners flag is set or the value is null. Otherwise it may
 * hide the mylist and playlist buttons, then gives every button a new listener. Each listener
 * holds this observer and the current introduction, so a click acts on the introduction that was
 * bound last.
 */
package app.mvvm.view.mylist;

import android.widget.LinearLayout;
import app.util.Extensions;

import app.ResourceIds;

import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.entity.Introduction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


public final class IntroductionObserver extends Lambda implements Function1 {

    /**
     * The listeners reach the fragment through this field, for its cached views and its overlay
     * checker.
     */
    public final VideoActionFragment fragment;

    public VideoActionFragment getFragment() {
        return fragment;
    }

    public IntroductionObserver(VideoActionFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object o) {
        Introduction it = (Introduction) o;
        if (!fragment.isReadyListeners && it != null) {
            String mine = Nicotap.getPlayer().mine;
            // parseBoolean accepts only "true" in any letter case, so "TRUE" hides the buttons
            // while "yes" or "1" leaves them shown. A null mine gives null and nothing is hidden.
            Boolean isMine = mine != null ? Boolean.parseBoolean(mine) : null;
            // The mylist and playlist buttons are hidden only for the user's own video.
            if (isMine != null && Intrinsics.areEqual(isMine, Boolean.valueOf(true))) {
                LinearLayout mylistButton = (LinearLayout) fragment.findCachedView(ResourceIds.mylistButton);
                Extensions.hide(mylistButton);
                LinearLayout playlistButton = (LinearLayout) fragment.findCachedView(ResourceIds.playlistButton);
                Extensions.hide(playlistButton);
            }
            ((LinearLayout) fragment.findCachedView(ResourceIds.mylistButton))
                    .setOnClickListener(new IntroductionClickListener(0, this, it));
            ((LinearLayout) fragment.findCachedView(ResourceIds.playlistButton))
                    .setOnClickListener(new IntroductionClickListener(1, this, it));
            ((LinearLayout) fragment.findCachedView(ResourceIds.shareButton))
                    .setOnClickListener(new IntroductionClickListener(2, this, it));
            ((LinearLayout) fragment.findCachedView(ResourceIds.copyButton))
                    .setOnClickListener(new ShareDialogListener(this, it));
            ((LinearLayout) fragment.findCachedView(ResourceIds.openWithButton))
                    .setOnClickListener(new IntroductionClickListener(3, this, it));
            ((LinearLayout) fragment.findCachedView(ResourceIds.popupButton))
                    .setOnClickListener(new PopupButtonClickListener(this));
        }
        return Unit.INSTANCE;
    }
}
