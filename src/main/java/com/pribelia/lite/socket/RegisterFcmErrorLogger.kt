/*
 * Writes registerFcm error text to the debug log with a "registerFcm:Error:" prefix.
 */
package com.pribelia.lite.socket

import com.pribelia.base.chat.logger.Logger

internal object RegisterFcmErrorLogger : (String) -> Unit {

    override fun invoke(it: String) {
        Logger.d("registerFcm:Error:$it")
    }
}
