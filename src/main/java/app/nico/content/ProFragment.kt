/*
 * Shows the pro overview layout and starts a purchase when its pay card is tapped: the tap gives
 * the hosting activity, as ProListener, to a Billing instance and begins the billing client
 * connection with a PurchaseStarter. onStop clears that listener reference again.
 */
package app.nico.content

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.Billing
import app.PurchaseStarter
import app.mvvm.view.MainActivityChild
import com.google.android.material.card.MaterialCardView
import com.sellelor.nicotap.R

class ProFragment : Fragment(), MainActivityChild {
    private lateinit var billing: Billing

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.pro_overview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        billing = Billing()
        requireView().findViewById<MaterialCardView>(R.id.pay_button).run {
            setOnClickListener {
                val owner = activity as Activity
                // The hosting activity must implement ProListener or this cast throws.
                billing.proListener = (activity as ProListener)
                billing.billingClient.startConnection(PurchaseStarter(billing, owner))
            }
        }
    }

    override fun onDestroyView() = super.onDestroyView()

    override fun onClickButtonDouble() {
    }

    override fun onStop() {
        super.onStop()
        billing.proListener = null
    }
}
