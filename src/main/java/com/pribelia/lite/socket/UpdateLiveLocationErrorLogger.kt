package com.pribelia.lite.socket

import com.pribelia.base.chat.logger.Logger

/**
 * Writes live-location update errors to the debug log and does nothing else.
 */
internal object UpdateLiveLocationErrorLogger : (String) -> Unit {
    override fun invoke(message: String) {
        Logger.d("___updateLiveLocation updateLiveLocation = $message")
    }
}
