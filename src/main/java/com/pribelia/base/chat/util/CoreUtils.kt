/*
 * Small Context, Fragment and String helpers: looking up resource names and dimensions, showing
 * toasts, and stripping accents from text.
 */
package com.pribelia.base.chat.util

import android.content.Context
import android.widget.Toast
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import java.text.Normalizer

fun Context.resNameById(id: Int?): String? {
    return id?.let { resources.getResourceEntryName(it) }
}

fun Context.toast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, resId, duration).show()
}

/**
 * NFD splits accented letters into a base letter plus combining marks, which the regex drops, so
 * "Việt" becomes "Viet"; "đ" has no decomposition and is replaced by hand.
 */
fun String.unAccentText(): String {
    return Normalizer
        .normalize(this, Normalizer.Form.NFD)
        .replace(Regex("\\p{InCombiningDiacriticalMarks}+"), "")
        .replace("đ", "d")
}

fun Fragment.dimen(resourceId: Int): Int = resources.getDimensionPixelSize(resourceId)

fun Context.getDimension(@DimenRes resId: Int) : Float{
    return resources.getDimension(resId)
}

/**
 * The receiver may be null; nothing is shown then.
 */
fun Context?.toast(msg: String, duration: Int) {
    Toast.makeText(this@toast ?: return, msg, duration).show()
}
