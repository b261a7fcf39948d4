/*
 * Shows either the followers or the followed users of one user as a tab list, picking which from
 * the IS_FOLLOWER argument. onAttach gets the FollowerViewModel for the host activity and builds
 * the adapter over the shared items list. Since vm and adapter are lateinit, onAttach must run
 * before anything else uses them. showLoading then starts a fetch whose results go into a fresh
 * MutableLiveData, and that LiveData becomes the view model's itemsSource.
 */
package app.follower.viewmodel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.follow.NoOpAction
import app.follow.ReportingErrorHandler
import app.follow.FollowerObservable
import app.follow.ListResultHandler
import app.follow.FollowingObservable
import app.host.BaseTabFragment
import app.host.ListHost
import app.mvvm.view.ReloadListener
import app.nico.content.ItemType
import app.resource.Resource
import app.track.adapter.FollowerAdapter
import app.track.adapter.OnPositionSelectedListener
import com.sellelor.nicotap.R
import com.sellelor.nicotap.mvvm.view.UserPageActivity
import com.sellelor.nicotap.nico.entity.follower.Item
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy

class FollowerFollowingTabFragment : BaseTabFragment(), ListHost, ReloadListener {

  private lateinit var vm: FollowerViewModel
  private lateinit var ctx: Context
  private lateinit var adapter: RecyclerView.Adapter<*>
  private val items = mutableListOf<Any>()

  override fun getItems() = items

  /**
   * Throws when no view exists, that is before onCreateView or after onDestroyView.
   */
  override fun getRootView() = view!!

  override fun getViewState() = vm

  override fun onReload() {
    // With no view or no list this does nothing; otherwise it only jumps back to the first row and
    // fetches nothing.
    view?.findViewById<RecyclerView>(R.id.layout_list)?.scrollToPosition(0)
  }

  override fun getContentType() = ItemType.MYLIST

  override fun createListHost() = this

  override fun getAdapter() = adapter

  override fun getLiveDataObserver() = this

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_follower_following, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    val activity = context as FragmentActivity
    // The instance is scoped to the activity, so every fragment of that activity asking for this
    // class shares it, along with its loading and failed flags.
    vm = ViewModelProviders.of(activity).get(FollowerViewModel::class.java)
    this.ctx = activity
    this.adapter = FollowerAdapter(activity, items, false, listener = object : OnPositionSelectedListener {
      override fun onPositionSelected(userId: Int) {
        // The user page opens only while the fragment is still attached, so a click that arrives
        // after detach starts nothing.
        if (this@FollowerFollowingTabFragment.activity != null) {
          context.startActivity(UserPageActivity.newUserPageIntent(ctx, userId))
        }
      }
    })
  }

  override fun showLoading() {
    // The -1 and true defaults apply only when there are no arguments at all; a Bundle that lacks
    // just the key gives 0 or false instead.
    val userId = this.arguments?.getInt("USER_ID") ?: -1
    val isFollower = this.arguments?.getBoolean("IS_FOLLOWER") ?: true
    vm.failed.setValue(false)
    vm.loading.setValue(true)
    val followers = MutableLiveData<Resource<List<Item>>>()
    if (isFollower) {
      Observable.create(FollowerObservable(userId))
          .subscribeBy(onError = ReportingErrorHandler(followers), onComplete = NoOpAction.INSTANCE, onNext = ListResultHandler(followers))
    } else {
      Observable.create(FollowingObservable(userId))
          .subscribeBy(onError = ReportingErrorHandler(followers), onComplete = NoOpAction.INSTANCE, onNext = ListResultHandler(followers))
    }
    // vm must be detached from the previous source first because observeForever is not tied to a
    // lifecycle; without this step an earlier fetch would keep pushing results into vm after a
    // reload.
    vm.itemsSource?.removeObserver(vm)
    vm.itemsSource = followers
    followers.observeForever(vm)
  }

}
