/*
 * On success, clears cached messages for the group id that the call returns; on error, shows the
 * given message, or the generic failure string when there is none, as a snackbar.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.base.chat.util.isNull
import com.pribelia.full.R
import com.pribelia.lite.util.CallbackResult

class ClearGroupCacheCallback(private val fragment: ChatInfoFragment) : CallbackResult<String> {

    override fun callBackSuccess(data: String) {
        fragment.mainSdkViewModel.clearCacheMessagesByGroupId((data as String))
    }

    override fun callBackError(message: String?) {
        if (message.isNull()) {
            fragment.showSnackBar(R.string.common_failure)
        } else {
            fragment.showSnackBar(message)
        }
    }

}
