package com.pribelia.lite.socket

/**
 * Error handler for stopping a call that drops the error text without any action.
 */
internal object StopCallErrorCallback : (String) -> Unit {

    override fun invoke(it: String) {
        // Nothing
    }
}
