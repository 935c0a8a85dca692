/*
 * Debug and error log helpers that fall back to one shared tag when no tag is passed.
 */
package se.ixsavel.freetv.nova_bg.utils

import android.util.Log

private const val DEFAULT_TAG = "NovaApp"

fun logD(message: String, tag: String = DEFAULT_TAG) =
    Log.d(tag, message)

fun logE(message: String, tag: String = DEFAULT_TAG) =
    Log.e(tag, message)
