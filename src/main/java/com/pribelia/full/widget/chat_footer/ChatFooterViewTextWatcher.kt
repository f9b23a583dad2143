/*
 * Watches the footer input and reports to the footer callback: the draft text on each change, the
 * start and end of typing, and opening, filtering or closing of mentions from the text around the
 * cursor. After each change, the send button shows the sticker icon when the trimmed text is empty
 * and the message icon otherwise, and its tag is set to match. Each change also cancels and
 * re-arms a Timer, so ChatFooterViewTimerTask reports typing false only after 2 seconds without
 * input.
 */
package com.pribelia.full.widget.chat_footer

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.pribelia.base.chat.logger.Logger
import com.pribelia.full.databinding.ViewChatFooterBinding
import java.util.Timer

class ChatFooterViewTextWatcher(
    private val chatFooterView: ChatFooterView,
    private val binding: ViewChatFooterBinding
) : TextWatcher {

    /**
     * True from the first change of a burst until the timer fires, so isTyping(true) is sent once
     * per burst.
     */
    private var isTyping = false

    private var timer: Timer = Timer()

    override fun afterTextChanged(s: Editable) {
        Logger.d("__ChatFooterView afterTextChanged")
        chatFooterView.mCallback?.onDraftMessage(s.toString())

        if (s.trim().isEmpty()) {
            binding.ivSentMessage.visibility = View.GONE
            binding.ivSentSticker.visibility = View.VISIBLE
            binding.buttonSend.tag = "sticker"
        } else {
            binding.ivSentMessage.visibility = View.VISIBLE
            binding.ivSentSticker.visibility = View.GONE
            binding.buttonSend.tag = "message"
        }

        if (!isTyping) {
            isTyping = true
            chatFooterView.mCallback?.isTyping(isTyping)
        }
        // Typing state is reset after 2 seconds without further input
        try {
            timer.cancel()
            // A cancelled java.util.Timer cannot schedule again, so a new one is built each time.
            timer = Timer()
            timer.schedule(ChatFooterViewTimerTask(this, chatFooterView), 2000)
        } catch (e: Exception) {
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Matches a single-character deletion such as backspace (start=5, count=1, after=0 checks
        // s[5,6)); if the removed character is '@', the mention list closes.
        if ((s.length > (start + count - 1)) && (count - after == 1)) {
            s.subSequence(start + after, start + count).also {
                if (it.toString() == "@") {
                    chatFooterView.mCallback?.closeMention()
                }
            }
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // While the footer is inserting mention text itself, the list is only closed.
        if (!chatFooterView.isChangeMention) {
            var indexOfAt: Int? = null
            val selectionStart = chatFooterView.mBinding.revInput.selectionStart
            if (selectionStart > 0 && s.subSequence(selectionStart - 1, selectionStart).toString() == "@") {
                chatFooterView.mCallback?.openMention()
            } else if (selectionStart > 1) {

                // Scans back from the cursor to the nearest space or '@'; for "hi @an" with the
                // cursor at 6, it finds '@' at 3 and filters by "an".
                for (i in selectionStart downTo 1) {
                    val t = (i - 1)
                    if (s.subSequence(t, i).toString() == " ")
                        break
                    else if (s.subSequence(t, i).toString() == "@") {
                        indexOfAt = t
                        break
                    }
                }

                if (indexOfAt != null) {
                    s.subSequence(indexOfAt, selectionStart).toString().also {
                        chatFooterView.mCallback?.openMentionFilter(it.substring(1, it.length))
                    }
                } else {
                    chatFooterView.mCallback?.closeMention()
                }

            } else {
                chatFooterView.mCallback?.closeMention()
            }
        } else {
            chatFooterView.mCallback?.closeMention()
        }
    }

    fun setTyping() {
        isTyping = false
    }
}
