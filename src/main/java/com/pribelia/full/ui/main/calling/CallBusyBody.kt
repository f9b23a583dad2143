/*
 * Posts true on the busy-call event so observers can react.
 */
package com.pribelia.full.ui.main.calling

internal suspend fun CallingViewModel.callBusyBody() {
    eventCallBusy.postEvent(true)
}
