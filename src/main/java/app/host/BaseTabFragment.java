package app.host;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class BaseTabFragment extends Fragment implements SwipeRefreshLayout.h_2 {

  public GenreTabPresenter presenter;

  @Override
  public void a(View view, Bundle savedInstanceState) {
    presenter.showResults(view);
  }

  public abstract ListView2 createListHost();

  public abstract void onReady();

  @Override
  public void I() {
    // J is set before onReady() so subclasses already see it set.
    J = true;
    onReady();
  }

  @Override
  public void N() {
    J = true;
    presenter.disposables.a();
  }

  public final GenreTabPresenter getHost() {
    return presenter;
  }

  @Override
  public void a(final Context context) {
    super.a(context);
    // Called from super.a. createListHost() runs before a subclass's own code in a() after its
    // super call.
    presenter = new GenreTabPresenter(createListHost());
    presenter.context = context;
  }

  @Override
  public void b(Bundle savedInstanceState) {
    super.b(savedInstanceState);
    presenter.guest.showLoading();
  }

  @Override
  public void g() {
    presenter.guest.showLoading();
  }
}
