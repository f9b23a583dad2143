/*
 * Singleton callback that logs the boolean socket-connect result at error level.
 */
package com.pribelia.full.ui.sdk

import com.pribelia.base.chat.logger.Logger

internal object LogSocketConnectResult : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        Logger.e("connectSocket==$it")
    }
}
