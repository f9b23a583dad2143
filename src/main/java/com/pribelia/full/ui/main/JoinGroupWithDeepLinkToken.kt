/*
 * Joins a group through a deep-link token over the socket, saves the returned group locally and
 * posts it on joinGroupWithDeepLink. Every failure path posts null instead, so each call posts
 * exactly one event.
 */
package com.pribelia.full.ui.main

import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.socket.request.JoinGroupWithLinkRequest

suspend fun MainSdkViewModel.joinGroupWithDeepLinkToken(token: String) {
    val request = JoinGroupWithLinkRequest(token = token)
    when (val data = getIOSocket.joinGroupWithDeepLink(request)) {
        is ResultData.Success -> {
            val group = data.data ?: run {
                joinGroupWithDeepLink.postEvent(null)
                return
            }
            val groupAdd = groupRepository.saveGroupToDB(group = group) ?: run {
                joinGroupWithDeepLink.postEvent(null)
                return
            }
            Logger.e("getDeepLinkTokenFlow==$groupAdd")
            // The group is posted only when a database lookup confirms the saved group is present.
            if (checkGroupExitsInDb(groupAdd)) joinGroupWithDeepLink.postEvent(groupAdd)
            else joinGroupWithDeepLink.postEvent(null)
        }
        else -> {
            joinGroupWithDeepLink.postEvent(null)
        }
    }
}
