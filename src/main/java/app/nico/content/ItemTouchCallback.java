package app.nico.content;

import androidx.recyclerview.widget.RecyclerView;

import app.playlist.coroutine.PositionCallback;

import h.t.e.q_2;

/**
 * アイテムのタッチ動作のイベントを扱うクラス
 */
public final class ItemTouchCallback extends q_2.d {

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
    public int b(final RecyclerView recyclerView, final RecyclerView.d0 viewHolder) {
        if ((recyclerView == null) || (viewHolder == null)) {
            throw new NullPointerException();
        }

        // 上下 (UP | DOWN) のドラッグと START | END 方向のスワイプを許可する移動フラグ
        return 208947;
    }
}
