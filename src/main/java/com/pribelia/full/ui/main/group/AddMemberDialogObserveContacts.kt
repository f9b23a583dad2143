package com.pribelia.full.ui.main.group

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collect

// Shows registered contacts that are not yet members of the group
internal suspend fun AddMemberDialog.observeContacts() {
    // Runs for as long as the collecting scope lives; if the group has no member list, the
    // emission is skipped and the adapter keeps its old data.
    mainSdkViewModel.listContact.state.collect { contacts ->
        neGroup.members?.let { members ->
            contacts.filter { user -> members.none { it.id == user.id } }
                .filter { it.isRegistered ?: false }
                .toList()
        }?.let {
            contactAdapter.setData(it, lifecycleScope)
        }
    }
}
