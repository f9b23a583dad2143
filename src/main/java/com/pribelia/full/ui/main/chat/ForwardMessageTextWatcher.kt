package com.pribelia.full.ui.main.chat

import android.text.Editable
import android.text.TextWatcher

/**
 * Implements TextWatcher with all three callbacks empty, so attaching it reacts to no text change.
 */
class ForwardMessageTextWatcher() : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
    }
}
