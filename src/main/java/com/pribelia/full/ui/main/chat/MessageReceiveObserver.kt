package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.message.NeMessage

/**
 * Observe received messages and show them on UI
 */
internal suspend fun BaseChatFragment.observeMessageReceive() {
    // Suspends for as long as the events flow stays active, so it must run in its own coroutine.
    mainSdkViewModel.messageReceive.events.collect(
        MessageReceiveCollector<NeMessage>(
            this
        )
    )
}
