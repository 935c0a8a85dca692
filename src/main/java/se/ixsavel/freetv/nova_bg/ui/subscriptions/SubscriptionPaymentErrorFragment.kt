/*
 * Shows a payment-failure message picked from an integer code in the fragment arguments, with a
 * close button that behaves like Back. Codes -20 and -30 each get their own message with the
 * status line hidden. Any other code, including the default 0, shows the generic failure message
 * with the status line visible. The support action bar is hidden while the screen is resumed and
 * shown again once it stops.
 */
package se.ixsavel.freetv.nova_bg.ui.subscriptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import se.ixsavel.freetv.nova_bg.R
import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment

const val ERROR_CODE = "se.ixsavel.freetv.nova_bg.ui.subscriptions.PaymentActivateSubscriptionErrorFragment.errorCode"

class SubscriptionPaymentErrorFragment : NovaPlayFragment() {

    private var errorCode: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives 0 without arguments, and Bundle.getInt also returns 0 for a missing key, so both
        // cases land in the generic branch.
        errorCode = arguments?.getInt(ERROR_CODE) ?: 0
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(R.layout.fragment_subscription_payment_error, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each !! throws if the layout lacks that id.
        val closeButton = view.findViewById<Button>(se.ixsavel.freetv.nova_bg.R.id.negativeButton)!!
        val activationMessageTextView = view.findViewById<TextView>(R.id.activationMessageTextView)!!
        val activationStatusTextView = view.findViewById<TextView>(R.id.activationStatusTextView)!!

        handleErrorCode(activationMessageTextView, activationStatusTextView)

        closeButton.setOnClickListener { closeScreen() }
    }

    override fun onResume() {
        // Hiding on resume but restoring on stop means the bar also comes back whenever another
        // screen fully covers this one, and is hidden again on return.
        super.onResume()
        (requireActivity() as AppCompatActivity).supportActionBar?.hide()
    }

    override fun onStop() {
        super.onStop()
        (requireActivity() as AppCompatActivity).supportActionBar?.show()
    }

    private fun closeScreen() {
        requireActivity().onBackPressed()
    }

    private fun handleErrorCode(
            activationMessageTextView: TextView,
            activationStatusTextView: TextView
    ) {
        if (errorCode == -20) {
            activationMessageTextView.setText(nova.core.R.string.msg_plan_is_already_activated)
            activationStatusTextView.visibility = View.GONE
        } else {
            if(errorCode == -30) {
                activationMessageTextView.setText(nova.core.R.string.msg_default_operator_error)
                activationStatusTextView.visibility = View.GONE
            } else {
                activationMessageTextView.setText(nova.core.R.string.msg_activation_failed)
                activationStatusTextView.visibility = View.VISIBLE
            }
        }
    }
}
