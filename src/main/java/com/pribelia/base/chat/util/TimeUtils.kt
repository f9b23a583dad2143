/*
 * Turns epoch times into display strings and into elapsed days, hours, minutes and seconds
 * relative to now.
 */
package com.pribelia.base.chat.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtils {
    private const val PATTERN_ISO_INSTANT: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    private const val DATE_MONTH_FORMAT = "dd/MM"
    private const val DATE_YEAR_FORMAT = "dd/MM/yyyy"

    @JvmStatic
    fun toDate(timeInMillisecond: Long, pattern: String): String {
        val date = Date(timeInMillisecond)    // convert to Date
        val calendarInputTime = Calendar.getInstance().apply {
            timeInMillis = timeInMillisecond
        }
        // Dates in the current year always use "dd/MM"; pattern applies only to other years.
        val format: String =
            if (calendarInputTime.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR))
                DATE_MONTH_FORMAT
            else
                pattern

        return SimpleDateFormat(format, Locale.getDefault()).format(date).toString()
    }

    /**
     * Returns [days, hours, minutes, seconds] since the given epoch second; a future time gives
     * all zeros. For 90061 seconds ago: 1, 1, 1, 1.
     */
    fun distanceTime(timeInSecond: Long): ArrayList<Int> {
        val arrayList = arrayListOf(0, 0, 0, 0)
        var currentTime = System.currentTimeMillis() / 1000 - timeInSecond
        if (currentTime < 0) {
            return arrayList
        }
        // The difference is truncated to Int before splitting.
        val time = currentTime.toInt()
        arrayList[0] = time / 86400
        arrayList[1] = time % 86400 / 3600
        arrayList[2] = time % 3600 / 60
        arrayList[3] = time % 60
        return arrayList
    }



}
