/*
 * Handles any Throwable by printing its stack trace, without rethrowing or recovering.
 */
package com.pribelia.full.ui.main.contact

internal val searchContactErrorHandler: (Throwable) -> Unit = { it.printStackTrace() }
