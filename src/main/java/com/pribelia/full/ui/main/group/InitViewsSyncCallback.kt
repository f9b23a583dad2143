/*
 * On success, the result must be a NeGroup, or the cast throws before syncGroup(null) runs; on
 * error, a snackbar shows the given message or the generic failure string.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.base.chat.util.isNull
import com.pribelia.full.R
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.util.CallbackResult

class InitViewsSyncCallback(private val fragment: ChatInfoFragment) : CallbackResult<Any?> {

    override fun callBackSuccess(data: Any?) {
        data as NeGroup
        fragment.mainSdkViewModel.syncGroup(null)
    }

    override fun callBackError(message: String?) {
        if (message.isNull()) {
            fragment.showSnackBar(R.string.common_failure)
        } else {
            fragment.showSnackBar(message)
        }
    }

}
