package app.host;

import android.view.View;

import app.util.Extensions;

import app.R;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ErrorClearAction extends Lambda implements kotlin.jvm.functions.Function0 {

  public final ErrorViews outer;

  @Override
  public Object invoke() {
    // The error view is hidden before the list is shown again, and that order is kept.
    final View view = outer.root.findViewById(R.id.layout_error);
    Extensions.hide(view);
    GenreTabPresenter.showList(outer.host, outer.root);
    return Unit.INSTANCE;
  }

  public ErrorClearAction(ErrorViews views) {
    super(0);
    outer = views;
  }
}
