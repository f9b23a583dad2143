package com.pribelia.lite.repository.base

/**
 * What a network-bound read emits: Loading first, then the local data (SuccessLocal), then the
 * local data again after the remote reply was saved (SuccessMerged), or Error when the remote
 * call failed.
 */
sealed class State<T> {
    class Loading<T> : State<T>()

    data class SuccessLocal<T>(val data: T) : State<T>()

    data class SuccessMerged<T>(val data: T) : State<T>()

    data class Error<T>(val message: String) : State<T>()

    companion object {
        fun <T> loading() = Loading<T>()

        fun <T> successLocal(data: T) = SuccessLocal(data)

        fun <T> successMerged(data: T) = SuccessMerged(data)

        fun <T> error(message: String) = Error<T>(message)
    }
}
