/*
 * Focuses an AppCompatEditText and sets it to select all its text when focused.
 */
package com.pribelia.full.extensions

import androidx.appcompat.widget.AppCompatEditText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun AppCompatEditText.setFocusable() {
    // Dispatched to Dispatchers.Main, so it can be called from any thread and runs after the
    // current main-thread work.
    CoroutineScope(Dispatchers.Main).launch {
        this@setFocusable.apply {
            requestFocus()
            setSelectAllOnFocus(true)
        }
    }
}
