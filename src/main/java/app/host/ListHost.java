/*
 * Contract a list screen gives the presenter: its adapter, root view, observable state, content
 * type, backing items, LifecycleOwner for LiveData and a loading hook, plus refresh callbacks.
 */
package app.host;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.nico.content.ItemType;

import androidx.lifecycle.LifecycleOwner;

import java.util.List;

public interface ListHost extends SwipeRefreshLayout.OnRefreshListener {
  RecyclerView.Adapter<?> getAdapter();

  View getRootView();

  ListViewState getViewState();

  ItemType getContentType();

  List<Object> getItems();

  LifecycleOwner getLiveDataObserver();

  void showLoading();
}
