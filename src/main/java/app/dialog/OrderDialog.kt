/*
 * Lets the user pick one SortOrder from a list given at construction, publishes the pick on
 * orderStream, and then closes the dialog. The orders getter reads the list back from the
 * arguments both when OrderAdapter is filled and when a row is tapped, so list positions match. OK
 * and Cancel only close the dialog, and a choice is made only by tapping a row.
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
import app.follow.SortOrder
import app.track.adapter.OrderAdapter
import com.sellelor.nicotap.R
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class OrderDialog() : DialogFragment() {

    /** The orders are kept in the arguments, so a dialog made again after a rotation lists them. */
    constructor(orders: List<SortOrder>) : this() {
        arguments = Bundle().apply { putSerializable("orders", ArrayList(orders)) }
    }

    /**
     * Reads the arguments on each access, and requireArguments throws IllegalStateException if the
     * no-argument constructor was used and no arguments were set.
     */
    @Suppress("UNCHECKED_CAST")
    private val orders: List<SortOrder>
        get() = requireArguments().getSerializable("orders") as List<SortOrder>

    private lateinit var ctx: Context
    /**
     * A PublishSubject, so only subscribers present at the tap receive the order, and
     * serialization keeps onNext calls from different threads ordered.
     */
    val orderStream: Subject<SortOrder> = PublishSubject.create<SortOrder>().toSerialized()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException when the host is not a FragmentActivity.
        ctx = context as FragmentActivity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(ctx)
        val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialog_list_order, null)
        builder.setView(view)
        builder.setPositiveButton("OK", OrderDialogButtonListener.okListener)
        builder.setNegativeButton("キャンセル", OrderDialogButtonListener.cancelListener)

        val adapter = OrderAdapter(ctx, R.layout.item_order, orders)
        view.findViewById<ListView>(ResourceIds.orderList).adapter = adapter

        view.findViewById<ListView>(ResourceIds.orderList).setOnItemClickListener { parent, view, position, id ->
            orderStream.onNext(orders[position])
            dialog?.dismiss()
        }

        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Code 0 is the OK button and 1 is Cancel. Neither branch does anything, because AlertDialog
     * dismisses itself after either button. Any other code throws.
     */
    private class OrderDialogButtonListener(private val code: Int) : DialogInterface.OnClickListener {
        companion object {
            val okListener = OrderDialogButtonListener(0)
            val cancelListener = OrderDialogButtonListener(1)
        }

        override fun onClick(dialog: DialogInterface?, which: Int) {
            when (code) {
                0 -> {
                }
                1 -> {
                }
                else -> throw NullPointerException()
            }
        }
    }
}
