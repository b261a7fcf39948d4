/*
 * Shows a seek bar bound to the music stream volume and changes that volume as the bar moves.
 * onCreateDialog reads the stream's maximum and current level from AudioManager to set up the bar,
 * then attaches VolumeSeekBarListener, which writes each new position straight back to the stream.
 * The OK button only closes the dialog.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.ResourceIds
import com.sellelor.nicotap.R

class VolumeDialog : DialogFragment() {

    private lateinit var ctx: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException when the host is not a FragmentActivity.
        ctx = context as FragmentActivity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(ctx)
        val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialog_volume, null)
        builder.setView(view)
        builder.setPositiveButton("OK", VolumeOkListener.okListener)

        val manager = ctx.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // Max is set first because SeekBar clamps progress to its current max, so the current
        // volume is not cut short by the default maximum.
        view.findViewById<SeekBar>(ResourceIds.volumeSeekBar).max =
            manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        view.findViewById<SeekBar>(ResourceIds.volumeSeekBar).progress =
            manager.getStreamVolume(AudioManager.STREAM_MUSIC)
        // The listener is attached after progress is set, so the initial position does not call
        // setStreamVolume.
        view.findViewById<SeekBar>(ResourceIds.volumeSeekBar)
            .setOnSeekBarChangeListener(VolumeSeekBarListener(manager))

        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private class VolumeOkListener : DialogInterface.OnClickListener {

        companion object {
            val okListener = VolumeOkListener()
        }

        /**
         * AlertDialog dismisses itself after the click, so an empty body is enough to close.
         */
        override fun onClick(dialog: DialogInterface?, which: Int) {
            // Volumeを変えるアクションなので、OKボタンは何もしない
        }
    }

    private class VolumeSeekBarListener(private val manager: AudioManager) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // The position maps directly to the volume index, so with max 15 and progress 7 the
            // index becomes 7. fromUser is not checked, and flags 0 requests no volume UI or
            // sound.
            manager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
        }
    }


}
