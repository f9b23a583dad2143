/*
 * Error handler for sending a call event that drops the error text without any action.
 */
package com.pribelia.lite.socket

internal object SendEventCallErrorCallback : (String) -> Unit {

    override fun invoke(it: String) {
        // Nothing
    }
}
