/*
 * Base holder for an API call's result, carrying data and status code on success or message, error
 * body and error code on failure.
 */
package com.pribelia.base.chat.network

abstract class ApiResponse<T>(
        var data: T? = null,
        var message: String? = null,
        val error: ErrorResponse? = null,
        private val code: Int? = null,
        val errorCode: Int? = null) {
    /**
     * Final, so every subclass prints the same fields, including the private code.
     */
    final override fun toString(): String {
        return "ApiResponse(data=$data, message=$message, error=$error, code=$code, errorCode=$errorCode)"
    }

}
