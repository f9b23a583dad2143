/*
 * Posts true on peerDisconnected; launched from InitViewPeerConnectionEvents.onDisconnected on the
 * io dispatcher.
 */
package com.pribelia.full.ui.main.calling

suspend fun CallingViewModel.postPeerDisconnected() {
   peerDisconnected.postEvent(true)
}
