/*
 * Implements the String callback with empty bodies, so both success and error results are
 * discarded.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.util.CallbackResult

class UpdateContactNameCallback : CallbackResult<String> {
    override fun callBackSuccess(result: String) {
    }

    override fun callBackError(message: String?) {
    }
}
