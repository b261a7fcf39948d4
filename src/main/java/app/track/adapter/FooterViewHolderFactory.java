/*
 * Inflates the list_footer layout under the given parent and wraps the result in a
 * FooterViewHolder. A null context or parent throws a Kotlin null-check exception before anything
 * is inflated.
 */
package app.track.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sellelor.nicotap.R;

import kotlin.jvm.internal.Intrinsics;

public final class FooterViewHolderFactory {
    public static final RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup viewGroup, boolean attachToRoot) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "ctx");
            throw null;
        } else if (viewGroup != null) {
            // The parent supplies layout params. When attachToRoot is true, inflate returns the
            // parent itself rather than the new view, and the holder then wraps that.
            View view = LayoutInflater.from(context).inflate(R.layout.list_footer, viewGroup, attachToRoot);
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            return new FooterViewHolder(view);
        } else {
            Intrinsics.checkParameterIsNotNull(viewGroup, "viewGroup");
            throw null;
        }
    }
}
