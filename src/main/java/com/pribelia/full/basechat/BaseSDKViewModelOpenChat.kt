package com.pribelia.full.basechat

import com.pribelia.full.R
import com.pribelia.full.extensions.navigateIfSafe
import com.pribelia.lite.entity.ui.group.NeGroup

fun BaseSDKViewModel.openChat(
    neGroup: NeGroup?,
    isDeepLink: Boolean = false,
    isAddNew: Boolean = false
) = sendDataToTarget {
    // The SDK route passes only neGroup, so isDeepLink and isAddNew are dropped there.
    if (sdk) {
        it.navigateIfSafe(
            actionResId = R.id.open_chat_sdk,
            args = arrayOf("neGroup" to neGroup)
        )
    } else {
        // The non-SDK route forwards both flags alongside the group.
        it.navigateIfSafe(
            actionResId = R.id.open_chat,
            args = arrayOf("neGroup" to neGroup, "isDeepLink" to isDeepLink, "isAddNew" to isAddNew)
        )
    }
}
