/*
 * Moshi adapter for Date: it reads strings in the "EEEE, dd/MM/yyyy HH:mm" pattern but writes the
 * different "yyyy-MM-dd HH:mm:ss" pattern. Both methods are @Synchronized on the adapter instance.
 */
package com.pribelia.base.chat.util

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribelia.base.chat.android_utils.TimeUtils.getSafeDateFormat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import java.text.DateFormat
import java.text.ParseException
import java.util.Date

class IsoDateJsonAdapter : JsonAdapter<Date>() {

    @Synchronized
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Date? {
        val s = reader.nextString()
        return try {
            //Parse to original format
            val parserSDF: DateFormat = getSafeDateFormat("EEEE, dd/MM/yyyy HH:mm")
            // A string that fails this pattern yields null; any other exception in the outer try
            // is recorded to Crashlytics and returns the current time instead.
            try {
                parserSDF.parse(s)
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }
        } catch (e: Exception) {
            val messageError = "Unsupported format date: $s"
            print(messageError)
            FirebaseCrashlytics.getInstance().recordException(e)
            Date()
        }
    }

    @Synchronized
    override fun toJson(writer: JsonWriter, value: Date?) {
        // A null date is written as JSON null; writer errors are recorded and swallowed, so
        // nothing is thrown.
        try {
            writer.value(if (value != null) getSafeDateFormat("yyyy-MM-dd HH:mm:ss").format(value).toString() else null)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
    }
}
