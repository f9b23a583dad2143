/*
 * Receives live-location messages and only logs them: it prints the live-location status, then
 * logs false when the message is from another group or is not the current user's.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.logger.Logger
import com.pribelia.full.ui.sdk.NetAloSDK
import com.pribelia.lite.entity.ui.message.NeMessage
import kotlinx.coroutines.flow.FlowCollector

internal class StatusLiveLocationCollector(
    private val fragment: BaseChatFragment
) : FlowCollector<NeMessage?> {
    override suspend fun emit(value: NeMessage?) {
        // Null values are ignored.
        val message = value ?: return
        val statusLiveLocation = message.attachment?.liveLocation?.statusLiveLocation
        Logger.e("statusLiveLocation==${statusLiveLocation}")
        if (message.groupId != NetAloSDK.activeGroup) {
            Logger.e("statusLiveLocation==false")
        } else {
            // Ownership is checked against the user id held in the fragment's preferences helper.
            val isMine = message.owner?.id == fragment.preferencesHelperImpl.getUserId
            if(!isMine){
                Logger.e("statusLiveLocation==false")
            }
        }
    }
}
