/*
 * Failure result with an error code, message and error body, and no data.
 */
package com.pribelia.base.chat.network

class ApiResponseError<T>(errorCode: Int? = null, message: String? = null, error: ErrorResponse? = null)
    :ApiResponse<T>(error = error, message = message, errorCode = errorCode)
