package com.pribelia.lite.socket

import com.pribelia.lite.entity.socket.UserStatus

suspend fun IOSocket.postUserStatus(status: UserStatus) {
    // flowUserStatus carries lists, so one status goes out as a one-element list.
    flowUserStatus.postEvent(listOf(status))
}
