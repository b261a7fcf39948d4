package app.ui.relatedvideos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import app.follow.SortOrder
import app.follow.VideoSearchObservable
import app.playback.PlayerStateRelay
import app.player.state.AppStateManager
import com.sellelor.nicotap.nico.VideoInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/**
 * The player's related videos tab (argument "Id"): the most viewed videos sharing the video's
 * first tag, found with the tag search; a tap plays one.
 */
class VideoRelatedFragment : Fragment() {
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val id = requireArguments().getString("Id")
        val list = view as ListView
        PlayerStateRelay.states.filter { it.currentIntroduction?.id == id && it.currentIntroduction!!.tags.isNotEmpty() }
            .take(1)
            .flatMap { state ->
                Observable.create(VideoSearchObservable<Any>(SortOrder.VIEW_COUNT_BIG, ArrayList<Any>(), state.currentIntroduction!!.tags[0].name))
            }
            .map { videos -> videos.filter { it.id != id } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { videos: List<VideoInfo> ->
                list.adapter = ArrayAdapter(list.context, android.R.layout.simple_list_item_1, videos.map { it.title })
                list.setOnItemClickListener { _, _, position, _ ->
                    AppStateManager.sendCommand(AppStateManager.Jump(videos[position].id))
                }
            }, onError = {})
            .addTo(disposables)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }
}
