/*
 * Navigates only when the current destination defines the direction's action; otherwise it does
 * nothing.
 */
package nova.core.utils.extensions

import androidx.navigation.NavController
import androidx.navigation.NavDirections

fun NavController.safeNavigate(direction: NavDirections) {
    currentDestination?.getAction(direction.actionId)?.run { navigate(direction) }
}
