/*
 * Lists a video's comments in a RecyclerView whose rows read straight from
 * CommentsViewModel.chats. The fragment does not copy the data. It only applies each diff result
 * the view model publishes, so the adapter's rows follow the view model's list.
 */
package com.sellelor.nicotap.mvvm.view.VideoComments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.comment.TimeFormat
import app.comments.model.CommentsViewModel
import com.sellelor.nicotap.R

/**
 * The player's comment list tab: the video's comments in order of their time (the time they show
 * at, then the text), growing as CommentsViewModel hands on each batch from the comment cache.
 */
class VideoCommentsFragment : Fragment() {

    private lateinit var viewModel: CommentsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_video_comments, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the same instance survives recreation of the view.
        viewModel = ViewModelProviders.of(this).get(CommentsViewModel::class.java)
        val adapter = ChatAdapter(viewModel)
        val list = view.findViewById<RecyclerView>(R.id.chatListView)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        // Observed with the view's lifecycle, so updates stop once the view is destroyed. A null
        // first element dispatches nothing.
        viewModel.diffResult.observe(viewLifecycleOwner, Observer { result ->
            result.first?.dispatchUpdatesTo(adapter)
        })
    }

    /** The rows of the view model's chats. */
    class ChatAdapter(private val viewModel: CommentsViewModel) : RecyclerView.Adapter<ChatAdapter.Row>() {
        /**
         * Holds one comment row's time and text views.
         */
        class Row(view: View) : RecyclerView.ViewHolder(view) {
            val time: TextView = view.findViewById(R.id.time)
            val content: TextView = view.findViewById(R.id.content)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Row(LayoutInflater.from(parent.context).inflate(R.layout.item_chat, parent, false))

        /**
         * Read from the view model at call time, so the list should only change together with a
         * dispatched diff, or RecyclerView sees inconsistent counts.
         */
        override fun getItemCount() = viewModel.chats.size

        override fun onBindViewHolder(holder: Row, position: Int) {
            val chat = viewModel.chats[position]
            // vpos is in hundredths of a second, so multiplying by ten gives milliseconds: vpos
            // 1234 becomes 12340 ms.
            holder.time.text = TimeFormat.formatDuration(chat.vpos * 10L)
            holder.content.text = chat.content
        }
    }
}
