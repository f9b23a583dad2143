package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.util.isNull
import com.pribelia.full.R
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.util.CallbackResult

/**
 * Result handler for a group notification change.
 */
class NotificationGroupCallback(
    private val fragment: BaseChatFragment,
) : CallbackResult<NeGroup?> {
    override fun callBackError(error: String?) {
        if (error.isNull()) {
            fragment.showSnackBar(StringUtils.getString(R.string.common_failure))
        } else {
            fragment.showSnackBar(error)
        }
    }

    override fun callBackSuccess(result: NeGroup?) {
        // Replaces the fragment's group before the footer is rebuilt, so the footer reads the
        // updated state. The view model reports success only with a group.
        fragment.neGroup = result ?: return
        fragment.initFooterGroup(fragment.neGroup)
    }
}
