/*
 * Turns a sticker setup into a function with no arguments: invoking it starts a coroutine that
 * passes the stored entities and callback to setupStickersFromDbCoroutine.
 */
package com.pribelia.full.ui.main.chat

import androidx.lifecycle.viewModelScope
import com.pribelia.lite.entity.database.sticker.DbEmotionEntity
import com.pribelia.lite.entity.ui.SubNeCategory
import kotlinx.coroutines.launch

/** Launches the sticker category loading coroutine on the view model scope. */
private class StickerCategoryLoader(
    private val viewModel: ChatViewModel,
    private val dbEmotionEntityList: List<DbEmotionEntity>,
    private val callbackSuccess: (List<SubNeCategory>, Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Runs on the io dispatcher with handlerError added to the context, and is tied to
        // viewModelScope, so clearing the view model cancels it.
        viewModel.viewModelScope.launch(viewModel.getPostExecutionThread.io + viewModel.handlerError) {
            viewModel.setupStickersFromDbCoroutine(dbEmotionEntityList, callbackSuccess)
        }
    }
}
