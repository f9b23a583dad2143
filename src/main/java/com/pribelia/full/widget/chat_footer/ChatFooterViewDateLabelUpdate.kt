/*
 * Sets this text view's text to the string held in a shared Ref cell.
 */
package com.pribelia.full.widget.chat_footer

import androidx.appcompat.widget.AppCompatTextView
import kotlin.jvm.internal.Ref

fun AppCompatTextView.setDateLabel(date: Ref.ObjectRef<String>) {
    text = date.element
}
