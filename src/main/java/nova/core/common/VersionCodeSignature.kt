/*
 * Glide cache key built from one integer, so cached images are reused only while that integer
 * stays the same. Equality and hash depend on that integer alone.
 */
package nova.core.common

import com.bumptech.glide.load.Key
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Calendar

class VersionCodeSignature(private val currentVersionCode: Int = dailyVersionCode) :
    Key {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(
            ByteBuffer.allocate(Int.SIZE_BYTES * 8).putInt(currentVersionCode).array()
        )
    }

    override fun equals(other: Any?): Boolean {
        return if (other is VersionCodeSignature)
            currentVersionCode == other.currentVersionCode
        else
            false
    }

    override fun hashCode(): Int = currentVersionCode

    companion object {
        /**
         * Combines week number and year, so week 12 gives 1200 plus the year.
         */
        val weeklyVersionCode: Int
            get() {
                val today = Calendar.getInstance()
                val week = today[Calendar.WEEK_OF_YEAR]
                val year = today[Calendar.YEAR]
                return week * 100 + year
            }

        /**
         * The default key, the day of month from 1 to 31; it changes every day but repeats in
         * later months.
         */
        val dailyVersionCode: Int
            get() = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
    }
}
