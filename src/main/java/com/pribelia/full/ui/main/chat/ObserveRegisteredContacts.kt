/*
 * Flags the toolbar as a new contact whenever the contact list updates and the chat user is not an
 * added friend; nothing happens without a user id.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.full.ui.main.contact.ContactUtils
import kotlinx.coroutines.flow.collect

suspend fun BaseChatFragment.observeRegisteredContacts() {
    mainSdkViewModel.listRegisteredContact.state.collect { it ->
        neUser?.id?.let { id ->
            binding.apply {
                toolbar.isNewContact(!ContactUtils.hasAddedFriend(id.toLong(), it))
            }
        }
    }
}
