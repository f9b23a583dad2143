/*
 * Handles each group-info response: a successful one with data clears that group's temporary
 * messages, saves the returned group, sets up secret-chat state with the owner flag, and then
 * reports the saved group.
 */
package com.pribelia.full.ui.main

import com.pribelia.base.chat.network.ApiResponse
import com.pribelia.base.chat.network.ApiResponseSuccess
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.network.model.response.InfoGroupResponse
import com.pribelia.lite.repository.secretChat.ChatSecretUtils
import com.pribelia.lite.util.CallbackResult

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class MainSdkViewModelUpdateSecretChatCollector(
    private val viewModel: MainSdkViewModel,
    private val groupId: Long,
    private val callbackResult: CallbackResult<in NeGroup>?,
) : FlowCollector<ApiResponse<InfoGroupResponse>> {
    override suspend fun emit(value: ApiResponse<InfoGroupResponse>) {
        when (value) {
            is ApiResponseSuccess -> {
                val response = value.data
                // Responses that fail or carry no data are ignored, and the callback is not
                // called.
                if (response != null) {
                    // This runs before the group check, so temporary messages are cleared even
                    // when the response holds no group.
                    viewModel.groupRepository.removeTempMessageByGroupId(groupId.toString())
                    val group = response.group
                    if (group != null) {
                        val neGroup = viewModel.groupRepository.saveGroupToDB(group)
                        if (neGroup != null) {
                            val isOwner = neGroup.owner?.id == viewModel.getUserId
                            ChatSecretUtils.init(neGroup, isOwner)
                            // The callback runs on the main dispatcher and gets the saved group,
                            // not the raw response.
                            withContext(viewModel.getPostExecutionThread.main) {
                                callbackResult?.callBackSuccess(neGroup)
                            }
                        }
                    }
                }
            }
        }
    }
}
