/*
 * Suspends while posting true on dataReceiveStop; the payload never varies.
 */
package com.pribelia.full.ui.main.calling

suspend fun CallingViewModel.postDataReceiveStop() {
    dataReceiveStop.postEvent(true)
}
