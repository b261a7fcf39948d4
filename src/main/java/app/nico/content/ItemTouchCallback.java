package app.nico.content;

import androidx.recyclerview.widget.RecyclerView;

import app.playlist.coroutine.PositionCallback;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * アイテムのタッチ動作のイベントを扱うクラス
 */
public final class ItemTouchCallback extends ItemTouchHelper.Callback {

    public final PositionCallback mAdapter;

    /**
     * A null adapter fails here instead of on first use.
     */
    public ItemTouchCallback(final PositionCallback adapter) {
        if (adapter == null) {
            throw new NullPointerException();
        }
        mAdapter = adapter;
    }

    /**
     * Both arguments must be non-null; the flags are fixed and ignore the view holder.
     */
    @Override
    public int getMovementFlags(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        if ((recyclerView == null) || (viewHolder == null)) {
            throw new NullPointerException();
        }

        // 上下 (UP | DOWN) のドラッグと START | END 方向のスワイプを許可する移動フラグ
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    /**
     * A drag moves the item from the dragged row to the target row.
     */
    @Override
    public boolean onMove(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder,
                          final RecyclerView.ViewHolder target) {
        mAdapter.onItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    /**
     * A swipe hands the swiped row's position to the adapter.
     */
    @Override
    public void onSwiped(final RecyclerView.ViewHolder viewHolder, final int direction) {
        mAdapter.onPositionSelected(viewHolder.getAdapterPosition());
    }
}
