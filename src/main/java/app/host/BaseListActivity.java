/*
 * Base activity that builds a GenreTabPresenter in onCreate and routes list setup, refresh and
 * stop through it. Loading is shown through host.guest, and host.disposables is cleared on stop.
 */
package app.host;

import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellelor.nicotap.mvvm.view.tab.MyListTab.VideoTagActivity;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

  public GenreTabPresenter host;

  /**
   * Needs onCreate to have run first, because host is null until then.
   */
  public final void setUpList(View view) {
    host.guest.showLoading();
    host.showResults(view);
  }

  @Override
  public void onStop() {
    super.onStop();
    host.disposables.clear();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The cast throws ClassCastException unless the concrete activity is a VideoTagActivity.
    host = new GenreTabPresenter((VideoTagActivity) this);
    host.context = this;
  }

  @Override
  public void onRefresh() {
    host.guest.showLoading();
  }
}
