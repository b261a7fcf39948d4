/*
 * Receives the fetched mylist groups and shows them in the sheet's RecyclerView, with
 * MylistClickListener handling taps.
 */
package app.mvvm.view.mylist;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ResourceIds;
import app.track.adapter.MylistGroupAdapter;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MylistsLoadedHandler extends Lambda implements Function1 {

    public final MyListBottomSheetFragment fragment;

    @Override
    public Object invoke(Object o) {
        List it = (List) o;
        Context context = fragment.context;
        // toMutableList copies the list, so the adapter works on its own copy and not on the
        // emitted list.
        MylistGroupAdapter adapter = new MylistGroupAdapter(context, CollectionsKt.toMutableList((Collection) it), true, new MylistClickListener(this));

        // Each emission builds a fresh adapter and replaces the previous one. This lookup needs
        // the sheet's view to be inflated already.
        RecyclerView recyclerView = (RecyclerView) fragment.view.findViewById(ResourceIds.mylists);
        // The list is vertical and not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        return Unit.INSTANCE;
    }

    public MylistsLoadedHandler(MyListBottomSheetFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
