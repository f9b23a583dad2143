/*
 * Receives the result of an unblock-user request. On error it shows the given message, or a
 * default one when the message is null. On success it stores the returned group on the fragment,
 * rebuilds the chat widgets from it and confirms with a snackbar.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.isNull
import com.pribelia.full.R
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.util.CallbackResult

internal class UnblockUserCallback(private val fragment: BaseChatFragment) : CallbackResult<NeGroup> {
    override fun callBackError(error: String?) {
        if (error.isNull()) {
            fragment.showSnackBar(R.string.unblock_user_unsuccess)
        } else {
            fragment.showSnackBar(error)
        }
    }

    override fun callBackSuccess(result: NeGroup) {
        // The group is assigned before initWidgetChat, which is then passed fragment.neGroup.
        fragment.neGroup = result
        Logger.e("saveGroupDb==list block from onUnBlock")
        fragment.initWidgetChat(fragment.neGroup)
        fragment.showSnackBar(R.string.unblock_user_success)
    }

}
