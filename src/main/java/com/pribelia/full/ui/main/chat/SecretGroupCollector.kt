/*
 * Handles secret-chat acceptance results. A non-null group supplies its partner key, and the
 * fragment's group is saved, its messages are reloaded and the chat list is shown. A null value
 * keeps the waiting panel visible and the list hidden.
 */
package com.pribelia.full.ui.main.chat

import androidx.core.view.isVisible
import com.pribelia.lite.entity.ui.group.NeGroup
import kotlinx.coroutines.flow.FlowCollector

class SecretGroupCollector<T>(private val fragment: BaseChatFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as NeGroup?)?.let { group ->
            fragment.neGroup.apply {
                // Only partnerPublicKey is copied, and the fragment keeps its own group object
                // with all other fields.
                partnerPublicKey = group.partnerPublicKey
            }
            fragment.viewModel.updateNeGroup(fragment.neGroup)
            fragment.viewModel.getListMessage()
            fragment.binding.viewSecretWaitingAccept.isVisible = false
            fragment.binding.rcvChat.isVisible = true
        } ?: run {
            fragment.binding.viewSecretWaitingAccept.isVisible = true
            fragment.binding.rcvChat.isVisible = false
        }
    }
}
