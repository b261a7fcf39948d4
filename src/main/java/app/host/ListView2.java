package app.host;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.nico.content.ItemType;

import h.o.l_2;

import java.util.List;

/**
 * Contract GenreTabPresenter uses to drive a list screen. BaseTabFragment supplies one via
 * createListHost().
 */
public interface ListView2 extends SwipeRefreshLayout.h_2 {
  RecyclerView.g_2<?> getAdapter();

  View getRootView();

  ListViewState getViewState();

  ItemType getContentType();

  List<Object> getItems();

  l_2 getLiveDataObserver();

  void showLoading();
}
