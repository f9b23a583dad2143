/*
 * Applies live-location update events to the chat list: each event for the open group is matched
 * to a shown message by id, its coordinates and status are copied in, and that row is redrawn.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.full.ui.sdk.NetAloSDK
import com.pribelia.lite.entity.ui.message.NeSubMessage
import kotlinx.coroutines.flow.collect

internal suspend fun BaseChatFragment.observeLiveLocationUpdates() {
    mainSdkViewModel.messageLiveLocationUpdate.events.collect {

        // Null events and events for any other group are skipped.
        if (it == null || it.groupId != NetAloSDK.activeGroup) {
            return@collect
        }
        listChatAdapter?.apply {
            (this.getData.firstOrNull { subMessage ->
                subMessage.neMessage?.id == it.id
            }?.also { message ->
                message.neMessage?.attachment?.liveLocation?.latitude = (it.attachment?.liveLocation?.latitude)
                message.neMessage?.attachment?.liveLocation?.longitude =(it.attachment?.liveLocation?.longitude)
                message.neMessage?.attachment?.liveLocation?.statusLiveLocation =(it.attachment?.liveLocation?.statusLiveLocation)
            } ?: NeSubMessage()).let {
                this.notifyItemChanged(this.getData.indexOf(it))
            }
        }
    }
}
