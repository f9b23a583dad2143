/*
 * Applies a fragment-result bundle sent back after group settings change. A non-null group under
 * "data" replaces the fragment's group and rebuilds the chat widget. The name, avatar and
 * description flags each reload the message list on their own when true. The background flag
 * refetches the background images.
 */
package com.pribelia.full.ui.main.chat

import android.os.Bundle
import com.pribelia.lite.entity.ui.group.NeGroup

class GroupUpdateListener(
    private val fragment: BaseChatFragment
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        val group = bundle.getParcelable<NeGroup>("data")

        if (group != null) {
            fragment.neGroup = group
            fragment.initWidgetChat(fragment.neGroup)
        }

        // getBoolean returns false for an absent key, so a flag that was not sent does nothing.
        val isChangeGroupName = bundle.getBoolean("isChangeGroupName")
        if (isChangeGroupName) {
            fragment.viewModel.getListMessage()
        }

        val isChangeGroupAvatar = bundle.getBoolean("isChangeGroupAvatar")
        if (isChangeGroupAvatar) {
            fragment.viewModel.getListMessage()
        }

        val isChangeGroupDescription = bundle.getBoolean("isChangeGroupDescription")
        if (isChangeGroupDescription) {
            fragment.viewModel.getListMessage()
        }

        val isChangeBackground = bundle.getBoolean("isChangeBackground")
        if (isChangeBackground) {
            with(fragment.viewModel) {
                getBackgroundImages(ChangeBackgroundCallback(fragment))
            }
        }
    }
}
