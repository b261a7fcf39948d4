/*
 * Builds the load-more row by inflating the load_more layout under the parent and pairing it with
 * a LoadMoreViewHolder that forwards clicks to the given listener. Context, parent and listener
 * are checked in that order, and the first null one throws before inflation.
 */
package app.track.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sellelor.nicotap.R;

import kotlin.jvm.internal.Intrinsics;

public final class LoadMoreViewHolderFactory {
    public static final RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup viewGroup, boolean attachToRoot, LoadMoreViewHolder.OnClickLoadMoreListener onClickLoadMoreListener) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "ctx");
            throw null;
        } else if (viewGroup == null) {
            Intrinsics.checkParameterIsNotNull(viewGroup, "viewGroup");
            throw null;
        } else if (onClickLoadMoreListener != null) {
            // With attachToRoot true, inflate hands back the parent instead of the new row.
            View view = LayoutInflater.from(context).inflate(R.layout.load_more, viewGroup, attachToRoot);
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            // Clicks reach the listener only after the holder's setItem has attached its handler
            // to load_more_container.
            return new LoadMoreViewHolder(view, onClickLoadMoreListener);
        } else {
            Intrinsics.checkParameterIsNotNull(onClickLoadMoreListener, "loadMoreListener");
            throw null;
        }
    }
}
