/*
 * Callback handed a ViewHolder; ViewHolderTouchListener calls it to request a drag.
 */
package app.track.adapter;

import androidx.recyclerview.widget.RecyclerView;

public interface OnViewHolderActionListener {
    void onViewHolderAction(RecyclerView.ViewHolder viewHolder);
}
