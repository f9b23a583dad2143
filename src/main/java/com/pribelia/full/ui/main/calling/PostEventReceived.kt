/*
 * Suspends while posting true on eventReceivedEvent; the payload never varies.
 */
package com.pribelia.full.ui.main.calling

suspend fun CallingViewModel.postEventReceived() {
    eventReceivedEvent.postEvent(true)
}
