/*
 * Error handler for sending a call answer that drops the error text without any action.
 */
package com.pribelia.lite.socket

internal object SendAnswerCallErrorCallback : (String) -> Unit {

    override fun invoke(it: String) {
        // Nothing
    }
}
