package com.pribelia.lite.socket

import com.pribelia.lite.entity.socket.UserStatus

/**
 * Emits the whole list as a single event on flowUserStatus.
 */
suspend fun IOSocket.postUserStatuses(users: List<UserStatus>) {
    flowUserStatus.postEvent(users)
}
