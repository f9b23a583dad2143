/*
 * Formats epoch timestamps as text and builds Calendars from them. Every entry point first runs
 * the value through getMillisFromNano, which guesses the unit from its digit count, so seconds,
 * milliseconds and nanoseconds can be passed alike; the output locale follows the app language.
 */
package com.pribelia.base.chat.util

import com.pribelia.base.chat.android_utils.LanguageUtils
import com.pribelia.base.chat.type.Language
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object DateTimeUtils {
    const val FULL_DATE_TIME_FORMAT_PATTERN = "EEEE, dd/MM/yyyy HH:mm"
    const val DATE_TIME_FORMAT_PATTERN = "HH:mm dd/MM/yyyy"
    const val JUST_TIME_FORMAT_PATTERN = "HH:mm"
    const val JUST_DATE_FORMAT_PATTERN = "dd/MM/yyyy"

    object ParseDateTimeToString {
        const val FULL_DATE_TIME_FORMAT_PATTERN = "EEEE, dd/MM/yyyy HH:mm"
        const val FULL_DATE_TIME_FORMAT_PATTERN_NO_GET_HOUR_MIN = "EEEE, dd/MM/yyyy"
        const val DATE_TIME_FORMAT_PATTERN = "HH:mm dd/MM/yyyy"
        const val JUST_TIME_FORMAT_PATTERN = "HH:mm"
        const val JUST_DATE_FORMAT_PATTERN = "dd/MM/yyyy"

        /**
         * Uses US formatting when the app language equals Language.ENGLISH.value and Vietnamese
         * otherwise, which changes the day names produced by EEEE.
         */
        fun parse(time: Long, fm: String): String {
            return if (LanguageUtils.getLanguage() == Language.ENGLISH.value) {
                SimpleDateFormat(fm, Locale.US).format(Date(getMillisFromNano(time))).toString()
            } else {
                SimpleDateFormat(fm, Locale("vi", "VN")).format(Date(getMillisFromNano(time))).toString()
            }
        }

        fun parseJustTime(time: Long): String {
            return parse(getMillisFromNano(time), JUST_TIME_FORMAT_PATTERN)
        }

        fun parseJustDate(time: Long): String {
            return parse(getMillisFromNano(time), JUST_DATE_FORMAT_PATTERN)
        }
    }

    /**
     * Counts decimal digits: more than 13 means nanoseconds, exactly 13 means milliseconds, fewer
     * means seconds, so 1700000000 becomes 1700000000000.
     */
    fun getMillisFromNano(timeInLong: Long): Long {
        return when {
            timeInLong.toString().length > 13 -> TimeUnit.NANOSECONDS.toMillis(timeInLong)
            timeInLong.toString().length == 13 -> timeInLong
            else -> 1000L * timeInLong
        }
    }

    /**
     * Gives null for non-positive input or non-positive converted millis.
     */
    fun parseCalenderFromString(time: Long): Calendar? {
        return if (time <= 0) null else {
            val millis = getMillisFromNano(time)
            if (millis <= 0) null else Calendar.getInstance().also { it.timeInMillis = millis }
        }
    }
}
