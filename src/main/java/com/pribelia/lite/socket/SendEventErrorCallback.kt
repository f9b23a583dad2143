/*
 * Error handler for sending an event that drops the error text without any action.
 */
package com.pribelia.lite.socket

internal object SendEventErrorCallback : (String) -> Unit {

    override fun invoke(it: String) {
        // Nothing
    }
}
