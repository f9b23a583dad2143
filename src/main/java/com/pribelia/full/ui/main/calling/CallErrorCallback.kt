/*
 * Calling it runs callbackError, which stays readable as a property.
 */
package com.pribelia.full.ui.main.calling

/**
 * Adapts an error callback to () -> Unit; invoking it only forwards the call.
 */
class CallErrorCallback(val callbackError: () -> Unit) : () -> Unit {
    override fun invoke() = callbackError()
}
