/*
 * Resolves a color resource through the host activity, so calling this on a detached fragment
 * throws.
 */
package nova.core.extensions

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun Fragment.getColorResource(@ColorRes colorRes: Int): Int =
    ContextCompat.getColor(requireActivity(), colorRes)
