/*
 * Holds no state of its own: the view is inflated fresh each time and the only behaviour is the
 * button's click, so recreating the fragment loses nothing.
 */
package se.ixsavel.freetv.nova_bg.ui.subscriptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import se.ixsavel.freetv.nova_bg.R
import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment

/**
 * Shown after the store confirms a purchase; its button closes it through the activity's back
 * handling, as the error screen's does, so the refreshed subscriptions screen returns.
 */
class SubscriptionPaymentSuccessFragment : NovaPlayFragment() {

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here would add it twice.
        return inflater.inflate(R.layout.fragment_subscription_payment_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! turns a layout without positiveButton into an immediate NullPointerException
        // instead of a screen with a dead button.
        view.findViewById<Button>(R.id.positiveButton)!!.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }
}
