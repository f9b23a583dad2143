/*
 * Collects the socket's answer-call flow, passes each non-null value to handleAnswerCall, then
 * resets the flow to null so the null check skips it.
 */
package com.pribelia.full.ui.main.calling

import com.pribelia.base.chat.logger.Logger

internal suspend fun CallingViewModel.observeAnswerCall(): Unit =
    socketRepository.getIOSocket.flowAnswerCall.collect {
        it?.let {
            Logger.e("flowAnswerCall==$it")
            handleAnswerCall(it)
            socketRepository.getIOSocket.flowAnswerCall.value = null
        }
    }
