/*
 * Shared constants: a tag string, an empty string and two integers.
 */
package nova.core.common

object Constants {
    const val AVOD_ONLY_TAG: String = "AVOD_Only"
    const val EMPTY_STRING: String = ""
    const val TEN: Int = 10
    const val ZERO: Int = 0
}
