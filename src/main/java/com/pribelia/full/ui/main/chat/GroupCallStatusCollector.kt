/*
 * On each true status, joins the chat group's call using the fragment's call message id; a null
 * group id becomes 0, and false is ignored.
 */
package com.pribelia.full.ui.main.chat

import kotlinx.coroutines.flow.FlowCollector

class GroupCallStatusCollector(private val fragment: BaseChatFragment) : FlowCollector<Boolean> {
    override suspend fun emit(status: Boolean) {
        if (status)
            fragment.mainSdkViewModel.joinGroupCall(
                (fragment.neGroup.id ?: "0").toLong(),
                fragment.groupCallMessageId
            )
    }
}
