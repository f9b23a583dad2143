/*
 * Forwards only member updates for this chat's group to UpdateMemberCollector; a null update
 * passes only when the chat's group id is also null.
 */
package com.pribelia.full.ui.main.chat

import kotlinx.coroutines.flow.filter

class UpdateMemberObserver(private val fragment: BaseChatFragment) {
    suspend fun observe() {
        fragment.mainSdkViewModel
            .updateMemberInGroup
            .events
            .filter { it?.groupId == fragment.neGroup.id }
            .collect(UpdateMemberCollector(fragment))
    }
}
