/*
 * Feeds each share event from the view model to a ShareMessageCollector.
 */
package com.pribelia.full.ui.main.chat

internal suspend fun BaseChatFragment.collectMessageFunctionShare() {
  viewModel.messageFunctionShare.events.collect(ShareMessageCollector(this))
}
