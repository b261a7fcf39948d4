/*
 * Wraps an inflated list footer view for a RecyclerView, keeping it in a public field and throwing
 * a Kotlin null-check exception on a null view.
 */
package app.track.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class FooterViewHolder extends RecyclerView.ViewHolder {
    public final View view;

    public FooterViewHolder(View view) {
        super(view);
        if (view != null) {
            this.view = view;
        } else {
            Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        }
    }
}
