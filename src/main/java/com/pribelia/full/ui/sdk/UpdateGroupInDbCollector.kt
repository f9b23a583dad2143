/*
 * Writes successful group-info responses into the repository and puts the saved group into a
 * holder that UpdateGroupInDb reads.
 */
package com.pribelia.full.ui.sdk

import com.pribelia.base.chat.network.ApiResponse
import com.pribelia.base.chat.network.ApiResponseSuccess
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.network.model.response.InfoGroupResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateGroupInDbCollector(
    private val core: NetAloSdkCore,
    private val neGroup: Ref.ObjectRef<NeGroup?>
) : FlowCollector<ApiResponse<InfoGroupResponse>> {
    override suspend fun emit(value: ApiResponse<InfoGroupResponse>) {
        // A non-success response is ignored, so the holder keeps its previous value.
        when (value) {
            is ApiResponseSuccess -> {
                // Null data, a null partner list or a null group each skips only its own save.
                value.data?.run {
                    partnerInfos?.let { core.groupRepository.saveListPartner(it) }
                    group?.let {
                        // saveMessageToDB runs before saveGroupToDB, whose result becomes the
                        // holder value.
                        core.groupRepository.saveMessageToDB(it)
                        neGroup.element = core.groupRepository.saveGroupToDB(it)
                    }
                }
            }
            else -> Unit
        }
    }
}
