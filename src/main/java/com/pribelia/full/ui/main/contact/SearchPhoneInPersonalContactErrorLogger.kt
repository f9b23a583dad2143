/*
 * Swallows a Throwable after printing its stack trace; callers get no other signal.
 */
package com.pribelia.full.ui.main.contact

internal val searchPhoneInPersonalContactErrorHandler: (Throwable) -> Unit = { it.printStackTrace() }
