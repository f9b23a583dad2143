/*
 * Error handler for sending an ICE candidate that drops the error text without any action.
 */
package com.pribelia.lite.socket

internal object SendIceCandidateErrorCallback : (String) -> Unit {

    override fun invoke(it: String) {
        // Nothing
    }
}
