package app.host;

import android.view.View;

import app.R;
import b.d.b.d.g.a.ug;

import o.s_2;
import o.z.c.j_2;

public final class ErrorRetryAction extends j_2 implements o.z.b.a {

  public final ButtonClickListener outer;

  @Override
  public Object b() {
    // The error view is passed to ug before the retry starts, and that order is kept.
    final View view = outer.root.findViewById(R.id.layout_error);
    ug.f(view);
    GenreTabPresenter.retry(outer.host, outer.root);
    return s_2.a;
  }

  public ErrorRetryAction(ButtonClickListener listener) {
    super(0);
    outer = listener;
  }
}
