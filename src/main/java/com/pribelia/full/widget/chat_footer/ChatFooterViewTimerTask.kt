/*
 * Runs on the Timer's thread after the idle delay, clears the watcher's typing flag and reports
 * typing false.
 */
package com.pribelia.full.widget.chat_footer

import java.util.TimerTask

class ChatFooterViewTimerTask(private val textWatcher: ChatFooterViewTextWatcher, private val chatFooterView: ChatFooterView) : TimerTask() {

    override fun run() {
        textWatcher.setTyping()
        chatFooterView.mCallback?.isTyping(false)
    }
}
