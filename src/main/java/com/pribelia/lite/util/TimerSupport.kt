/*
 * Approximates wall-clock time with the precision of the nanosecond clock. On first use it
 * averages the gap between currentTimeMillis and nanoTime, and nowNano adds that offset to
 * nanoTime.
 */
package com.pribelia.lite.util

import java.math.BigDecimal

object TimerSupport {
    private var offset: Long = 0

    init {
        // Average offset between wall-clock time and System.nanoTime, in nanoseconds
        var sum = BigDecimal.ZERO
        for (i in 0..499) {
            val nanoTime = System.nanoTime()
            val currentNanos = System.currentTimeMillis() * 1000000
            sum = sum.add(BigDecimal.valueOf(currentNanos - nanoTime))
        }
        // Dividing by 500 always gives a terminating result, so BigDecimal.divide without a scale
        // cannot throw here.
        sum = sum.divide(BigDecimal.valueOf(500))
        offset = sum.toLong()
    }


    fun nowNano():Long {
        val offset = this.offset
        var result = System.nanoTime() + offset
        val currentTimeStr = result.toString()

        // A 19-digit epoch nanosecond value keeps only its first 16 digits, in effect
        // microseconds.
        if(currentTimeStr.length > 16) {
            result = currentTimeStr.substring(0, 16).toLong()
        }
        return result
    }
}
