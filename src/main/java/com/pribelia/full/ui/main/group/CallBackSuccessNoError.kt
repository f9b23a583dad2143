/*
 * Reports a failure with no message by calling the error lambda with null.
 */
package com.pribelia.full.ui.main.group

class CallBackSuccessNoError constructor(private val callbackError: (String?) -> Unit) {

    fun run() {
        callbackError(null)
    }
}
