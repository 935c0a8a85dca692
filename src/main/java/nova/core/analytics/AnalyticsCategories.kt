/*
 * Holds two string constants naming category parameter keys.
 */
package nova.core.analytics

object AnalyticsCategories {
    const val CATEGORY = "category"
    const val GENERIC_CATEGORY = "generic_category"
}
