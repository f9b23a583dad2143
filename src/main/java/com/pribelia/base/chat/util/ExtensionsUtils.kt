/*
 * Helpers for throttling calls in a coroutine scope, a loose emptiness test, numeric-string and
 * color parsing, and a local-path check.
 */
package com.pribelia.base.chat.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Create Debounce function, which can works with anonymous function
 */
inline fun CoroutineScope.debounce(crossinline function: (Any?) -> Unit): (Any?) -> Unit {
    // The returned lambda runs function at once on the first call, then drops every call until the
    // launched job has finished function and waited 500 ms more.
    var debounceJob: Job? = null
    return { obj: Any? ->
        if (debounceJob == null) {
            debounceJob = launch {
                function.invoke(obj)
                delay(500)
                debounceJob = null
            }
        }
    }
}


/**
 * Kiểm tra object có null không (bao gồm ="", false, 0, ...)
 */
fun Any?.isNull(): Boolean {
    // False, 0, 0L, 0.0, blank strings and empty collections also count as null; other types such
    // as 0f do not.
    return when {
        this == null -> true
        this == false -> true
        else -> when (this) {
            is String -> this.isBlank()
            is Int -> this == 0
            is Long -> this == 0L
            is Double -> this == 0.0
            is Collection<*> -> this.isEmpty()
            else -> false
        }
    }
}

/**
 * Kiểm tra object có hợp lệ không
 */
fun Any?.isNotNull(): Boolean {
    return !isNull()
}
/**
 * True only if the text parses as a Long: "42" passes, "4.2" and null fail.
 */
fun String?.isValid(): Boolean {
    if(this?.toLongOrNull() == null)
        return false
    return true
}
fun String.getAsColor(): Int? {
    return try {
        Color.parseColor(this)
    } catch (e: IllegalArgumentException) {
        null
    }
}
/**
 * Treats the value as a color resource ID when app resources know it, otherwise returns it
 * unchanged as a color int.
 */
fun Int.getThemeColor(): Int {
    return if (isResource(Utils.getApp(), this)) ContextCompat.getColor(Utils.getApp(),this) else this
}
@JvmName("themeColorOf")
fun getThemeColor(color: Int): Int = color.getThemeColor()
fun isResource(context: Context?, resource: Int): Boolean {
    return try {
        context?.resources?.getResourceName(resource) != null
    } catch (e: Resources.NotFoundException) {
        false
    }
}
fun String.isLocalLink() : Boolean{
    return this.startsWith("/storage") || this.startsWith("/data/user")
}
