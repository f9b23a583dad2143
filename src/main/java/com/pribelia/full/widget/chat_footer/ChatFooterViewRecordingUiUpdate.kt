/*
 * Writes the Ref's string into this text view, then hides the record button and shows the close
 * and send-record buttons.
 */
package com.pribelia.full.widget.chat_footer

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.pribelia.base.chat.logger.Logger
import kotlin.jvm.internal.Ref

fun AppCompatTextView.showRecordingControls(date: Ref.ObjectRef<String>, chatFooterView: ChatFooterView) {
    text = date.element
    val binding = chatFooterView.mBinding
    try {
        binding.btnRecording.visibility = View.GONE
        binding.btnCloseRecord.visibility = View.VISIBLE
        binding.btnSendRecord.visibility = View.VISIBLE
    } catch (e: Exception) {
        // Any exception from the visibility changes is logged, not rethrown, and the text stays
        // set.
        Logger.e(e.message, e)
    }
}
