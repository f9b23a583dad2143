/*
 * Applies secret-chat timeout values. A non-null value updates the footer timer, and every value,
 * null included, is stored on the fragment's group.
 */
package com.pribelia.full.ui.main.chat

import kotlinx.coroutines.flow.FlowCollector

class TimeOutCollector<T>(private val fragment: BaseChatFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val timeOut = value as Int?
        timeOut?.let {
            fragment.binding.viewChatFooter.setTimer(it)
        }
        fragment.neGroup.timeOut = timeOut
    }
}
