/*
 * Fetches a group's deep link over the socket. It delivers the link to the given callback on the
 * main thread, or posts it as a view-model event when there is no callback.
 */
package com.pribelia.full.ui.main

import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.socket.request.ListLinkGroupRequest
import com.pribelia.lite.util.CallbackResult

import kotlinx.coroutines.withContext

internal suspend fun MainSdkViewModel.launchDeepLink(
    groupId: Long,
    callbackResult: CallbackResult<in String>?,
    fromEditText: Boolean
) {
    val request = ListLinkGroupRequest(groupId, 0, 1)

    val result = getIOSocket.getDeepLink(request)

    if (result is ResultData.Success) {
        withContext(getPostExecutionThread.main) {
            callbackResult?.callBackSuccess(result.data)
        }
        // Events are posted only when there is no callback. fromEditText picks getDeepLink or
        // createDeepLink.
        if (callbackResult == null) {
            if (fromEditText) {
                getDeepLink.postEvent(result.data)
            } else {
                createDeepLink.postEvent(result.data)
            }
        }

    } else {
        // On failure the callback is never called. Without one, an empty string is posted instead.
        if (callbackResult == null) {
            if (fromEditText) {
                getDeepLink.postEvent("")
            } else {
                createDeepLink.postEvent("")
            }
        }
    }
}
