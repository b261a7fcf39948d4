package app.tags

import android.content.Context
import androidx.fragment.app.Fragment

/** A screen that shows a video's tags; a tapped tag (TagClickListener) opens the videos with it from [ctx]. */
abstract class TagListFragment : Fragment() {
    lateinit var ctx: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ctx = context
    }
}
