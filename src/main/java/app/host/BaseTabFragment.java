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

  public abstract ListHost createListHost();

  public void onReady() {
    onTabEvent();
  }

  /** onReady under the name the live tab's pages override; runs when the tab starts. */
  public void onTabEvent() {
  }

  @Override
  public void onStart() {
    super.onStart();
    onReady();
    onStarted();
  }

  /** Runs at the end of onStart, for the tab pages to add to. */
  public void onStarted() {
  }

  @Override
  public void onStop() {
    super.onStop();
    presenter.disposables.clear();
  }

  /** getActivity(), as the tab pages call it. */
  public final FragmentActivity getHostActivity() {
    return getActivity();
  }

  public final GenreTabPresenter getTabHost() {
    return presenter;
  }

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    // createListHost() runs before a subclass's own code in onAttach() after its super call.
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
