/*
 * Decides what a subscribe request leads to from the account state, and when a purchase is needed
 * starts it through PurchasesHandler's default instance. The caller supplies a callback for each
 * outcome. Only the purchase result callbacks run later, from the listener.
 */
package se.ixsavel.freetv.nova_bg.ui.subscriptions

import android.app.Activity
import com.rallerex.app.billing.PurchasesHandler
import nova.core.api.response.subscriptions.Subscription
import nova.core.utils.AccountHandler

const val PURCHASE_REQUEST_CODE = 1037

class SubscriptionPaymentManager {

    fun openPaymentFlow(
            activity: Activity,
            userAccount: AccountHandler,
            subscription: Subscription,
            refresh: () -> Unit,
            displayLogin: () -> Unit,
            displaySuccess: () -> Unit,
            displayError: (Int) -> Unit
    ) {
        // Three cases: logged in and subscribed only refreshes, logged in without a subscription
        // starts a purchase, and not logged in asks for login whatever the subscription state.
        if (userAccount.isLoggedIn && userAccount.isSubscribed) {
            refresh()
        } else {
            if (userAccount.isLoggedIn) {
                startPaymentFlow(
                        activity, userAccount, subscription,
                        refresh, displaySuccess, displayError
                )
            } else {
                displayLogin()
            }
        }
    }

    private fun startPaymentFlow(
            activity: Activity,
            userAccount: AccountHandler,
            subscription: Subscription,
            refresh: () -> Unit,
            displaySuccess: () -> Unit,
            displayError: (Int) -> Unit
    ) {
        val purchasesHandler = PurchasesHandler.getDefaultInstance()
        purchasesHandler.launchPurchaseFlow(
                activity,
                PURCHASE_REQUEST_CODE,
                subscription.marketProductId,
                0,
                subscription.packageId,
                userAccount.clientId,
                userAccount.userId,
                object : PurchasesHandler.PurchaseListener {
                    // On success the account is refreshed and then the success screen shown. On
                    // failure only the reason code is forwarded, with no refresh.
                    override fun onSuccess() {
                        refresh()
                        displaySuccess()
                    }

                    override fun onFailure(reasonCode: Int) {
                        displayError(reasonCode)
                    }
                })
    }
}
