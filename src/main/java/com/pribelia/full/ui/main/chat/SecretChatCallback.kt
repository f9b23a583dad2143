/*
 * Result callback that reinitialises the chat with the returned group, falling back to the
 * fragment's current neGroup when the result is null.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.util.isNotNull
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.util.CallbackResult

class SecretChatCallback(
    private val fragment: BaseChatFragment
) : CallbackResult<NeGroup?> {

    /**
     * A null error message is dropped without any feedback.
     */
    override fun callBackError(message: String?) {
        if (message.isNotNull()) fragment.showSnackBar(message!!)
    }

    override fun callBackSuccess(result: NeGroup?) {
        val group = result
        if (group != null) {
            fragment.initNeGroup(group)
        } else {
            fragment.initNeGroup(fragment.neGroup)
        }
    }
}
