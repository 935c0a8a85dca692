/*
 * Null-safe checks where null counts as empty or absent, never throwing.
 */
package nova.core.extensions

fun String?.isNotNullOrEmpty(): Boolean = this != null && this.isNotEmpty()

fun <T> Collection<T>?.isNotNullAndNotEmpty(): Boolean {
    return this != null && this.isNotEmpty()
}

fun Any?.isNotNull(): Boolean = this != null

fun Any?.isNull(): Boolean = this == null
