/*
 * Kotlin no-argument callback that hides the layout_progress bar inside outer.view. It also stops
 * the swipe-refresh spinner of layout_refresh when that view exists.
 */
package app.host;

import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.util.Extensions;

import app.R;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ProgressHideAction extends Lambda implements kotlin.jvm.functions.Function0 {

  public final ProgressViews outer;

  @Override
  public Object invoke() {
    // Both views are looked up on each invoke, so the result follows the current view tree.
    final ProgressBar progressBar = outer.view.findViewById(R.id.layout_progress);
    Extensions.hide(progressBar);
    final SwipeRefreshLayout swipeRefreshLayout = outer.view.findViewById(R.id.layout_refresh);
    Unit result;
    // Returns Unit only when layout_refresh exists. Without it the result is null and no
    // refreshing state is reset.
    if (swipeRefreshLayout != null) {
      swipeRefreshLayout.setRefreshing(false);
      result = Unit.INSTANCE;
    } else {
      result = null;
    }
    return result;
  }

  /**
   * super(0) sets the lambda's arity to zero arguments, which matches Function0.
   */
  public ProgressHideAction(ProgressViews views) {
    super(0);
    outer = views;
  }
}
