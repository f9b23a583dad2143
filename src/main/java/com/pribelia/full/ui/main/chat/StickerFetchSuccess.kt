/*
 * Callback for a successful server sticker fetch: it launches in the view model's scope on
 * getPostExecutionThread.io with handlerError and builds categories flagged true.
 */
package com.pribelia.full.ui.main.chat

import androidx.lifecycle.viewModelScope
import com.pribelia.lite.entity.ui.SubNeCategory
import kotlinx.coroutines.launch

internal class StickerFetchSuccess(
    private val viewModel: ChatViewModel,
    private val callbackSuccess: (List<SubNeCategory>, Boolean) -> Unit,
) : (() -> Unit) {

    override fun invoke() {
        viewModel.viewModelScope.launch(
            viewModel.getPostExecutionThread.io + viewModel.handlerError
        ) {
            // Reads stickerCategory afresh instead of using the list taken before the fetch.
            viewModel.setupStickers(
                viewModel.stickerRepository.stickerCategory,
                callbackSuccess,
                true,
            )
        }
    }
}
