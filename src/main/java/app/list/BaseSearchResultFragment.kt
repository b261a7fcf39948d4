/*
 * Runs a search screen: a query box, suggestion and history lists, a sort-order button and a
 * result list, all backed by a search view model. onAttach picks the view model and restores the
 * saved sort order from the subclass's isLiveFragment answer, and onViewCreated wires the query
 * box, clear button, suggestion taps and order button. It then observes the view model's focus
 * data to switch between the focus overlay, suggestions, histories and the empty view. Every
 * search goes through viewModel.search with the box text and currentOrder. A keyboard listener
 * lives from onResume to onPause, and order-dialog subscriptions are cleared at onStop.
 */
package app.list

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import app.AppSettings
import app.ResourceIds
import app.dialog.OrderDialog
import app.follow.SortOrder
import app.host.BaseTabFragment
import app.host.ListHost
import app.host.ListViewState
import app.library.dao.SearchQuery
import app.mvvm.view.tab.StateObserver
import app.nico.content.ItemType
import app.prefs.AppPreferences
import app.tab.grid.ProgramGridViewModel
import app.track.adapter.FooterViewHolderFactory
import app.track.adapter.LoadMoreViewHolder
import app.track.adapter.LoadMoreViewHolderFactory
import app.track.adapter.QueryAdapter

import app.util.hide
import app.util.setVisible
import app.util.show

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.sellelor.nicotap.R
import com.sellelor.nicotap.mvvm.view.MainActivity
import com.sellelor.nicotap.mvvm.view.tab.SearchVideoResultTab.SearchResultViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

/**
 * Generic over T, the element type of the search view model; it is its own ListHost, since
 * createListHost returns this.
 */
abstract class BaseSearchResultFragment<T> : BaseTabFragment(), ListHost,
    StateObserver, LoadMoreViewHolder.OnClickLoadMoreListener {

    /**
     * Assigned in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SearchResultViewModel<T>

    protected lateinit var ctx: Context

    internal lateinit var activity: MainActivity

    internal lateinit var fragmentManager: FragmentManager

    internal lateinit var adapter: RecyclerView.Adapter<*>

    private var currentOrderName: String? = null

    /**
     * getItems returns this same mutable list, so callers share it rather than a copy.
     */
    @JvmField internal val items: MutableList<Any> = arrayListOf()

    /**
     * Holds order-dialog subscriptions; clear() at onStop disposes them but keeps the container
     * usable for later dialogs.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /** The keyboard listener of the resumed page, removed again at pause. */
    private var keyboardListener: Unregistrar? = null

    /**
     * Used until onAttach replaces it with the stored order.
     */
    internal var currentOrder = SortOrder.VIEW_COUNT_BIG

    /**
     * Reads "" when there is no view or no query field; setting it writes the field, which fires
     * the TextWatcher and so updateQuery.
     */
    internal var currentQuery: String
        get() = view?.findViewById<AppCompatEditText>(ResourceIds.query)?.text?.toString() ?: ""
        set(value) = setCurrentQuery(value)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a FragmentActivity, and below a MainActivity, or the casts throw
        // ClassCastException.
        val activity = context as FragmentActivity
        if (isLiveFragment()) {
            // Both view models come from a provider scoped to this fragment and are cast unchecked
            // to SearchResultViewModel<T>.
            viewModel = ViewModelProviders.of(this)[ProgramGridViewModel::class.java]
                    as SearchResultViewModel<T>
            // A missing key gives VIEW_COUNT_BIG; a stored name that matches no SortOrder constant
            // makes valueOf throw IllegalArgumentException.
            currentOrder = SortOrder.valueOf(
                AppPreferences.preferences.getString(
                    AppSettings.sortOrders.videoOrderKey.key,
                    SortOrder.VIEW_COUNT_BIG.name
                )
            )
        } else {
            viewModel = ViewModelProviders.of(this)[VideoListViewModel::class.java]
                    as SearchResultViewModel<T>
            currentOrder = SortOrder.valueOf(
                AppPreferences.preferences.getString(
                    AppSettings.sortOrders.genreOrderKey.key,
                    SortOrder.VIEW_COUNT_BIG.name
                )
            )
        }
        this.fragmentManager = activity.supportFragmentManager
        // ctx and activity end up as the same object.
        this.ctx = activity
        this.activity = activity as MainActivity
    }

    abstract fun isLiveFragment(): Boolean

    /**
     * Called after an order change so the re-sorted results start at the top.
     */
    fun scrollTop() {
        val recyclerView = view?.findViewById<RecyclerView>(ResourceIds.layout_list)
        recyclerView?.scrollToPosition(0)
    }

    /**
     * Throws a NullPointerException if called before onCreateView or after the view is destroyed.
     */
    override fun getRootView(): View
        = view!!

    override fun getViewState(): ListViewState
        = viewModel

    /**
     * Reruns the search with the box text and current order; does nothing while there is no view.
     */
    override fun showLoading() {
        view?.findViewById<AppCompatEditText>(ResourceIds.query)?.text?.let {
            viewModel.search(it.toString(), currentOrder)
        }
    }

    override fun getItems(): List<Any> = items

    override fun getAdapter(): RecyclerView.Adapter<*> = adapter

    override fun getContentType() = ItemType.VIDEO

    override fun getLiveDataObserver(): LifecycleOwner = viewLifecycleOwner

    /**
     * Passes the current items minus footer and load-more rows, e.g. [a, b, LoadMore] becomes [a,
     * b]; a null value becomes an empty list.
     */
    override fun onLoadMoreClick() {
        viewModel.search(
            currentQuery, currentOrder, viewModel.items.value
                ?.filterNot { it is FooterViewHolderFactory }
                ?.filterNot { it is LoadMoreViewHolderFactory } ?: emptyList()
        )
    }

    override fun onStart() {
        super.onStart()
        onReady()
    }

    override fun createListHost(): ListHost = this

    /**
     * On each keyboard show or hide, isFocused is updated and republished through changeFocusData,
     * which drives the onChangedFocusData observer; the query is resent, and on hide focus moves
     * to the root so the box loses it.
     */
    override fun onResume() {
        super.onResume()
        keyboardListener = KeyboardVisibilityEvent.registerEventListener(activity) { isOpen ->
            viewModel.changeFocusData(viewModel.focusData.apply {
                isFocused = isOpen
            })
            view?.findViewById<AppCompatEditText>(ResourceIds.query)?.text?.let {
                viewModel.updateQuery(it.toString())
            }
            if (!isOpen) view?.findViewById<RelativeLayout>(ResourceIds.root)?.requestFocus()
        }
    }

    /**
     * Paired with the registration in onResume, so only one listener is live while resumed.
     */
    override fun onPause() {
        super.onPause()
        keyboardListener?.unregister()
    }

    override fun onStop() {
        super.onStop()
        disposables.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the view itself.
        return inflater.inflate(R.layout.fragment_tab_result_video_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<FloatingActionButton>(ResourceIds.videoOrderButton)
            .setOnClickListener(VideoOrderClickListener(view))
        // The Search key runs the search and hides the keyboard; both branches return false, so
        // the action is not reported as handled.
        view.findViewById<AppCompatEditText>(ResourceIds.query)
            .setOnEditorActionListener { _: TextView, actionId: Int, _: KeyEvent? ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    viewModel.search(
                        view.findViewById<AppCompatEditText>(ResourceIds.query).text.toString(),
                        currentOrder
                    )
                    val inputMethodManager: InputMethodManager = ctx.getSystemService(
                        Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                    return@setOnEditorActionListener false
                }
                false
            }
        view.findViewById<AppCompatEditText>(ResourceIds.query)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.updateQuery(view.findViewById<AppCompatEditText>(ResourceIds.query).text.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        // setCurrentQuery("") already fires the TextWatcher with ""; the explicit updateQuery
        // repeats that.
        view.findViewById<FrameLayout>(ResourceIds.clear_button).setOnClickListener {
            setCurrentQuery("")
            viewModel.updateQuery("")
        }
        // Searches first, then writes the chosen text into the box (firing updateQuery), and hides
        // the keyboard using the tapped row's window token.
        view.findViewById<ListView>(ResourceIds.suggestions)
            .setOnItemClickListener { adapterView, itemView, i, _ ->
                val searchQuery = adapterView.getItemAtPosition(i) as SearchQuery
                viewModel.search(searchQuery.text, currentOrder)
                setCurrentQuery(searchQuery.text)
                val inputMethodManager = activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(itemView.windowToken, 0)
            }
        // The emitted value is cast to Boolean, but the layout decisions read focusData and
        // currentQuery.
        viewModel.onChangedFocusData.observe(viewLifecycleOwner, Observer {
            val hasFocus = it as Boolean
            val suggestions: List<SearchQuery> = viewModel.focusData.suggestions
            val histories: List<SearchQuery> = viewModel.focusData.histories ?: emptyList()

            // The overlay shows when focused or when the box is empty.
            view.findViewById<FrameLayout>(ResourceIds.layout_on_focus).setVisible(
                viewModel.focusData.isFocused || (currentQuery.isEmpty()))
            // Everything is reset first, then one of two cases is applied, e.g. query "ab" with no
            // suggestions hides the suggestion list and shows the empty view.
            view.findViewById<ListView>(ResourceIds.videoSearchHistories).hide()
            view.findViewById<ListView>(ResourceIds.suggestions).hide()
            view.findViewById<LinearLayoutCompat>(ResourceIds.empty).show()
            if (currentQuery.isNotEmpty()) {
                view.findViewById<ListView>(ResourceIds.suggestions).setVisible(
                    suggestions.isNotEmpty())
                view.findViewById<LinearLayoutCompat>(ResourceIds.empty).setVisible(
                    suggestions.isEmpty())
            } else {
                // With an empty box, saved histories show instead of suggestions, or the empty
                // view when there are none.
                view.findViewById<ListView>(ResourceIds.videoSearchHistories).setVisible(
                    histories.isNotEmpty())
                view.findViewById<LinearLayoutCompat>(ResourceIds.empty).setVisible(
                    histories.isEmpty())
            }
            // Both adapters and the history click listener are rebuilt on every emission, so the
            // lists always reflect the latest focusData.
            view.findViewById<ListView>(ResourceIds.suggestions)
                .adapter = QueryAdapter(ctx,
                R.layout.item_query,
                viewModel.focusData.suggestions,
                this,
                isHistory = false,
                isDeletable = false)
            // Histories are shown reversed, so [q1, q2, q3] lists q3 first; zero or one entry is
            // copied as is, and null gives an empty list.
            view.findViewById<ListView>(ResourceIds.videoSearchHistories).adapter =
                QueryAdapter(ctx,
                    R.layout.item_query,
                    viewModel.focusData.histories?.let { item ->
                        if (item.size > 1) {
                            item.toMutableList().apply { reverse() }
                        } else {
                            item.toList()
                        }
                    } ?: emptyList(),
                    this,
                    isHistory = true,
                    isDeletable = true)
            view.findViewById<ListView>(ResourceIds.videoSearchHistories)
                .setOnItemClickListener(SearchQueryItemClickListener(this))
        })
    }

    /**
     * Deletion runs on the IO dispatcher in the view model's scope; this method returns without
     * waiting for it.
     */
    override fun delete(query: SearchQuery) {
        viewModel.let { viewModel ->
            viewModel.scope.launch(Dispatchers.IO) {
                viewModel.deleteSearchQuery(query)
            }
        }
    }

    /**
     * setText fires the TextWatcher, so every call also updates the view model's query.
     */
    private fun setCurrentQuery(text: String) {
        view?.findViewById<EditText>(ResourceIds.query)?.setText(text)
    }

    /**
     * Keeps the fragment's root view so the handler can read the query box when an order is
     * chosen.
     */
    inner class VideoOrderClickListener(private val view: View) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Live lists offer eight fixed orders by start time, views, comments and last comment
            // time; others get SortOrder.orders().
            val dialog: OrderDialog =
                if (isLiveFragment()) OrderDialog(listOf(SortOrder.START_TIME_BIG,
                    SortOrder.START_TIME_SMALL,
                    SortOrder.VIEW_COUNT_BIG,
                    SortOrder.VIEW_COUNT_SMALL,
                    SortOrder.COMMENT_COUNT_BIG,
                    SortOrder.COMMENT_COUNT_SMALL,
                    SortOrder.LAST_COMMENT_TIME_BIG,
                    SortOrder.LAST_COMMENT_TIME_SMALL))
                else OrderDialog(SortOrder.orders())
            // Choices are delivered on the main thread, and the subscription is tracked so onStop
            // ends it.
            dialog.orderStream.observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onNext = OrderSelectedHandler()
                )
                .addTo(disposables)
            // When no fragment manager is available, the dialog is not shown.
            getFragmentManager()?.let {
                dialog.show(it, "")
            }
        }

        /**
         * Each chosen order replaces currentOrder, reruns the search with the box text, scrolls to
         * the top and stores the order's name.
         */
        inner class OrderSelectedHandler : (SortOrder) -> Unit {
            override fun invoke(order: SortOrder) {
                currentOrder = order
                currentOrderName = order.text
                viewModel.search(view.findViewById<AppCompatEditText>(ResourceIds.query)
                    .text.toString(), currentOrder)
                scrollTop()
                // Saved under the key onAttach reads for this kind of list.
                AppPreferences.preferences.edit()
                    .putString((if (isLiveFragment()) AppSettings.sortOrders.videoOrderKey else AppSettings.sortOrders.genreOrderKey).key, order.name).apply()
            }

        }

    }

    /** What a search-history row's listener reaches the list through. */
    class Owner(val fragment: BaseSearchResultFragment<*>)
}
