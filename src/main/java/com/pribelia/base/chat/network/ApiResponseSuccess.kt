/*
 * Success result with data and an optional status code, and no error.
 */
package com.pribelia.base.chat.network

class ApiResponseSuccess<T>(data: T?, code: Int? = null)
    :ApiResponse<T>(data = data, code = code)
