/*
 * Seeks the shared Nicotap player on click by a fixed step chosen by index. Indices 0 to 2 seek
 * backward by 10000, 3000 and 1000, and indices 3 to 5 seek forward by the same amounts. The
 * companion object holds one prebuilt instance per index, named by its step in seconds.
 */
package app.player.layout

import android.view.View
import com.sellelor.nicotap.Nicotap

class SeekClickListener(private val index: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        // An index outside 0 to 5 is accepted at construction but throws on click.
        when (index) {
            0 -> Nicotap.player.seekBackward(10000)
            1 -> Nicotap.player.seekBackward(3000)
            2 -> Nicotap.player.seekBackward(1000)
            3 -> Nicotap.player.seekForward(10000)
            4 -> Nicotap.player.seekForward(3000)
            5 -> Nicotap.player.seekForward(1000)
            else -> throw NullPointerException()
        }
    }


    companion object {
        val BACKWARD_10_SEC = SeekClickListener(0)
        val BACKWARD_3_SEC = SeekClickListener(1)
        val BACKWARD_1_SEC = SeekClickListener(2)

        val FORWARD_10_SEC = SeekClickListener(3)
        val FORWARD_3_SEC = SeekClickListener(4)
        val FORWARD_1_SEC = SeekClickListener(5)
    }

}
