/*
 * Hands each socket update-message event to a SocketUpdateMessageCollector bound to this view
 * model.
 */
package com.pribelia.full.ui.main

suspend fun MainSdkViewModel.initSocketUpdateMessage() {
    getIOSocket.flowUpdateMessage.events.collect(SocketUpdateMessageCollector(this))
}
