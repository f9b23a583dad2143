package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.group.NeGroup

internal class GroupInfoUpdateCallback(private val fragment: BaseChatFragment) :
    Function1<NeGroup?, Unit> {
    override operator fun invoke(neGroup: NeGroup?) {
        // Results for another group, or a null group, are ignored.
        if (neGroup == null || neGroup.id != fragment.neGroup.id) return
        fragment.updateGroupInfo(neGroup)
    }
}
