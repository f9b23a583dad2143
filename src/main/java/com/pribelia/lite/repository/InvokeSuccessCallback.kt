/*
 * Runs the success callback in the calling coroutine without switching dispatcher.
 */
package com.pribelia.lite.repository

private suspend fun invokeSuccessCallback(callbackSuccess: () -> Unit) {
    callbackSuccess.invoke()
}
