/*
 * Error handler for sending an ICE SDP that drops the error text without any action.
 */
package com.pribelia.lite.socket

internal object SendIceSdpErrorCallback : (String) -> Unit {

    override fun invoke(it: String) {
        // Nothing
    }
}
