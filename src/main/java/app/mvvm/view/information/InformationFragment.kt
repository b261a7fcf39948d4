/*
 * Shows the playing video's introduction, read from a VideoIntroductionViewModel shared across the
 * activity. onViewCreated subscribes to three of its LiveData values for the lifetime of the
 * fragment's view. A new introduction fills the text views and the tag row through show. The ready
 * flag hides the progress view. The description flag shows or hides the description, and tapping
 * the toggle area flips that flag.
 */
package app.mvvm.view.information

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import app.mvvm.view.VideoIntroductionViewModel
import app.comment.SpanLinkMovementMethod
import app.tags.TagClickListener
import app.tags.TagListFragment
import app.util.fromHtml
import app.util.nonNull
import app.util.observe
import app.util.setVisible
import com.sellelor.nicotap.R
import com.sellelor.nicotap.nico.entity.Introduction

/** The player's introduction tab: title, counts, uploader, tags (a tap opens the videos with the tag) and the description (opened by a tap). */
class InformationFragment : TagListFragment() {
    private lateinit var viewModel: VideoIntroductionViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_information, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The model is scoped to the activity, so every fragment of the same activity gets this
        // same instance and state.
        viewModel = ViewModelProviders.of(requireActivity())[VideoIntroductionViewModel::class.java]
        viewModel.introduction.nonNull().observe(viewLifecycleOwner) { show(view, it) }
        viewModel.isReadyIntroduction.nonNull().observe(viewLifecycleOwner) {
            view.findViewById<View>(R.id.fragment_introduction_video_progress).setVisible(!it)
        }
        viewModel.isVisibleDescription.nonNull().observe(viewLifecycleOwner) {
            view.findViewById<View>(R.id.description).setVisible(it)
        }
        view.findViewById<View>(R.id.toggle_description_area).setOnClickListener {
            // A null value counts as hidden, so the first tap shows the description.
            viewModel.isVisibleDescription.value = viewModel.isVisibleDescription.value != true
        }
    }

    private fun show(view: View, introduction: Introduction) {
        view.findViewById<TextView>(R.id.videoTitle).text = introduction.title
        view.findViewById<TextView>(R.id.description).apply {
            text = fromHtml(introduction.description)
            movementMethod = SpanLinkMovementMethod()
        }
        view.findViewById<TextView>(R.id.owner).text = introduction.supplier
        // "%,d" groups digits with the default locale's separator; for example, 1234567 becomes
        // "1,234,567" in an English locale.
        view.findViewById<TextView>(R.id.viewerCount).text = String.format("%,d", introduction.viewerCount)
        view.findViewById<TextView>(R.id.commentCount).text = String.format("%,d", introduction.commentCount)
        // A missing mylist count is shown as "-" instead of a number.
        view.findViewById<TextView>(R.id.mylistCount).text = introduction.mylistCount?.let { String.format("%,d", it) } ?: "-"
        view.findViewById<LinearLayout>(R.id.tags).apply {
            // show runs for every new introduction, so the old tags are removed first to avoid
            // stacking duplicates.
            removeAllViews()
            for (tag in introduction.tags) {
                addView(TextView(context).apply {
                    text = tag.name
                    // The 24 pixels of right padding keep neighbouring tags apart.
                    setPadding(0, 0, 24, 0)
                    setOnClickListener(TagClickListener(tag, this@InformationFragment))
                })
            }
        }
    }
}
