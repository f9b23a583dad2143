/*
 * Collects group-info responses from a flow and keeps only successful ones that carry a group.
 * Each such group is saved to the database and stored in the view model's neGroup. It is then
 * handed to the success callback, and any other response is dropped silently.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.network.ApiResponse
import com.pribelia.base.chat.network.ApiResponseSuccess
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.network.model.response.InfoGroupResponse
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateGroupInfoCollector(
    private val model: ChatViewModel,
    private val callbackSuccess: (NeGroup) -> Unit,
) : FlowCollector<ApiResponse<InfoGroupResponse>> {

    override suspend fun emit(value: ApiResponse<InfoGroupResponse>) {
        // A response that is not a success, has a null body or has no group ends the emit without
        // changing neGroup.
        if (value !is ApiResponseSuccess) return
        val response = value.data ?: return
        val group = response.group ?: return
        // neGroup is overwritten with the save result even when that result is null, and then the
        // callback is skipped.
        model.neGroup = model.groupRepository.saveGroupToDB(group)
        model.neGroup?.let {
            callbackSuccess.invoke(it)
        }
    }
}
