/*
 * Sizes the player's video surface to fit the video's aspect ratio and then hands the new size to
 * the player on a background task. In landscape the surface is fitted inside the measured comment
 * wrapper, and the comment canvas gets a 16:9 frame of the same height. In portrait the wrapper
 * height is set from the screen width as a 16:9 frame, and the surface is sized inside it. This
 * code reads measured sizes, so it only gives useful numbers after the views have been laid out.
 */
package app.player.layout;

import android.os.AsyncTask;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import app.ResourceIds;
import app.comment.DisplayUtils;
import app.util.FunctionRunnable;

import com.sellelor.nicotap.comment.CommentCanvas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ResizeVideoLayout extends Lambda implements Function0 {
    public final PlayerFragment fragment;
    public final View view;
    public final float videoAspectRatio;

    public ResizeVideoLayout(PlayerFragment fragment, View view, float videoAspectRatio) {
        super(0);
        this.fragment = fragment;
        this.view = view;
        this.videoAspectRatio = videoAspectRatio;
    }

    @Override
    public Object invoke() {
        // Landscape fits the video inside the wrapper the layout already has, while portrait
        // derives the wrapper height itself from the screen width.
        if (PlayerFragment.isLandscapeOf(fragment)) {
            RelativeLayout commentRelativeLayout = (RelativeLayout) view.findViewById(ResourceIds.operatorCommentWrapper);
            Intrinsics.checkExpressionValueIsNotNull(commentRelativeLayout, "v.operatorCommentWrapper");
            int sw = commentRelativeLayout.getMeasuredWidth();
            RelativeLayout commentRelativeLayout2 = (RelativeLayout) view.findViewById(ResourceIds.operatorCommentWrapper);
            Intrinsics.checkExpressionValueIsNotNull(commentRelativeLayout2, "v.operatorCommentWrapper");
            int sh = commentRelativeLayout2.getMeasuredHeight();
            float wrapperWidth = sw;
            float wrapperHeight = sh;
            Ref.IntRef nextHeight = new Ref.IntRef();
            nextHeight.element = 0;
            int nextWidth = 0;
            // If the wrapper is wider than the video, the height is the limit; otherwise the width
            // is. For example, a 1920x1000 wrapper (ratio 1.92) with a 16:9 video (about 1.778)
            // gives height 1000 and width (int)(1000 * 1.778) = 1777. Before layout both measures
            // are 0: 0/0 is NaN, the comparison is false, and the else branch yields 0x0.
            if (wrapperWidth / wrapperHeight > videoAspectRatio) {
                nextHeight.element = sh;
                nextWidth = (int) (((float) nextHeight.element) * videoAspectRatio);
            } else {
                nextWidth = sw;
                // With a 4:3 video in a 1000x1000 wrapper (ratio 1.0), the width stays 1000 and
                // the height becomes (int)(1000 / 1.333) = 750.
                nextHeight.element = (int) (wrapperWidth / videoAspectRatio);
            }
            SurfaceView surfaceView = (SurfaceView) view.findViewById(ResourceIds.surfaceView);
            Intrinsics.checkExpressionValueIsNotNull(surfaceView, "v.surfaceView");
            surfaceView.getLayoutParams().width = nextWidth;
            SurfaceView surfaceView2 = (SurfaceView) view.findViewById(ResourceIds.surfaceView);
            Intrinsics.checkExpressionValueIsNotNull(surfaceView2, "v.surfaceView");
            surfaceView2.getLayoutParams().height = nextHeight.element;
            ((SurfaceView) view.findViewById(ResourceIds.surfaceView)).requestLayout();
            // The comment canvas always keeps a 16:9 frame.
            CommentCanvas commentCanvas = (CommentCanvas) view.findViewById(ResourceIds.commentCanvas);
            Intrinsics.checkExpressionValueIsNotNull(commentCanvas, "v.commentCanvas");
            commentCanvas.getLayoutParams().width = (int) (((float) nextHeight.element) * 1.7777778f);
            CommentCanvas commentCanvas2 = (CommentCanvas) view.findViewById(ResourceIds.commentCanvas);
            Intrinsics.checkExpressionValueIsNotNull(commentCanvas2, "v.commentCanvas");
            commentCanvas2.getLayoutParams().height = nextHeight.element;
            ((CommentCanvas) view.findViewById(ResourceIds.commentCanvas)).requestLayout();
            // The IntRef is read when the background task runs. Nothing writes to it after this
            // point, so the task sees the height computed above.
            AsyncTask.execute(new FunctionRunnable(new ResizeVideoLayoutThread(nextHeight)));
        } else {
            WindowManager windowManager = PlayerFragment.getActv(fragment).getWindowManager();
            Intrinsics.checkExpressionValueIsNotNull(windowManager, "actv.windowManager");
            int sw2 = DisplayUtils.getScreenWidth(windowManager);
            View wrapper = view.findViewById(ResourceIds.operatorCommentWrapper);
            Intrinsics.checkExpressionValueIsNotNull(wrapper, "v.operatorCommentWrapper");
            wrapper.getMeasuredHeight();
            Ref.IntRef nextHeight2 = new Ref.IntRef();
            nextHeight2.element = 0;
            Ref.IntRef nextWidth2 = new Ref.IntRef();

            nextWidth2.element = 0;
            // The height is rounded up so the 16:9 frame never falls short of the screen width.
            // For example, a 1080-wide screen gives 1080 / 1.7777778 = 607.5, which becomes 608.
            nextHeight2.element = (int) (float) Math.ceil(sw2 / 1.7777778f);
            // The width comes from that height at the video's ratio. For a 4:3 video, 608 * 1.3333
            // = 810.67 becomes 811. A ratio above 16:9 gives a width wider than the screen.
            nextWidth2.element = (int) (float) Math.ceil(((float) nextHeight2.element) * videoAspectRatio);
            View wrapper2 = view.findViewById(ResourceIds.operatorCommentWrapper);
            Intrinsics.checkExpressionValueIsNotNull(wrapper2, "v.operatorCommentWrapper");
            wrapper2.getLayoutParams().height = nextHeight2.element;
            SurfaceView surfaceView3 = (SurfaceView) view.findViewById(ResourceIds.surfaceView);
            Intrinsics.checkExpressionValueIsNotNull(surfaceView3, "v.surfaceView");
            surfaceView3.getLayoutParams().width = nextWidth2.element;
            SurfaceView surfaceView4 = (SurfaceView) view.findViewById(ResourceIds.surfaceView);
            Intrinsics.checkExpressionValueIsNotNull(surfaceView4, "v.surfaceView");
            surfaceView4.getLayoutParams().height = nextHeight2.element;
            ((SurfaceView) view.findViewById(ResourceIds.surfaceView)).requestLayout();
            // Unlike the landscape path, the player gets the surface's own width here, not a 16:9
            // width.
            AsyncTask.execute(new FunctionRunnable(new ResizeVideoPortraitThread(nextWidth2, nextHeight2)));
        }
        return Unit.INSTANCE;
    }
}
