/*
 * Posts the current call's callId on endCallNoAccept; nothing when call or callId is null.
 */
package com.pribelia.full.ui.main.calling

suspend fun CallingViewModel.postEndCallNoAccept() {
    call?.let {
        it.callId?.let { callId ->
            endCallNoAccept.postEvent(callId)
        }

    }
}
