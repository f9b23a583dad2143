/*
 * Calls the error lambda with a null message, just as CallBackSuccessNoError does.
 */
package com.pribelia.full.ui.main.group

class ReportNoError(private val callbackError: (String?) -> Unit) {
    fun run() {
        callbackError(null)
    }
}
