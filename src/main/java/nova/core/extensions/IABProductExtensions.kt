/*
 * Builds subscription texts for an in-app billing product. The two free-trial texts parse the
 * product's trial period through toPeriod and then pick its largest non-zero unit. The price text
 * joins the amount and the currency code.
 */
package nova.core.extensions

import android.content.Context
import com.rallerex.app.billing.product.IABProduct
import nova.core.R
import org.threeten.bp.Period

fun IABProduct.getSubscriptionFreeTrialText(context: Context): String {
    val period = this.toPeriod()
    return when {
        // Only one unit is shown, so a P1Y2M trial yields just the years text.
        period.years > 0 -> context.resources.getString(R.string.try_free_trial_period_years, period.years)
        period.months > 0 -> context.resources.getString(R.string.try_free_trial_period_months, period.months)
        period.days > 0 -> context.resources.getString(R.string.try_free_trial_period_days, period.days)
        else -> ""
    }
}

fun IABProduct.getSubscriptionPriceText(productId: String?): String {
    val price = priceAmount.toString()
    // Throws rather than returning an empty string when either the amount or the currency is
    // missing.
    if (!price.isNotNullOrEmpty() || !priceCurrencyCode.isNotNullOrEmpty()) {
        throw RuntimeException("Get subscription price error: price amount or currency is missing")
    }

    return "$price $priceCurrencyCode"
}

fun IABProduct.getSubscriptionFreeTimeText(context: Context): String {
    val period = this.toPeriod()
    return when {
        period.years > 0 -> context.resources.getString(R.string.free_trial_period_years, period.years)
        period.months > 0 -> context.resources.getString(R.string.free_trial_period_months, period.months)
        period.days > 0 -> context.resources.getString(R.string.free_trial_period_days, period.days)
        else -> ""
    }
}

private fun IABProduct.toPeriod(): Period = when {
    // normalized folds months into years, so P14M reads as one year and two months. Days are never
    // folded, so P45D stays 45 days.
    !freeTrialPeriod.isNotNullOrEmpty() -> Period.ZERO
    else -> Period.parse(freeTrialPeriod).normalized()
}
