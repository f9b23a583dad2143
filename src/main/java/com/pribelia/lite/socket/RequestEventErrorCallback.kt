/*
 * Error handler for request events that takes the error text and does nothing with it.
 */
package com.pribelia.lite.socket

internal object RequestEventErrorCallback : (String) -> Unit {

    override fun invoke(it: String) {
        // Nothing
    }
}
