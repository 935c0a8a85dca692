package nova.core.extensions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager

import kotlin.math.roundToInt

/**
 * Get root view of that activity
 *
 * @return
 * as @see[View]
 */
fun Activity.getRootView() = findViewById<View>(android.R.id.content)!!

/**
 * Get Pixel value of a dp.
 *
 * @return
 * as @see[Float]
 */
fun Context.convertDpToPx(dp: Float): Float {
    return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
}

/**
 * Check whether retrieved keyboard is open.
 *
 * @return
 * as @see[Boolean]
 */
fun Activity.isKeyboardOpen(): Boolean {
    val r = Rect()

    //r will be populated with the coordinates of your view that area still visible.
    getRootView().getWindowVisibleDisplayFrame(r)

    // Root height minus the visible frame height is the space covered, mostly by the soft
    // keyboard.
    val heightDiff = getRootView().height - r.height()

    // If height diff is more than 50 dp, it's likely keyboard is opened.
    return heightDiff > this@isKeyboardOpen.convertDpToPx(50f).roundToInt()
}

/**
 * Check whether retrieved keyboard is closed.
 *
 * @return
 * as @see[Boolean]
 */
val Activity.isKeyboardClosed: Boolean
    get() = !isKeyboardOpen()

/**
 * Close keyboard for host activity if it is open.
 *
 */
fun Activity.closeKeyboard() {
    val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // With no focused view the token is null and nothing is hidden.
    imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
}

/**
 * Open keyboard
 *
 */
fun Activity.openKeyboard() {
    val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Needs a focused view; with none, no keyboard is shown.
    imm.showSoftInput(currentFocus, 0)
}

/**
 * Check whether activity has permission.
 *
 * @param permission as [String].
 * @return true / false as [Boolean].
 */
fun Activity.hasPermission(permission: String): Boolean {
    // Checks the whole package's grant, not a runtime request result.
    return packageManager.checkPermission(permission, packageName) == PackageManager.PERMISSION_GRANTED
}
