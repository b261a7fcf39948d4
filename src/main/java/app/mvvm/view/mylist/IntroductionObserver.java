package app.mvvm.view.mylist;

import android.widget.LinearLayout;
import b.d.b.d.g.a.ug;

import app.ResourceIds;

import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.entity.Introduction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.util.BooleanParser;

/**
 * Wires the action buttons once an Introduction is available.
 */
public final class IntroductionObserver extends Lambda implements Function1 {

    public final VideoActionFragment fragment;
    /** fragment, under the name the share dialog reads. */
    public final VideoActionFragment outer;

    public VideoActionFragment getFragment() {
        return fragment;
    }

    public IntroductionObserver(VideoActionFragment fragment) {
        super(1);
        this.fragment = fragment;
        this.outer = fragment;
    }

    @Override
    public Object invoke(Object o) {
        Introduction it = (Introduction) o;
        // Skips null introductions and skips entirely once isReadyListeners is true.
        if (!fragment.isReadyListeners && it != null) {
            Nicotap nicotap = Nicotap.instance;
            String mine = Nicotap.getPlayer().mine;
            // A null mine is treated the same as not mine.
            Boolean isMine = mine != null ? BooleanParser.parse(mine) : null;
            // ug.f is applied to the mylist and playlist buttons only for the user's own video.
            if (isMine != null && Intrinsics.areEqual(isMine, Boolean.valueOf(true))) {
                // findCachedView returns null before the view exists, so these casts and calls
                // need an inflated root.
                LinearLayout linearLayout = (LinearLayout) fragment.findCachedView(ResourceIds.mylistButton);
                ug.f(linearLayout);
                LinearLayout linearLayout2 = (LinearLayout) fragment.findCachedView(ResourceIds.playlistButton);
                ug.f(linearLayout2);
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
