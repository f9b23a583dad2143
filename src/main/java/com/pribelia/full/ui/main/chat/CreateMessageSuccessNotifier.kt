/*
 * Reports the optimistic local message list to callbackSuccess, with a null id and a null sent
 * message, before the server confirms it.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.message.NeSubMessage

internal suspend fun notifyCreateMessageSuccess(
    callbackSuccess: (
        List<NeSubMessage>,
        String?,
        NeMessage?
    ) -> Unit, neSubMessages: List<NeSubMessage>
) {
    callbackSuccess(neSubMessages, null, null)
}
