/*
 * Turns each state emitted by the message-page flow into updates of the view model's loading flag,
 * screen state, merge flag and loaded-page event.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.model.ScreenStateObj
import com.pribelia.base.chat.type.ScreenState
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.repository.base.State
import kotlinx.coroutines.flow.FlowCollector

/** Collector for [loadMoreMessages] (see its KDoc for the state handling). */
internal class LoadMoreMessagesCollector(
    private val viewModel: ChatViewModel
) : FlowCollector<State<List<NeMessage>>> {
    override suspend fun emit(value: State<List<NeMessage>>) {
        // Cleared on every emission, so the flag is true only from a SuccessMerged until the next
        // state arrives.
        viewModel.isMergeSuccess = false
        // SuccessLocal changes nothing beyond the reset above.
        when (value) {
            is State.SuccessLocal -> Unit
            is State.Loading -> {
                viewModel.post(viewModel.screenState, ScreenStateObj(ScreenState.LOADING))
                viewModel._isLoading = true
            }
            is State.SuccessMerged -> {
                viewModel.isMergeSuccess = true
                // Messages with status 3 are left out of the loaded page
                viewModel.listNeMessageLoadMore.postEvent(
                    viewModel.convertNeMessToNeSubMess(value.data.filterNot { msg ->
                        msg.status == 3L
                    })
                )
                viewModel.postData(viewModel.screenState)
                // This branch and the Error branch both clear the loading flag and then call
                // setLoadLastMessageSuccess, so a failed page ends loading the same way a merged
                // one does.
                viewModel._isLoading = false
                viewModel.setLoadLastMessageSuccess()
            }
            is State.Error -> {
                viewModel.postError(viewModel.screenState, value.message)
                viewModel._isLoading = false
                viewModel.setLoadLastMessageSuccess()
            }
        }
    }
}
