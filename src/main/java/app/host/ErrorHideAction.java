package app.host;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.R;
import b.d.b.d.g.a.ug;

import o.s_2;
import o.z.c.j_2;

public final class ErrorHideAction extends j_2 implements o.z.b.a {

  public final ButtonClickListener outer;

  @Override
  public Object b() {
    // layout_error goes to ug before layout_refresh is looked up. Both are looked up in outer.root
    // on every call.
    final View view = outer.root.findViewById(R.id.layout_error);
    ug.a(view, false, 1);
    final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) outer.root.findViewById(R.id.layout_refresh);
    ug.f(swipeRefreshLayout);
    return s_2.a;
  }

  public ErrorHideAction(ButtonClickListener listener) {
    super(0);
    outer = listener;
  }
}
