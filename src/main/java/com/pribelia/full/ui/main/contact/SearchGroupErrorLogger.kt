/*
 * Prints a Throwable's stack trace and nothing more; the error is not rethrown.
 */
package com.pribelia.full.ui.main.contact

internal val searchGroupErrorHandler: (Throwable) -> Unit = { it.printStackTrace() }
