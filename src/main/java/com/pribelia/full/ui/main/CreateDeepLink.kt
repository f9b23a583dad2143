/*
 * Asks the socket to create a deep link for a group. The result goes to the given callback on the
 * main dispatcher or, when no callback is given, to the model's createDeepLink event.
 */
package com.pribelia.full.ui.main

import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.socket.request.CreateDeepLinkRequest
import com.pribelia.lite.util.CallbackResult

import kotlinx.coroutines.withContext

suspend fun createDeepLink(
    model: MainSdkViewModel,
    groupId: Long,
    callbackResult: CallbackResult<String?>?,
) {
    val data = model.getIOSocket.createDeepLink(
        CreateDeepLinkRequest(
            group_id = groupId
        )
    )
    if (data is ResultData.Success) {
        // Switches to the main dispatcher before invoking the callback and suspends until it
        // returns.
        withContext(model.getPostExecutionThread.main) {
            callbackResult?.callBackSuccess(data.data)
        }
        // Without a callback the link is delivered through the event bus instead
        if (callbackResult == null) {
            model.createDeepLink.postEvent(data.data)
        }

    } else if (callbackResult == null) {
        model.createDeepLink.postEvent("")
    }
}
