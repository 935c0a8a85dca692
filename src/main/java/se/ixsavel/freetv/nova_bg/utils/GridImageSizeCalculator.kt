/*
 * Lazily sizes grid images: width comes from the context's grid item width, and height is that
 * width times the given ratio.
 */
package se.ixsavel.freetv.nova_bg.utils

import android.content.Context
import nova.core.extensions.getGridItemWidth
import nova.core.extensions.lazyFast

class GridImageSizeCalculator(private val context: Context, private val imageRatio: Float) {

    val gridImageWidth: Int by lazyFast {
        context.getGridItemWidth()
    }

    /**
     * Truncates toward zero, e.g. width 301 with ratio 0.5 gives 150.
     */
    val gridImageHeight: Int by lazyFast {
        (gridImageWidth * imageRatio).toInt()
    }

}
