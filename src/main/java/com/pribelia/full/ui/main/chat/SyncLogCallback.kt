/*
 * Routes log callbacks to the debug logger; the success flag and error string are dropped.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.logger.Logger

/** Log callback — chuyển sang Logger. */
internal object SyncLogCallback : (Boolean, String?, String) -> Unit {
    override fun invoke(success: Boolean, log: String?, error: String) {
        Logger.d(log)
    }
}
