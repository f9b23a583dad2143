/*
 * Collects the socket's stop-call flow, passes each non-null value to handleStopCall, then resets
 * the flow to null.
 */
package com.pribelia.full.ui.main.calling

import com.pribelia.base.chat.logger.Logger

internal suspend fun CallingViewModel.observeStopCall(): Unit =
    socketRepository.getIOSocket.flowStopCall.collect {
        it?.let {
            Logger.e("handleStopCall==$it")
            handleStopCall(it)
            socketRepository.getIOSocket.flowStopCall.value = null
        }
    }
