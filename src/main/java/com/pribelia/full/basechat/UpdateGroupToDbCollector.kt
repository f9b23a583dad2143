/*
 * Collects group-info responses. On success it saves the partner infos, then the group's message
 * and the group itself, and writes the saved UI group into the caller's shared reference.
 */
package com.pribelia.full.basechat

import com.pribelia.base.chat.network.ApiResponse
import com.pribelia.base.chat.network.ApiResponseSuccess
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.network.model.response.InfoGroupResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class UpdateGroupToDbCollector(
    private val model: BaseSDKViewModel,
    private val neGroup: Ref.ObjectRef<NeGroup?>
) : FlowCollector<ApiResponse<InfoGroupResponse>> {
    override suspend fun emit(value: ApiResponse<InfoGroupResponse>) {
        // Non-success responses are ignored and leave the reference unchanged.
        if (value is ApiResponseSuccess) {
            val response = value.data ?: return
            response.partnerInfos?.let {
                model.groupRepository.saveListPartner(it)
            }
            // Partners are already saved even when the response carries no group.
            val g = response.group ?: return
            model.groupRepository.saveMessageToDB(g)
            neGroup.element = model.groupRepository.saveGroupToDB(g)
        }
    }
}
