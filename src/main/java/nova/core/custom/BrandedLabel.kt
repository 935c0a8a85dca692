/*
 * Custom view that shows a brand name on a rounded background in one of two sizes. The size
 * attribute is read once at construction and picks both the inflated layout and the background
 * drawable. Later, applyText either shows the view with that background or hides it and clears the
 * background when the name is null or empty.
 */
package nova.core.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import nova.core.R
import nova.core.extensions.hide
import nova.core.extensions.show

private const val LARGE = 0
private const val SMALL = 1

class BrandedLabel
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val labelSize: Int

    private val brandedLabelBackgroundView: View
    private val brandedLabelTextView: TextView

    init {
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.BrandedLabel)
        try {
            // Any value other than SMALL, including a missing attribute, falls back to the large
            // layout and background.
            labelSize = styledAttrs.getInt(R.styleable.BrandedLabel_size, LARGE)
            inflateBrandedView(labelSize)

            // These lookups must come after inflation, because the child views come from the
            // inflated layout. The force unwrap throws if either layout lacks one of the ids.
            brandedLabelBackgroundView = findViewById(R.id.brandedLabelBackgroundView)!!
            brandedLabelTextView = findViewById(R.id.brandedLabelTextView)!!
        } finally {
            styledAttrs.recycle()
        }
    }

    fun applyText(brandName: String?) {
        brandedLabelTextView.text = brandName
        // The text is set before this check, so a null or empty name also clears any earlier text.
        if (brandName.isNullOrEmpty()) {
            hide()
            removeBrandedLabelBackground()
        } else {
            show()
            setBrandedLabelBackground(labelSize)
        }
    }

    private fun inflateBrandedView(labelSize: Int) {
        when (labelSize) {
            SMALL -> inflate(context, R.layout.view_branded_label_small, this)
            else -> inflate(context, R.layout.view_branded_label_large, this)
        }
    }

    private fun removeBrandedLabelBackground() {
        brandedLabelBackgroundView.background = null
    }

    private fun setBrandedLabelBackground(labelSize: Int) {
        val background = when (labelSize) {
            SMALL -> R.drawable.rounded_branded_label_small_background
            else -> R.drawable.rounded_branded_label_large_background
        }

        brandedLabelBackgroundView.background =
            ContextCompat.getDrawable(context, background)
    }
}
