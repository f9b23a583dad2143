/*
 * Records an incoming call on the view model, starts the income service, then sends two events to
 * the caller over the socket: call-received, then checking-available.
 */
package com.pribelia.full.ui.main.calling

import com.pribelia.lite.entity.socket.Call
import com.pribelia.lite.entity.socket.EventType
import com.pribelia.lite.socket.request.EventRequest
import com.pribelia.lite.webRTC.service.income.IncomeService
import com.pribelia.lite.webRTC.service.income.IncomeServiceImpl

class SetCallModeTask ( private val model: CallingViewModel, private val call : Call) {

    fun run() {
        model.call = call
        // toLongOrNull yields null for a non-numeric caller id, and that null is also passed into
        // both requests.
        model.partnerUin = call.mCallerUin.toLongOrNull()

        (IncomeService.newInstance() as IncomeServiceImpl).initServer()

        // Both requests share the group, own user id and caller id; only the event type differs.
        val eventRoom = EventRequest(
            call.groupId, model.socketRepository.getUserId, call.mCallerUin.toLongOrNull(), EventType.EVENT_TYPE_CALL_RECEIVED_EVENT.value
        )
        val eventChecking = EventRequest(
            call.groupId, model.socketRepository.getUserId, call.mCallerUin.toLongOrNull(), EventType.EVENT_TYPE_CALL_CHECKING_AVAILABLE.value
        )

        model.socketRepository.getIOSocket.sendEvent(eventRoom)
        model.socketRepository.getIOSocket.sendEvent(eventChecking)

    }
}
