package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.user.NeUser

/**
 * Invoked with Unit by its caller; does nothing when the blocked user has no id. The result goes
 * to UnblockUserCallback, which rebuilds the chat widgets from the returned group.
 */
internal class UnblockUserAction(
    private val fragment: BaseChatFragment,
    private val user: NeUser
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        user.id?.let {
            // A missing or non-numeric group id falls back to 0 rather than aborting.
            val groupId = fragment.neGroup.id?.toLongOrNull() ?: 0L
            fragment.mainSdkViewModel.unblockUser(groupId, it.toLong(), UnblockUserCallback(fragment))
        }
    }
}
