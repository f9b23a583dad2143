/*
 * Asks the socket to disable a deep link by token and posts whether it succeeded to the model's
 * disableDeepLink event.
 */
package com.pribelia.full.ui.main

import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.socket.request.DisableDeepLinkRequest

suspend fun disableDeepLink(
    model: MainSdkViewModel,
    token: String?,
) {
    val data = model.getIOSocket.disableDeepLink(
        DisableDeepLinkRequest(
            token = token ?: return
        )
    )
    if (data is ResultData.Success) {
        model.disableDeepLink.postEvent(true)
    } else {
        model.disableDeepLink.postEvent(false)
    }
}
