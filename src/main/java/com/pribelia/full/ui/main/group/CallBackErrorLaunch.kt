/*
 * Passes an error message, which may be null, unchanged to the caller's error lambda.
 */
package com.pribelia.full.ui.main.group

class CallBackErrorLaunch constructor(
    private val callbackError: (String?) -> Unit,
    private val error: String?,
) {

    fun run() {
        callbackError(error)
    }
}
