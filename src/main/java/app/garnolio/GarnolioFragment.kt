package app.garnolio

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.host.BaseTabFragment
import app.host.ListHost
import app.nico.content.ItemType
import app.track.adapter.LoadMoreViewHolder
import com.sellelor.nicotap.Nicotap
import com.sellelor.nicotap.R

/**
 * The followed users' activity feed: the first page on load or refresh, the page after the cursor on
 * load more (UserApi.garnoLio), each page appended by GarnolioViewModel.
 */
class GarnolioFragment : BaseTabFragment(), ListHost, LoadMoreViewHolder.OnClickLoadMoreListener {

  private lateinit var vm: GarnolioViewModel
  private lateinit var adapter: RecyclerView.Adapter<*>
  private val items = mutableListOf<Any>()

  override fun getItems() = items

  override fun getRootView() = view!!

  override fun getViewState() = vm

  override fun getContentType() = ItemType.VIDEO

  override fun createListHost() = this

  override fun getAdapter() = adapter

  override fun getLiveDataObserver() = this

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
    inflater.inflate(R.layout.fragment_follower_following, container, false)

  override fun onAttach(context: Context) {
    super.onAttach(context)
    vm = ViewModelProviders.of(context as FragmentActivity).get(GarnolioViewModel::class.java)
    adapter = GarnolioAdapter(context, items, this)
  }

  /** Starts again from the newest entries. */
  override fun showLoading() {
    vm.failed.value = false
    vm.loading.value = true
    vm.items.value = null
    vm.cursor = ""
    onLoadMoreClick()
  }

  /** Fetches the page after the cursor; the view model appends it. */
  override fun onLoadMoreClick() {
    vm.source?.removeObserver(vm)
    vm.source = Nicotap.niconico.userApi.garnoLio(vm.cursor)
    vm.source.observeForever(vm)
  }
}
