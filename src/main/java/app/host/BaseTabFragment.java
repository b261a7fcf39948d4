package app.host;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class BaseTabFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

  public GenreTabPresenter presenter;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    presenter.showResults(view);
  }

  public abstract ListView2 createListHost();

  public void onReady() {
    onTabEvent();
  }

  /** onReady under the name the live tab's pages override; runs when the tab starts. */
  public void onTabEvent() {
  }

  @Override
  public void onStart() {
    // J is set before onReady() so subclasses already see it set.
    super.onStart();
    onReady();
    I();
  }

  /** onStart under its shrunk name, for the tab pages to add to. */
  public void I() {
  }

  @Override
  public void onStop() {
    super.onStop();
    presenter.disposables.clear();
  }

  /** getActivity() under the shrunk name the tab pages call. */
  public final FragmentActivity q() {
    return getActivity();
  }

  public final GenreTabPresenter getTabHost() {
    return presenter;
  }

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    // Called from super.a. createListHost() runs before a subclass's own code in a() after its
    // super call.
    presenter = new GenreTabPresenter(createListHost());
    presenter.context = context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    presenter.guest.showLoading();
  }

  @Override
  public void onRefresh() {
    presenter.guest.showLoading();
  }
}
