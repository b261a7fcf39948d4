/*
 * Click handler for one video row that, at click time, reads the holder's videoInfo and its owning
 * adapter's item type and passes both to the adapter's item-click listener.
 */
package app.track.adapter;

import android.view.View;

import com.sellelor.nicotap.nico.VideoInfo;

import kotlin.jvm.internal.Intrinsics;

public final class VideoInfoClickListener implements View.OnClickListener {
    public final VideoListRecyclerAdapter.VideoViewHolder holder;

    public VideoInfoClickListener(VideoListRecyclerAdapter.VideoViewHolder videoViewHolder) {
        this.holder = videoViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Read on each click, so a listener replaced on the adapter later is still used.
        VideoListRecyclerAdapter.OnClickItemListener onClickItemListener = this.holder.owner.onClickItemListener;
        VideoInfo videoInfo = this.holder.videoInfo;
        // A click before videoInfo is assigned throws the uninitialized-property exception instead
        // of passing null.
        if (videoInfo != null) {
            onClickItemListener.onClickItem(videoInfo, this.holder.owner.itemType);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("videoInfo");
            throw null;
        }
    }
}
