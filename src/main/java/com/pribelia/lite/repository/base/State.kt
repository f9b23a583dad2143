/*
 * Because State is sealed, a when over it must cover Loading, SuccessLocal, SuccessMerged and
 * Error. Only the two success cases carry data.
 */
package com.pribelia.lite.repository.base

/**
 * What a network-bound load reports: loading, the local copy, the copy merged with the server's,
 * or an error.
 */
sealed class State<T> {
    class Loading<T> : State<T>()

    data class SuccessLocal<T>(val data: T) : State<T>()

    data class SuccessMerged<T>(val data: T) : State<T>()

    data class Error<T>(val message: String) : State<T>()
}
