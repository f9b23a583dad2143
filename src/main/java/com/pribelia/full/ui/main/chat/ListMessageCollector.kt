/*
 * Turns each state emitted for a message page request into view-model updates for the message
 * list, screen state and loading flag. Local results are posted only on the first page or when a
 * full page arrives. Merged results are always posted and end loading, as errors do.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.model.ScreenStateObj
import com.pribelia.base.chat.type.ScreenState
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.repository.base.State
import kotlinx.coroutines.flow.FlowCollector

internal class ListMessageCollector(
    private val viewModel: ChatViewModel,
) : FlowCollector<State<List<NeMessage>>> {

    override suspend fun emit(value: State<List<NeMessage>>) {
        // Cleared on every emission, so only a SuccessMerged state leaves it true.
        viewModel.isMergeSuccess = false
        when (value) {
            is State.SuccessLocal -> {
                // A page counts as full only at exactly 50 messages; for example, 49 local
                // messages on a later page are not posted, but the screen state still is.
                val loadMessageSuccess = value.data.size == 50
                if (viewModel.isFirstPage || loadMessageSuccess) {
                    // Messages with status 3 are not shown
                    viewModel.listNeMessage.postEvent(
                        viewModel.convertNeMessToNeSubMess(value.data.filter { it.status != 3L })
                    )
                }
                viewModel.postData(viewModel.screenState)
            }

            is State.Loading -> {
                viewModel.post(viewModel.screenState, ScreenStateObj(ScreenState.LOADING))
                viewModel._isLoading = true
            }

            is State.Error -> {
                viewModel.postError(viewModel.screenState, value.message)
                viewModel._isLoading = false
                viewModel.setLoadLastMessageSuccess()
            }

            is State.SuccessMerged -> {
                viewModel.isMergeSuccess = true
                viewModel.listNeMessage.postEvent(
                    viewModel.convertNeMessToNeSubMess(value.data.filter { it.status != 3L })
                )
                viewModel.postData(viewModel.screenState)
                viewModel._isLoading = false
                viewModel.setLoadLastMessageSuccess()
            }
        }
    }
}
