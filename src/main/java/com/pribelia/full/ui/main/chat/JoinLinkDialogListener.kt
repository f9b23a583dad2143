/*
 * Invoked with Unit, this asks the fragment's view model, cast to BaseSDKViewModel, to leave or
 * delete its group.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.full.basechat.BaseSDKViewModel

class JoinLinkDialogListener(
    private val fragment: BaseChatFragment
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        with(fragment.viewModel as BaseSDKViewModel) {
            leaveGroupOrDeleteConversation(fragment.neGroup)
        }
    }
}
