package app.host;

import android.view.View;
import b.d.b.d.g.a.ug;

import app.R;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ErrorClearAction extends Lambda implements kotlin.jvm.functions.Function0 {

  public final ErrorViews outer;

  @Override
  public Object invoke() {
    // The error view is passed to ug before the retry starts, and that order is kept.
    final View view = outer.root.findViewById(R.id.layout_error);
    ug.f(view);
    GenreTabPresenter.showList(outer.host, outer.root);
    return Unit.INSTANCE;
  }

  public ErrorClearAction(ErrorViews views) {
    super(0);
    outer = views;
  }
}
