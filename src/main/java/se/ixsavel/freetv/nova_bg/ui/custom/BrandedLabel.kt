/*
 * A compound view that shows a brand name on a rounded background, or hides itself when there is
 * no name. The size attribute is read once during construction and picks both the inflated layout
 * and the background drawable later, so the two match.
 */
package se.ixsavel.freetv.nova_bg.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import nova.core.extensions.hide
import nova.core.extensions.show

import se.ixsavel.freetv.nova_bg.R

/**
 * These are the size attribute's values. Any other value, including a missing attribute, gets the
 * large layout and background.
 */
private const val SMALL = 1

private const val LARGE = 0

class BrandedLabel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val branLabelSize: Int
    private val brandedLabelBackgroundView: View
    private val brandedLabelTextView: TextView

    init {
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.BrandedLabel)
        try {
            branLabelSize = styledAttributes.getInt(R.styleable.BrandedLabel_size, LARGE)
            // Inflation must come after reading the size and before the findViewById calls, which
            // need the inflated children.
            inflateBrandedView(branLabelSize)
            brandedLabelBackgroundView = findViewById(R.id.brandedLabelBackgroundView)
            brandedLabelTextView = findViewById(R.id.brandedLabelTextView)
        } finally {
            // The TypedArray is recycled even if inflation or a lookup throws.
            styledAttributes.recycle()
        }
    }

    fun applyText(brandName: String?) {
        brandedLabelTextView.text = brandName

        // The text is set before this check. So applyText("") leaves empty text, hides the view
        // and drops its background.
        if (brandName.isNullOrEmpty()) {
            hide()
            removeBrandedLabelBackground()
        } else {
            show()
            setBrandedLabelBackground(branLabelSize)
        }
    }

    private fun inflateBrandedView(size: Int) {
        when (size) {
            SMALL -> inflate(context, R.layout.view_branded_label_small, this)
            else -> inflate(context, R.layout.view_branded_label_large, this)
        }
    }

    private fun removeBrandedLabelBackground() {
        brandedLabelBackgroundView.background = null
    }

    private fun setBrandedLabelBackground(size: Int) {
        val drawableSize = when (size) {
            SMALL -> R.drawable.rounded_branded_label_small_background
            else -> R.drawable.rounded_branded_label_large_background
        }
        brandedLabelBackgroundView.background = ContextCompat.getDrawable(context, drawableSize)
    }

}
