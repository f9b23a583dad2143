/*
 * Holds a failed request's code and message; @Keep protects it from shrinking.
 */
package com.pribelia.base.chat.network

import androidx.annotation.Keep

@Keep
data class ErrorResponse(
    val message: String? = null,
    val code: Any? = null
)
