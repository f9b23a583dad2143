/*
 * Collects the socket's ICE candidate flow, hands each non-null candidate to handleIceCandidate,
 * then sets the flow back to null.
 */
package com.pribelia.full.ui.main.calling

import com.pribelia.base.chat.logger.Logger

internal suspend fun CallingViewModel.observeIceCandidate(): Unit =
    socketRepository.getIOSocket.flowIceCandidate.collect {
        it?.let {
            Logger.e("handleIceCandidate==$it")
            handleIceCandidate(it)
            socketRepository.getIOSocket.flowIceCandidate.value = null
        }
    }
