/*
 * Time helpers: two calls passed straight to utilcode, plus a duration formatter.
 */
package com.pribelia.base.chat.android_utils

import com.blankj.utilcode.util.TimeUtils as UtilTime
import java.text.SimpleDateFormat
import java.util.Locale

object TimeUtils {
    fun millis2String(millis: Long): String = UtilTime.millis2String(millis)

    fun getSafeDateFormat(pattern: String): SimpleDateFormat = UtilTime.getSafeDateFormat(pattern)

    /** A duration in seconds as "mm:ss", or "h:mm:ss" from one hour on. */
    fun second2String(seconds: Long): String {
        // Negative input is clamped to 0 and shows as 00:00. Example: 3725 gives 1 h, 2 min, 5 s,
        // which prints as 1:02:05, and 125 prints as 02:05. Locale.US keeps the digits ASCII.
        val total = maxOf(seconds, 0)
        val hours = total / 3600
        val minutes = total % 3600 / 60
        val secs = total % 60
        return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
        else String.format(Locale.US, "%02d:%02d", minutes, secs)
    }
}
