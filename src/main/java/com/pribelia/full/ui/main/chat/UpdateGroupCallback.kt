/*
 * A function object that sends each group it receives to the fragment's mainSdkViewModel through
 * updateGroup. It holds the fragment only to reach that view model.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.group.NeGroup

internal class UpdateGroupCallback(private val fragment: BaseChatFragment) : (NeGroup) -> Unit {
    override fun invoke(group: NeGroup) {
        fragment.mainSdkViewModel.updateGroup(group)
    }
}
