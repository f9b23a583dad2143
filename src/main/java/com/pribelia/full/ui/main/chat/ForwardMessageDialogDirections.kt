/*
 * Builds the NavDirections for leaving the forward dialog. The companion function wraps its
 * arguments in a private data class, which supplies the action id and a Bundle of those arguments
 * on request.
 */
package com.pribelia.full.ui.main.chat

import android.os.Bundle
import androidx.navigation.NavDirections
import com.pribelia.full.R
import com.pribelia.lite.entity.ui.group.NeGroup

/**
 * Directions out of the forward dialog: the chat of the chosen group, with the chat screen's
 * arguments (both flags at their defaults).
 */
class ForwardMessageDialogDirections private constructor() {
    private data class ActionForwardMessageDialogToChatGroupFragment(
        val neGroup: NeGroup? = null,
        val isDeepLink: Boolean = false,
        val isAddNew: Boolean = false
    ) : NavDirections {
        override fun getActionId() = R.id.action_ForwardMessageDialog_to_chatGroupFragment

        /**
         * Each call builds a new Bundle under the keys the destination reads its arguments by. A
         * null neGroup is stored as a null entry, so the key is still present.
         */
        override fun getArguments(): Bundle = Bundle().apply {
            putParcelable("neGroup", this@ActionForwardMessageDialogToChatGroupFragment.neGroup)
            putBoolean("isDeepLink", this@ActionForwardMessageDialogToChatGroupFragment.isDeepLink)
            putBoolean("isAddNew", this@ActionForwardMessageDialogToChatGroupFragment.isAddNew)
        }
    }

    companion object {
        fun actionForwardMessageDialogToChatGroupFragment(
            neGroup: NeGroup? = null,
            isDeepLink: Boolean = false,
            isAddNew: Boolean = false
        ): NavDirections = ActionForwardMessageDialogToChatGroupFragment(neGroup, isDeepLink, isAddNew)
    }
}
