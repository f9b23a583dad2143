/*
 * Callback for a failed server sticker fetch: it launches in the view model's scope on
 * getPostExecutionThread.io with handlerError, then builds categories from the entities read
 * before the fetch, flagged false.
 */
package com.pribelia.full.ui.main.chat

import androidx.lifecycle.viewModelScope
import com.pribelia.lite.entity.database.sticker.DbEmotionEntity
import com.pribelia.lite.entity.ui.SubNeCategory
import kotlinx.coroutines.launch

internal class StickerFetchFailure(
    private val viewModel: ChatViewModel,
    private val dbEmotionEntityList: List<DbEmotionEntity>,
    private val callbackSuccess: (List<SubNeCategory>, Boolean) -> Unit,
) : (() -> Unit) {

    override fun invoke() {
        viewModel.viewModelScope.launch(
            viewModel.getPostExecutionThread.io + viewModel.handlerError
        ) {
            viewModel.setupStickersFromDbCoroutine(dbEmotionEntityList, callbackSuccess)
        }
    }
}
