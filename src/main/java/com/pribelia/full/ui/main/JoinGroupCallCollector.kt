/*
 * Relays a join-group-call socket event to the UI. Each non-null event is logged and republished
 * on groupCallCreated as a CreateGroupCallResponse, with its ids turned into strings. The event is
 * then cleared from the socket flow.
 */
package com.pribelia.full.ui.main

import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.entity.socket.JoinGroupCall
import com.pribelia.lite.socket.response.CreateGroupCallResponse
import kotlinx.coroutines.flow.FlowCollector

class JoinGroupCallCollector(
    private val viewModel: MainSdkViewModel,
) : FlowCollector<JoinGroupCall?> {
    override suspend fun emit(joinGroupCall: JoinGroupCall?) {
        joinGroupCall?.let { groupCall ->
            Logger.e("${viewModel.javaClass.simpleName} == observeJoinGroupCall: $groupCall")
            viewModel.groupCallCreated.postEvent(
                CreateGroupCallResponse(
                    groupCall.groupCallId.toString(),
                    groupCall.messageId.toString(),
                    groupCall.groupId.toString(),
                    creatorUin = groupCall.creatorUin
                )
            )
            // The flow is reset only after posting, so the response is published before the join
            // event is dropped.
            viewModel.getIOSocket.flowJoinGroupCall.value = null
        }
    }
}
