package app.host;

import android.widget.ProgressBar;

import app.util.Extensions;

import app.R;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ProgressShowAction extends Lambda implements kotlin.jvm.functions.Function0 {

  public final ProgressViews outer;

  @Override
  public Object invoke() {
    // The view is looked up on every run, never cached. The result is always Unit.
    final ProgressBar progressBar = outer.view.findViewById(R.id.layout_progress);
    Extensions.show(progressBar);
    return Unit.INSTANCE;
  }

  public ProgressShowAction(ProgressViews views) {
    super(0);
    outer = views;
  }
}
