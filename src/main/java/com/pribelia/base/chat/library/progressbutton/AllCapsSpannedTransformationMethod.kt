/*
 * Upper-cases a view's displayed text using the context's primary locale while keeping any spans
 * from the source, so styled text survives all-caps display.
 */
package com.pribelia.base.chat.library.progressbutton

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.TransformationMethod
import android.view.View
import java.util.Locale

internal class AllCapsSpannedTransformationMethod(context: Context) : TransformationMethod {

    /**
     * Read once at construction: on API 24 and later it is the first entry of the configuration's
     * locale list, otherwise the deprecated single locale.
     */
    private val locale: Locale? = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ->
            context.resources.configuration.locales.get(0)
        else ->
            @Suppress("DEPRECATION")
            context.resources.configuration.locale
    }

    override fun getTransformation(source: CharSequence?, view: View): CharSequence? {
        if (source == null) {
            return null
        }
        val upperCase = source.toString().uppercase(locale ?: Locale.getDefault())
        // Spans are copied to the same offsets in the upper-cased copy; input that is not Spanned
        // returns the plain upper-cased string.
        return if (source is Spanned) {
            SpannableString(upperCase).apply {
                TextUtils.copySpansFrom(source, 0, source.length, null, this, 0)
            }
        } else upperCase
    }

    override fun onFocusChanged(
        view: View,
        sourceText: CharSequence,
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) = Unit

}
