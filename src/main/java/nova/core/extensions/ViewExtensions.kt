/*
 * Helpers on View for visibility, snackbars, the soft keyboard and Glide image loading. The
 * visibility helpers return the receiver so calls can chain. The conditional ones evaluate their
 * predicate only when the view's state would actually change.
 */
package nova.core.extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar

/**
 * Writes visibility only when it differs from INVISIBLE, then returns the same view.
 */
fun View.invisible(): View {
    if (visibility != View.INVISIBLE) {
        visibility = View.INVISIBLE
    }
    return this
}

fun View.show(): View {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
    return this
}

/** Shows the view only if it is not visible yet and the predicate holds. */
fun View.showIf(predicate: () -> Boolean): View {
    // The predicate is never invoked while the view is already VISIBLE, so any side effects in it
    // run only when the view is hidden or invisible.
    if (visibility != View.VISIBLE) {
        if (predicate()) {
            visibility = View.VISIBLE
        }
    }
    return this
}

fun View.hide(): View {
    if (visibility != View.GONE) {
        visibility = View.GONE
    }
    return this
}

/**
 * Mirrors showIf: the predicate runs only when the view is not already GONE.
 */
fun View.hideIf(predicate: () -> Boolean): View {
    if (visibility != View.GONE) {
        if (predicate()) {
            visibility = View.GONE
        }
    }
    return this
}

/**
 * Writes visibility on every call; false gives GONE, which drops the view from layout, unlike
 * showOrInvisible.
 */
fun View.showOrHide(shouldShow: Boolean): View {
    visibility = if (shouldShow) View.VISIBLE else View.GONE
    return this
}

/**
 * False gives INVISIBLE, so the view keeps its layout space.
 */
fun View.showOrInvisible(shouldShow: Boolean): View {
    visibility = if (shouldShow) View.VISIBLE else View.INVISIBLE
    return this
}

fun View.snack(message: String, length: Int = Snackbar.LENGTH_LONG) {
    Snackbar.make(this, message, length).show()
}

/**
 * Overload taking a string resource id, which Snackbar resolves against this view's context.
 */
fun View.snack(@StringRes messageRes: Int, length: Int = Snackbar.LENGTH_LONG) {
    Snackbar.make(this, messageRes, length).show()
}

fun View.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Focus is requested before showSoftInput because the input method attaches to the focused
    // view; flags 0 means none.
    requestFocus()
    imm.showSoftInput(this, 0)
}

/**
 * Returns the result of hideSoftInputFromWindow, or false if the service lookup or the call throws
 * a RuntimeException.
 */
fun View.hideKeyboard(): Boolean {
    return try {
        val inputMethodManager = context
            .getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager
            .hideSoftInputFromWindow(windowToken, 0) //hide keyboard
    } catch (ignored: RuntimeException) {
        false
    }
}

/**
 * takeIf turns an empty URL into null, so the chain stops and nothing is loaded; for example, ""
 * leaves the current image in place.
 */
fun ImageView.loadUrl(imageUrl: String) {
    Glide.with(context)
        .takeIf { imageUrl.isNotEmpty() }
        ?.load(imageUrl)
        ?.into(this)
}

/**
 * Same empty-URL guard; the placeholder drawable is shown while a non-empty URL loads.
 */
fun ImageView.loadUrlWithPlaceHolder(
    imageUrl: String, @DrawableRes placeHolder: Int
) {
    Glide.with(context)
        .takeIf { imageUrl.isNotEmpty() }
        ?.load(imageUrl)
        ?.placeholder(placeHolder)
        ?.into(this)
}
