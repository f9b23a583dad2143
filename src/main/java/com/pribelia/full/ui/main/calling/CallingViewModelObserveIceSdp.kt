/*
 * Collects the socket's SDP flow, passes each non-null value to handleIceSdp, then resets the flow
 * to null.
 */
package com.pribelia.full.ui.main.calling

import com.pribelia.base.chat.logger.Logger

internal suspend fun CallingViewModel.observeIceSdp(): Unit =
    socketRepository.getIOSocket.flowIceSdp.collect {
        it?.let {
            Logger.e("handleIceSdp==$it")
            handleIceSdp(it)
            socketRepository.getIOSocket.flowIceSdp.value = null
        }
    }
