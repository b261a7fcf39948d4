/*
 * Lists the mylist groups of the user given by the USER_ID argument and opens a group's page when
 * its text is picked. onAttach takes the MylistGroupViewModel from the host activity and wraps
 * items in the adapter. showLoading asks Nicotap.niconico for the groups as LiveData and makes
 * that LiveData the one source vm observes.
 */
package app.mylist.viewmodel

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
import app.mvvm.view.ReloadListener
import app.nico.content.ItemType
import app.track.adapter.MylistGroupAdapter
import app.track.adapter.OnTextSelectedListener
import app.util.hide
import app.util.setAppBarExpanded
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.sellelor.nicotap.Nicotap
import com.sellelor.nicotap.R
import com.sellelor.nicotap.mvvm.view.MyListActivity

class UserMyListsFragment : BaseTabFragment(), ListHost, ReloadListener {

  private lateinit var vm: MylistGroupViewModel
  private lateinit var ctx: Context
  private lateinit var adapter: RecyclerView.Adapter<*>
  private val items = mutableListOf<Any>()

  override fun getItems() = items

  override fun getRootView() = view!!

  override fun getViewState() = vm

  override fun onReload() {
    view?.findViewById<RecyclerView>(R.id.layout_list)?.scrollToPosition(0)
  }

  override fun getContentType() = ItemType.MYLIST

  override fun createListHost() = this

  override fun getAdapter() = adapter

  override fun getLiveDataObserver() = this

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_group_mylist, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Hides the options bar and both editor buttons so that no editing controls show, then expands
    // the main app bar.
    view.findViewById<AppBarLayout>(R.id.options_appbar).hide()
    view.findViewById<FloatingActionButton>(R.id.open_editor_button).hide()
    view.findViewById<FloatingActionButton>(R.id.close_editor_button).hide()
    view.findViewById<AppBarLayout>(R.id.nicotap_appbar).setAppBarExpanded()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    val activity = context as FragmentActivity
    vm = ViewModelProviders.of(activity).get(MylistGroupViewModel::class.java)
    this.ctx = activity
    this.adapter = MylistGroupAdapter(activity, items, false, event = object : OnTextSelectedListener {
      override fun onTextSelected(id: String) {
        // The group page starts only while the fragment is attached, so clicks that land after
        // detach are dropped.
        if (this@UserMyListsFragment.activity != null)
          context.startActivity(MyListActivity.newMyListIntent(context, id, false))
      }
    })
  }

  override fun showLoading() {
    // With no arguments the id is -1; with arguments that lack USER_ID, getInt returns 0.
    val userId = this.arguments?.getInt("USER_ID") ?: -1
    vm.failed.setValue(false)
    vm.loading.setValue(true)
    val mylists = Nicotap.niconico.getMylistGroups(userId, false)
    // The old source releases vm before the new one is observed forever, so only the latest
    // request drives vm's state. Without this, every reload would leave another permanent
    // observation feeding vm.
    vm.itemsSource?.removeObserver(vm)
    vm.itemsSource = mylists
    mylists.observeForever(vm)
  }

}
