/*
 * Formats byte counts for display.
 */
package com.pribelia.base.chat.util

import java.util.Locale

object ConvertUtil {
    private val units = arrayOf("B", "KB", "MB", "GB", "TB")

    /** A byte count as text with one decimal in the largest unit below 1024, e.g. "1.5 MB". */
    fun convertSize(size: Long): String {
        // Below 1024 the raw count is shown, with negatives shown as 0 B.
        if (size < 1024) return "${maxOf(size, 0)} B"
        var value = size.toDouble()
        var unit = 0
        // Divides by 1024 until the value is under 1024 or the unit is TB: 1536 gives 1.5 KB, and
        // 2^50 stays at 1024.0 TB.
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit])
    }
}
