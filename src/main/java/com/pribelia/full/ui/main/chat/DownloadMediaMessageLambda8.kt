/*
 * Callback adapter that ignores the item list and posts the boolean result to downloadMediaMessage
 * on the view model scope.
 */
package com.pribelia.full.ui.main.chat

internal class DownloadMediaMessageLambda8(
    private val viewModel: ChatViewModel
) : Function2<Boolean, List<*>, Unit> {
    override fun invoke(result: Boolean, items: List<*>) {
        viewModel.launchOnViewModelScope {
            viewModel.downloadMediaMessage.postEvent(result)
        }
    }
}
