/*
 * Sends a failed result's message to the error lambda. The result must be a ResultData.Failed, or
 * the cast throws ClassCastException.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.base.chat.network.ResultData

class ReportFailedResult constructor(
    private val callbackError: (String?) -> Unit,
    private val result: ResultData<*>,
) {

    fun run() {
        callbackError((result as ResultData.Failed<*>).message)
    }
}
