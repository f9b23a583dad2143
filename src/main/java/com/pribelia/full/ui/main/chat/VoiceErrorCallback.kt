/*
 * Voice-send error callback that only logs the error text, when there is one.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.logger.Logger

internal val VoiceErrorCallback: (Boolean, String?, String) -> Unit = { success: Boolean, error: String?, _ ->
    error?.let { Logger.e(it) }
}
