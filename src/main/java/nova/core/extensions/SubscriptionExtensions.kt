package nova.core.extensions

import android.content.res.Resources

import com.rallerex.app.billing.utils.PurchasesFacade

import nova.core.R
import nova.core.api.response.subscriptions.Subscription

import org.threeten.bp.Period

/**
 * Checks if the [Subscription] contains monthly period
 *
 * @return TRUE if valid monthly period has been found and FALSE otherwise
 */
fun Subscription?.isMonthlyPeriod() =
    try {
        // Period.parse expects ISO-8601 such as "P1M"; a null or malformed period throws and is
        // treated as not monthly. "P1Y" is not monthly because months stays 0.
        Period.parse(this?.period).months == 1
    } catch (e: Throwable) {
        false
    }

/**
 * Checks if the [Subscription] contains annual period
 *
 * @return TRUE if valid annual period has been found and FALSE otherwise
 */
fun Subscription?.isAnnualPeriod() =
    try {
        // Either "P1Y" or an unnormalized "P12M" counts as annual, since the period is not
        // normalized before the check.
        Period.parse(this?.period).let { it.years > 0 || it.months >= 12 }
    } catch (e: Throwable) {
        false
    }

/**
 * Checks if the [Subscription] is the given active [Subscription]
 *
 * @param activeSubscription The currently active subscription for the Active User
 * @return TRUE if both subscriptions have the same package ID and FALSE otherwise
 */
fun Subscription.isActiveSubscription(activeSubscription: Subscription?): Boolean {
    return activeSubscription != null && this.packageId == activeSubscription.packageId
}

/**
 * @return The [Subscription] price in the format: [Amount][Currency Label]
 */
fun Subscription.getPriceAmountAndCurrencyLabel(): String {
    // Only BGN gets a label; every other currency shows the bare amount.
    val currencyLabel = if (localizedPrice.currency == "BGN") "лв." else ""
    return "${localizedPrice.amount}${currencyLabel}"
}

/**
 * Extracts the free trial period from a [Subscription] and then converts it in a human readable string
 *
 * @param resources The [Resources] instance used to fetch the translated free trial text
 * @return The free trial period in a human readable text or an empty string if no free trial available
 */
fun Subscription.getTrialPeriod(resources: Resources): String {
    val productItem = PurchasesFacade.getProduct(this.marketProductId)
    val freeTrialPeriod = productItem?.iabProduct?.freeTrialPeriod

    val period = try {
        // Normalizing turns a trial like "P14M" into 1 year 2 months, so the years branch wins and
        // months are dropped from the text.
        Period.parse(freeTrialPeriod).normalized()
    } catch (e: Throwable) {
        null
    }

    // Checks years, then months, then days, so only the largest nonzero unit is shown; a zero or
    // unparsable trial gives "".
    return when {
        period != null && period.years > 0 -> resources.getString(R.string.free_trial_period_years, period.years)
        period != null && period.months > 0 -> resources.getString(R.string.free_trial_period_months, period.months)
        period != null && period.days > 0 -> resources.getString(R.string.free_trial_period_days, period.days)
        else -> ""
    }
}

/**
 * Checks if the current [Subscription] has the longest period of all subscription plans and can be described as
 * the best subscription offer
 *
 * @param allAvailableSubscriptions The list of all the available subscriptions to check against this subscription
 * @return TRUE if no other subscription has longer period than the given subscription and FALSE otherwise
 */
fun Subscription?.isTheBestSubscriptionOffer(allAvailableSubscriptions: List<Subscription>?): Boolean {
    val periodInMonths = this.toPeriodInTotalMonths()

    // Ties count as best, so several plans of equal longest length can all be marked. A null list
    // gives false, while an empty list gives true.
    return allAvailableSubscriptions?.none { it.toPeriodInTotalMonths() > periodInMonths }
        ?: false
}

/**
 * Converts the period of a [Subscription] into total months. This method simplifies
 * comparisons between the different subscription plans and is used in order to determine if a [Subscription]
 * is best offer or not
 *
 * @return A value representing the total months that this [Subscription] is valid for or a zero if the
 * given subscription is empty or invalid
 */
private fun Subscription?.toPeriodInTotalMonths(): Long {
    val period = try {
        Period.parse(this?.period).normalized()
    } catch (e: Throwable) {
        null
    }

    // An unparsable or null period counts as 0 months, so it never beats any valid plan. For
    // example "P1Y6M" gives 18.
    return period?.toTotalMonths() ?: 0
}
