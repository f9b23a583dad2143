package com.pribelia.full.ui.main.group

import com.pribelia.base.chat.util.isNull
import com.pribelia.full.R
import com.pribelia.lite.util.CallbackResult

/**
 * Result callback after leaving a group. On success, clears cached
 * messages for that group; on failure, shows an error snack bar.
 */
class LeaveGroupResultCallback(private val fragment: GroupFragment) : CallbackResult<String> {

    /**
     * A null message falls back to the generic failure string, so the user always sees a snack
     * bar.
     */
    override fun callBackError(message: String?) {
        if (message.isNull()) {
            fragment.showSnackBar(R.string.common_failure)
        } else {
            fragment.showSnackBar(message)
        }
    }

    /**
     * The result string is used as the group id whose cached messages are cleared.
     */
    override fun callBackSuccess(result: String) {
        fragment.mainSdkViewModel.clearCacheMessagesByGroupId(result)
    }
}
