package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.NeChatInfo
import com.pribelia.lite.entity.ui.user.NeUser

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class NewContactCollector(private val fragment: BaseChatFragment) : FlowCollector<NeUser> {
    override suspend fun emit(user: NeUser) {
        // The added contact is no longer marked as deleted in the group's member list, and goes by
        // the name the user gave him
        val member = fragment.neGroup.members?.find { it.id == user.id }?.apply {
            isDeleted = false
            username = user.username
        }
        // The toolbar update is launched on the main thread, because emit may be called from
        // another dispatcher.
        MainScope().launch {
            fragment.binding.toolbar.isNewContact(false)
            member?.let { fragment.binding.toolbar.setHeader(NeChatInfo(it)) }
        }
        // Stored as the contact sync stores one (the Contacts tab's resync after an add): the
        // address book with the name given, then the registered contacts.
        fragment.mainSdkViewModel.forceSyncAddressBookContact()
    }
}
