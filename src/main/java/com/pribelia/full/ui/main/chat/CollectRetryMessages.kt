/*
 * Collects retry-message events with a RetryMessageFlowCollector bound to this fragment, which
 * handles each NeRetryMessage.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.message.NeRetryMessage

internal suspend fun BaseChatFragment.collectRetryMessages() {
    viewModel.dataRetryMessage.events.collect(RetryMessageFlowCollector<NeRetryMessage>(this))
}
