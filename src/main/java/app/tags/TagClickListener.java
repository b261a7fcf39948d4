/*
 * Opens the tag's video list: on click it starts an activity from the fragment, passing the tag
 * name as the "tag" extra.
 */
package app.tags;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sellelor.nicotap.mvvm.view.tab.MyListTab.VideoTagActivity;
import com.sellelor.nicotap.nico.douga.entity.APiData.Tag;

import kotlin.jvm.internal.Intrinsics;

public final class TagClickListener implements View.OnClickListener {
    public final Tag tag;
    public final TagListFragment fragment;

    public TagClickListener(Tag tag, TagListFragment fragment) {
        this.tag = tag;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Context ctx = fragment.ctx;
        // The fragment's context must be set before any click, or this throws.
        if (ctx == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ctx");
            throw null;
        }
        String name = tag.getName();
        // A tag without a name throws here instead of opening an empty list.
        if (name == null) {
            Intrinsics.checkParameterIsNotNull(name, "tag");
            throw null;
        }            Intent intent = new Intent(ctx, VideoTagActivity.class);
        intent.putExtra("tag", name);
        fragment.startActivity(intent);
    }
}
