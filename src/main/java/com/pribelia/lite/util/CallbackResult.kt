/*
 * Success-or-failure callback for an async result of type T; the error text defaults to empty.
 */
package com.pribelia.lite.util

interface CallbackResult<T> {
    fun callBackSuccess(result : T)
    fun callBackError(error : String? = "")
}
