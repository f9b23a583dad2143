/*
 * Works like NetworkBoundRepository without a local read: after Loading it does one fetch, then
 * emits either the saved body as SuccessMerged or Error, and completes.
 */
package com.pribelia.lite.repository.base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import retrofit2.Response

/**
 * A network-bound read with no local side to show first: fetches, saves a successful reply and
 * emits it as SuccessMerged; a failed or thrown fetch emits Error.
 */
abstract class SimpleNetworkBoundRepository<RESULT> {

    /**
     * The explicit type argument lets the builder emit every State subtype. Exceptions from the
     * fetch or the save end in the catch below.
     */
    fun asFlow(): Flow<State<RESULT>> = flow<State<RESULT>> {
        emit(State.Loading())

        val apiResponse = fetchFromRemote()
        val remoteData = apiResponse.body()
        if (apiResponse.isSuccessful && remoteData != null) {
            // The save runs before the emit, so SuccessMerged appears only after saveRemoteData
            // has returned. If the save throws, the catch emits Error instead.
            saveRemoteData(remoteData)
            emit(State.SuccessMerged(remoteData))
        } else {
            emit(State.Error(apiResponse.message()))
        }
    }.catch { e ->
        emit(State.Error(e.message ?: e.toString()))
    }

    protected abstract suspend fun saveRemoteData(data: RESULT)

    protected abstract suspend fun fetchFromRemote(): Response<RESULT>
}
