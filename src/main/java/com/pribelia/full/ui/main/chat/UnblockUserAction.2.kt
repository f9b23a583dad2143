package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.user.NeUser

internal class UnblockUserAction(
    private val fragment: BaseChatFragment,
    private val user: NeUser
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        // A missing or non-numeric group id falls back to 0 rather than aborting; user.id must be
        // non-null.
        val groupId = fragment.neGroup.id?.toLongOrNull() ?: 0L
        fragment.mainSdkViewModel.unblockUser(
            groupId, user.id!!, UnblockUserCallback(fragment)
        )
    }
}
