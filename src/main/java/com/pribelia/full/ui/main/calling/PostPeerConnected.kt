/*
 * Posts true on peerConnected; launched from InitViewPeerConnectionEvents.onConnected on the io
 * dispatcher.
 */
package com.pribelia.full.ui.main.calling

suspend fun CallingViewModel.postPeerConnected() {
   peerConnected.postEvent(true)
}
