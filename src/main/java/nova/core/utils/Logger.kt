/*
 * Debug and error logging through android.util.Log, using NovaCore unless a tag is given.
 */
package nova.core.utils

import android.util.Log

private const val DEFAULT_TAG = "NovaCore"

fun logD(message: String, tag: String = DEFAULT_TAG) = Log.d(tag, message)
fun logE(message: String, tag: String = DEFAULT_TAG) = Log.e(tag, message)
