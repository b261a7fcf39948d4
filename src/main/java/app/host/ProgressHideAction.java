package app.host;

import android.widget.ProgressBar;

import app.R;
import b.d.b.d.g.a.ug;

import o.s_2;
import o.z.c.j_2;

public final class ProgressHideAction extends j_2 implements o.z.b.a {

  public final BooleanObserver outer;

  @Override
  public Object b() {
    // The view is looked up on every run, never cached. The result is always s_2.a.
    final ProgressBar progressBar = (ProgressBar) outer.view.findViewById(R.id.layout_progress);
    ug.a(progressBar, false, 1);
    return s_2.a;
  }

  public ProgressHideAction(BooleanObserver observer) {
    super(0);
    outer = observer;
  }
}
