/*
 * Error handler that prints the stack trace of each error it receives.
 */
package com.pribelia.full.ui.main.contact

private object SearchContactFromNumberError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
