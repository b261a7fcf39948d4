/*
 * Shows a three-item chooser when the view is clicked and copies the introduction's nico.ms link,
 * its title or both to the clipboard. It then confirms the copy with a snackbar.
 */
package app.mvvm.view.mylist

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import com.sellelor.nicotap.R
import com.google.android.material.snackbar.Snackbar
import com.sellelor.nicotap.nico.entity.Introduction

class ShareDialogListener(private val observer: IntroductionObserver, private val introduction: Introduction): View.OnClickListener {

    override fun onClick(v: View?) {
        AlertDialog.Builder(observer.fragment.ctx).apply {
            setTitle("内容を選択")
            setItems(arrayOf("URL", "タイトル", "URL とタイトル"), DialogInterface.OnClickListener { dialogInterface, i ->
                val nicoMs = "https://nico.ms/${introduction.id}"
                val title = introduction.title
                val lineSeparator = System.getProperty("line.separator")
                // The index picks the text: 0 is the link, 1 is the title, and 2 or any other
                // index gives the title, the system line separator, then the link.
                val text = when (i) {
                    0 -> nicoMs
                    1 -> title
                    else -> "$title$lineSeparator$nicoMs"
                }
                (observer.fragment.ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).apply {
                    setPrimaryClip(ClipData.newPlainText("", text))
                }
                // The snackbar anchors to the fragment view's root id, and requireView throws if
                // the fragment has no view at that moment.
                Snackbar.make(observer.fragment.requireView().findViewById<LinearLayoutCompat>(R.id.root), "コピーしました", Snackbar.LENGTH_LONG).show()
            })
        }.create().show()
    }
}
