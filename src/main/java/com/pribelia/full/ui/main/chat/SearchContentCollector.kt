/*
 * Collects listNeMessageSearchContent events into a SearchContentFlowCollector for this fragment.
 */
package com.pribelia.full.ui.main.chat

suspend fun BaseChatFragment.collectSearchContent() {
    viewModel.listNeMessageSearchContent.events.collect(SearchContentFlowCollector(this))
}
