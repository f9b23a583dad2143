/*
 * Adapts a no-argument callback to a string-taking handler and drops the reason text.
 */
package com.pribelia.lite.socket

internal class CallFailListener(private val callFail: () -> Unit) : (String) -> Unit {
    override fun invoke(reason: String) {
        callFail()
    }
}
