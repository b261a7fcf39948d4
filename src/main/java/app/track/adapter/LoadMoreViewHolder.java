package app.track.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ResourceIds;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001:\u0001\rB\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u0006\u0010\u000b\u001a\u00020\fR\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\n\u00a8\u0006\u000e", d2 = {"Lcom/sellelor/nicotap/mvvm/adapter/LoadMoreViewHolder;", "Landroidx/recyclerview/widget/RecyclerView$ViewHolder;", "view", "Landroid/view/View;", "loadMoreListener", "Lcom/sellelor/nicotap/mvvm/adapter/LoadMoreViewHolder$OnClickLoadMoreListener;", "(Landroid/view/View;Lcom/sellelor/nicotap/mvvm/adapter/LoadMoreViewHolder$OnClickLoadMoreListener;)V", "getLoadMoreListener", "()Lcom/sellelor/nicotap/mvvm/adapter/LoadMoreViewHolder$OnClickLoadMoreListener;", "getView", "()Landroid/view/View;", "setItem", "", "OnClickLoadMoreListener", "app_release"}, mv = {1, 1, 16})
public final class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    public final OnClickLoadMoreListener loadMoreListener;
    public final View view;

    public interface OnClickLoadMoreListener {
        void onLoadMoreClick();
    }

    public LoadMoreViewHolder(View view, OnClickLoadMoreListener onClickLoadMoreListener) {
        super(view);
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        } else if (onClickLoadMoreListener != null) {
            this.view = view;
            this.loadMoreListener = onClickLoadMoreListener;
        } else {
            Intrinsics.checkParameterIsNotNull(onClickLoadMoreListener, "loadMoreListener");
            throw null;
        }
    }

    public final void setItem() {
        this.view.findViewById(ResourceIds.load_more_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                LoadMoreViewHolder.this.loadMoreListener.onLoadMoreClick();
            }
        });
    }
}
