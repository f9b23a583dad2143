/*
 * Edit text that treats each ClickableSpan as one mention unit: a collapsed cursor placed inside a
 * span moves to its end, and deleting one character inside a span collapses the whole mention to
 * "@". Its own TextWatcher records the deletion in beforeTextChanged as a RemoveMention, applies
 * it in onTextChanged, and forwards events to externalTextWatcher when set.
 */
package com.pribelia.base.chat.library.mention

import android.content.Context
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatEditText

class DEditText : AppCompatEditText {
    private var _removeMention: RemoveMention? = null
    private var externalTextWatcher: TextWatcher? = null
    private var _blockCompletion = false

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Only a net one-character deletion (count - after == 1) is checked, at the index before the
     * cursor; e.g. span 5..10 with cursor 8 checks index 7, and 6 <= 7 < 10, so it is recorded,
     * while deleting index 5, the span's first character, is not.
     */
    private fun removeIfMarkSpans(count: Int, after: Int) {
        if (count - after == 1) {
            val s = text ?: return
            val currentCursor = selectionStart - 1
            s.getSpans(currentCursor, currentCursor, ClickableSpan::class.java)?.firstOrNull()
                ?.let {
                    val spanStart = s.getSpanStart(it)
                    val spanEnd = s.getSpanEnd(it)
                    if (spanStart + 1 <= currentCursor && currentCursor < spanEnd) {
                        _removeMention = RemoveMention(it, spanStart, spanEnd)
                    }
                }
        }
    }

    private fun init() {
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (_blockCompletion) return
                externalTextWatcher?.afterTextChanged(s)
            }

            override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {
                if (_blockCompletion) return
                removeIfMarkSpans(count, after)
                externalTextWatcher?.beforeTextChanged(text, start, count, after)
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (_blockCompletion) return

                if (_removeMention != null) {
                    // The flag makes this watcher ignore the events that setText below fires, so
                    // the rewrite is not taken as a user edit.
                    _blockCompletion = true

                    val editableText = text
                    editableText?.let {
                        editableText.removeSpan(_removeMention!!.clickableSpan)
                        // The deletion has already shortened the text by one, so the recorded
                        // start to end - 1 covers the whole remaining mention, which becomes "@".
                        setText(
                            editableText.replace(
                                _removeMention!!.start, _removeMention!!.end - 1, "@"
                            )
                        )
                        // The cursor goes right after "@", and the external watcher gets zero
                        // offsets because the original ones no longer apply.
                        setSelection(_removeMention!!.start + 1)
                        externalTextWatcher?.onTextChanged(text, 0, 0, 0)
                    }

                    _removeMention = null
                    _blockCompletion = false
                } else {
                    externalTextWatcher?.onTextChanged(s, start, before, count)
                }
            }
        })
    }

    /**
     * E.g. span 5..10: cursor 7 jumps to 10, while cursor 5 stays, so text can still be typed
     * before a mention.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        if (selStart == selEnd) {
            val s = text ?: return
            val x = s.getSpans(selStart, selStart, ClickableSpan::class.java).firstOrNull()
            x?.let {
                val spanStart = s.getSpanStart(it)
                val spanEnd = s.getSpanEnd(it)
                if (spanStart + 1 <= selStart && selStart < spanEnd) {
                     setSelection(spanEnd)
                }
            }

        }

        super.onSelectionChanged(selStart, selEnd)
    }


    /**
     * Holds the span and its bounds from before the deletion.
     */
    class RemoveMention(val clickableSpan: ClickableSpan, val start: Int, val end: Int)
}
