/*
 * Connect callback that ignores the Boolean outcome; the reconnect loop uses it.
 */
package com.pribelia.lite.socket

internal object ConnectSocketNoopCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // Ignore
    }
}
