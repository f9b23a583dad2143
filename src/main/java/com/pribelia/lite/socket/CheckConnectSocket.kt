/*
 * Watchdog loop: after a five-second wait, it tries to reconnect whenever the state is FAILURE,
 * every five seconds, until the job is cancelled.
 */
package com.pribelia.lite.socket

import com.pribelia.lite.define.SocketState
import kotlinx.coroutines.delay

internal suspend fun IOSocket.checkConnectSocket() {
    if (jobCoroutine.isCancelled) return

    delay(5000L)

    while (true) {
        if (flowState.value == SocketState.FAILURE) {
            connectSocket(ConnectSocketNoopCallback)
        }

        if (jobCoroutine.isCancelled) break
        delay(5000L)
    }
}
