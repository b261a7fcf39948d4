package app.host;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.Extensions;

import app.R;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ErrorShowAction extends Lambda implements kotlin.jvm.functions.Function0 {

  public final ErrorViews outer;

  @Override
  public Object invoke() {
    // layout_error is shown before layout_refresh is looked up. Both are looked up in outer.root
    // on every call.
    final View view = outer.root.findViewById(R.id.layout_error);
    Extensions.show(view);
    final SwipeRefreshLayout swipeRefreshLayout = outer.root.findViewById(R.id.layout_refresh);
    Extensions.hide(swipeRefreshLayout);
    return Unit.INSTANCE;
  }

  public ErrorShowAction(ErrorViews views) {
    super(0);
    outer = views;
  }
}
