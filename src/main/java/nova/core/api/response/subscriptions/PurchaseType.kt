/*
 * Two-value enum that separates an operator purchase from a store purchase.
 */
package nova.core.api.response.subscriptions

enum class PurchaseType {
    OPERATOR,
    STORE
}
