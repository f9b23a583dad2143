/*
 * Locks the chat screen when the deleted secret group is the one this fragment shows.
 */
package com.pribelia.full.ui.main.chat

import androidx.core.view.isVisible
import com.blankj.utilcode.util.KeyboardUtils
import com.pribelia.full.R
import kotlinx.coroutines.flow.FlowCollector

class SecretDeleteCollector<T>(private val fragment: BaseChatFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val groupId = value as Long
        // The emitted Long id is compared as a string with the fragment group's id, so deletions
        // of other groups are ignored.
        if (groupId.toString() == fragment.neGroup.id) {
            // Shows the waiting panel with a cannot-answer message, hides the call and video
            // actions and closes the keyboard.
            fragment.binding.tvSecretContent.text =
                fragment.resources.getString(R.string.secret_can_not_answer)
            fragment.binding.viewSecretWaitingAccept.isVisible = true
            fragment.binding.toolbar.hideCallAndVideo(true)
            KeyboardUtils.hideSoftInput(fragment.requireActivity())
        }
    }
}
