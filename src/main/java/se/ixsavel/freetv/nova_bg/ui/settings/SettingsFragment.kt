package se.ixsavel.freetv.nova_bg.ui.settings

import android.view.View
import android.view.animation.BounceInterpolator
import android.widget.ImageView

import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager

import com.google.android.material.card.MaterialCardView

import se.ixsavel.freetv.nova_bg.R

private fun MaterialCardView.animateCollapseExpand(
    cardGroup: Group,
    chevronImageView: ImageView
) {
    // The delayed transition must start before the visibility change so the bounds change is
    // captured and animated over one second with a bounce.
    ChangeBounds()
        .apply {
            duration = 1000
            interpolator = BounceInterpolator()
        }
        .also {
            TransitionManager.beginDelayedTransition(this, it)
        }
    // Each call flips the group: a visible group is hidden and the chevron points up, a hidden one
    // is shown and the chevron points down.
    if (cardGroup.isVisible) {
        cardGroup.visibility = View.GONE
        chevronImageView.setImageResource(R.drawable.ic_chevron_up_24)
    } else {
        cardGroup.visibility = View.VISIBLE
        chevronImageView.setImageResource(R.drawable.ic_chevron_down_24)
    }
}
