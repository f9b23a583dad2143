package com.pribelia.full.widget

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText

/**
 * One box of the OTP code. Its input connection turns typing and backspace into key events, so a
 * backspace in an empty box still reaches the key listener that moves focus back.
 */
class OtpEditText : AppCompatEditText {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        // Fills outAttrs (input type, IME options) from this view.
        super.onCreateInputConnection(outAttrs)
        return InputConnectionAccomodatingLatinIMETypeNullIssues(this, false)
    }
}
