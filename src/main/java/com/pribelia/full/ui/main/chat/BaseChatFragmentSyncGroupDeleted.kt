package com.pribelia.full.ui.main.chat

import android.view.View

/**
 * Shows the "group deleted" label when the deleted group is the open one.
 */
fun BaseChatFragment.hideDeletedGroup(
    groupId: Long?
) {
    val viewModel = viewModel as ChatViewModel
    // The group id is compared as a string because the group holds its id as text.
    if (neGroup.id == groupId.toString()) {
        binding.tvGroupDeleted.visibility = View.VISIBLE
    }
}
