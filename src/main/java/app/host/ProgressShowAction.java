package app.host;

import android.widget.ProgressBar;
import b.d.b.d.g.a.ug;

import app.R;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ProgressShowAction extends Lambda implements kotlin.jvm.functions.Function0 {

  public final ProgressViews outer;

  @Override
  public Object invoke() {
    // The view is looked up on every run, never cached. The result is always s_2.a.
    final ProgressBar progressBar = (ProgressBar) outer.view.findViewById(R.id.layout_progress);
    ug.a(progressBar, false, 1);
    return Unit.INSTANCE;
  }

  public ProgressShowAction(ProgressViews views) {
    super(0);
    outer = views;
  }
}
