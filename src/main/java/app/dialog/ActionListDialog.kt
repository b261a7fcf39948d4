/*
 * Lists the context actions in a dialog and publishes the tapped one on actionStream, then closes
 * the dialog. onAttach stores the host as ctx, and onCreateDialog uses it to build the alert
 * dialog and fill the list through ActionAdapter. Set isMylist and subscribe before the dialog is
 * shown, because the list is built once and the subject does not replay.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.ResourceIds
import app.nico.content.ContextAction
import app.track.adapter.ActionAdapter
import com.sellelor.nicotap.R
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class ActionListDialog : DialogFragment() {

    private lateinit var ctx: Context
    /**
     * Read only in onCreateDialog, so it must be set before the dialog is created.
     */
    var isMylist = false
    /**
     * Serialized, so onNext calls from different threads reach subscribers one at a time.
     */
    @JvmField
    val actionStream: Subject<ContextAction> = PublishSubject.create<ContextAction>().toSerialized()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException when the host is not a FragmentActivity.
        ctx = context as FragmentActivity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(ctx, R.style.ThemeOverlay_App_MaterialAlertDialog)
        val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialog_list_category, null)
        builder.setView(view)
        builder.setNegativeButton("キャンセル", ActionDismissListener.dismissListener)

        // "Remove from mylist" is only offered when the dialog is shown for a mylist
        val items = ContextAction.values().filter { isMylist || it != ContextAction.REMOVE_FROM_MYLIST }.toList()
        val adapter = ActionAdapter(ctx, R.layout.item_action, items)
        view.findViewById<ListView>(ResourceIds.categoryList).adapter = adapter

        // The position indexes the same filtered items list the adapter shows, so rows still match
        // their actions when REMOVE_FROM_MYLIST is dropped.
        view.findViewById<ListView>(ResourceIds.categoryList).setOnItemClickListener { parent, view, position, id ->
            actionStream.onNext(items[position])
            dialog?.dismiss()
        }

        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private class ActionDismissListener : DialogInterface.OnClickListener {

        companion object {
            val dismissListener = ActionDismissListener()
        }

        /**
         * AlertDialog closes itself after a button click, so an empty body is enough for Cancel.
         */
        override fun onClick(dialog: DialogInterface, which: Int) {
            // Closeするだけ
        }

    }


}
