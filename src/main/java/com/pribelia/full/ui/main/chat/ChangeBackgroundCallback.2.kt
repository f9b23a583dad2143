package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.util.isNull
import com.pribelia.full.R
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.socket.request.UpdateBackgroundRequest
import com.pribelia.lite.util.CallbackResult

/**
 * Handles the result of a background change for the chat's group.
 */
class ChangeBackgroundCallback(
    private val fragment: BaseChatFragment,
) : CallbackResult<NeGroup> {
    override fun callBackError(error: String?) {
        if (error.isNull()) {
            fragment.showSnackBar(StringUtils.getString(R.string.common_failure))
        } else {
            fragment.showSnackBar(error)
        }
    }

    /**
     * The local background is reset to a request with false and an empty value on the fragment's
     * current group, not on the returned one.
     */
    override fun callBackSuccess(result: NeGroup) {
        val group = result
        (fragment.viewModel as ChatViewModel).updateGroupLocalBackground(
            fragment.neGroup,
            UpdateBackgroundRequest(false, ""),
        )
        // The returned group is then pushed to the shared view model.
        fragment.mainSdkViewModel.updateGroup(group)
    }
}
