/*
 * Build flags: both getters return true; logging is on and HTTP logging is off.
 */
package com.pribelia.base.chat.app

val isProduction get() = true
val isRelease get() = true
const val isShowLog = true
const val isShowLogHTTP = false
