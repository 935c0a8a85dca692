/*
 * Returns true only when neither receiver nor argument passes isNull() and both are equal.
 */
@file:JvmName("LayoutKt")

package nova.core.api.response.screen

import nova.core.extensions.isNull

fun Layout.Type?.isTypeOf(type: Layout.Type?): Boolean {
    return !this.isNull() && !type.isNull() && this == type
}
