package app.host;

import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.R;
import b.d.b.d.g.a.ug;

import o.s_2;
import o.z.c.j_2;

public final class RefreshHideAction extends j_2 implements o.z.b.a {

  public final BooleanObserver outer;

  @Override
  public Object b() {
    // Both views are looked up in outer.view on every run.
    final ProgressBar progressBar = (ProgressBar) outer.view.findViewById(R.id.layout_progress);
    ug.f(progressBar);
    final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) outer.view.findViewById(R.id.layout_refresh);
    s_2 result;
    // Returns s_2.a only when layout_refresh exists. Without it the result is null and no
    // refreshing state is reset.
    if (swipeRefreshLayout != null) {
      swipeRefreshLayout.setRefreshing(false);
      result = s_2.a;
    } else {
      result = null;
    }
    return result;
  }

  public RefreshHideAction(BooleanObserver observer) {
    super(0);
    outer = observer;
  }
}
