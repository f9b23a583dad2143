/*
 * Adapts a download callback to ChatViewModel. The coroutine runs in viewModelScope, so it is
 * cancelled if the view model is cleared first, and handlerError is added to its context.
 */
package com.pribelia.full.ui.main.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PostDownloadMediaResult(private val viewModel: ChatViewModel) : Function2<Boolean, List<*>, Unit> {
    /**
     * The result flag is posted as an event on the main dispatcher; the item list is ignored.
     */
    override fun invoke(result: Boolean, items: List<*>) {
        viewModel.viewModelScope.launch(viewModel.handlerError + viewModel.getPostExecutionThread.main) {
            viewModel.downloadMediaMessage.postEvent(result)
        }
    }
}
