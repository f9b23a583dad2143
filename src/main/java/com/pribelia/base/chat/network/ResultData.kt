/*
 * Callers branch on four cases; out T lets a Failed<String> pass where a ResultData<Any> is
 * expected.
 */
package com.pribelia.base.chat.network

/** The outcome of a network or socket call. */
sealed class ResultData<out T> {
    data class Success<out T>(val data: T) : ResultData<T>()

    data class Failed<out T>(val status: Int = 0, val message: String? = null, val error: String? = null) : ResultData<T>()

    data class Exception<out T>(val exception: Throwable? = null) : ResultData<T>()

    class Loading<out T> : ResultData<T>()
}
