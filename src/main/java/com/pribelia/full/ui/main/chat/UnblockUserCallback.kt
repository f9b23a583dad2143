package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.isNull
import com.pribelia.full.R
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.util.CallbackResult

/**
 * Shows the error text when the SDK supplies one, otherwise a generic unblock-failed message.
 */
internal class UnblockUserCallback(private val fragment: BaseChatFragment) : CallbackResult {
    override fun callBackError(error: String?) {
        if (isNull(error)) {
            fragment.showSnackBar(R.string.unblock_user_unsuccess)
        } else {
            fragment.showSnackBar(error)
        }
    }

    override fun callBackSuccess(result: Any?) {
        // The unchecked cast throws if a successful result is not a NeGroup.
        fragment.neGroup = result as NeGroup
        Logger.e("saveGroupDb==list block from onUnBlock")
        fragment.initWidgetChat(fragment.neGroup)
        fragment.showSnackBar(R.string.unblock_user_success)
    }

}
