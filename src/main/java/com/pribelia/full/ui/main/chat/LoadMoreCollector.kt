/*
 * Collects listNeMessageLoadMore events into a LoadMoreFlowCollector for this fragment.
 */
package com.pribelia.full.ui.main.chat

suspend fun BaseChatFragment.collectLoadMore() {
    viewModel.listNeMessageLoadMore.events.collect(LoadMoreFlowCollector(this))
}
