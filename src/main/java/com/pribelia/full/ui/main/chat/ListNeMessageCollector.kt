/*
 * Collects listNeMessage events into a ListNeMessageFlowCollector for this fragment.
 */
package com.pribelia.full.ui.main.chat

suspend fun BaseChatFragment.collectListNeMessage() {
    viewModel.listNeMessage.events.collect(ListNeMessageFlowCollector(this))
}
