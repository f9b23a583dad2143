/*
 * Handles the result of a leave-or-delete request. On success it clears cached messages for the
 * returned group id, and on failure it shows a snack bar.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.base.chat.util.isNull
import com.pribelia.full.R
import com.pribelia.lite.util.CallbackResult

class DeleteConversationResultCallback(
    private val fragment: GroupFragment
) : CallbackResult<String> {

    override fun callBackError(message: String?) {
        // When isNull reports the message as missing, the generic failure string is shown instead.
        if (message.isNull()) {
            fragment.showSnackBar(R.string.common_failure)
        } else {
            fragment.showSnackBar(message)
        }
    }

    override fun callBackSuccess(result: String) {
        fragment.mainSdkViewModel.clearCacheMessagesByGroupId(result)
    }
}
