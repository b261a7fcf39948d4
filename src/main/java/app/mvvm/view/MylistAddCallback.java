/*
 * Success callback for a mylist fetch that ignores the fetched list and opens a mylist bottom
 * sheet for the held video's id on the owning listener's fragment manager.
 */
package app.mvvm.view;

import app.mvvm.view.mylist.MyListBottomSheetFragment;

import com.sellelor.nicotap.nico.VideoInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MylistAddCallback extends Lambda<Unit> implements Function1<List<?>, Unit> {
    public final MoreActionButtonListener listener;
    public final VideoInfo item;

    @Override
    public Unit invoke(List<?> it) {
        new MyListBottomSheetFragment(item.getId()).show(listener.manager, "");
        return Unit.INSTANCE;
    }

    public MylistAddCallback(MoreActionButtonListener listener, VideoInfo item) {
        // Arity 1 matches the one-argument invoke.
        super(1);
        this.listener = listener;
        this.item = item;
    }
}
