package com.pribelia.lite.repository.base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import retrofit2.Response

/**
 * Reads through the local store: emits the stored data, fetches from the server, saves a
 * successful reply and emits the stored data again. A failed or thrown fetch emits Error.
 *
 * [RESULT] is the server reply, [REQUEST] what the store hands back.
 */
abstract class NetworkBoundRepository<RESULT, REQUEST> {

    fun asFlow(): Flow<State<REQUEST>> = flow<State<REQUEST>> {
        emit(State.loading())
        emit(State.successLocal(fetchFromLocal().first()))

        val apiResponse = fetchFromRemote()
        val remoteData = apiResponse.body()
        if (apiResponse.isSuccessful && remoteData != null) {
            saveRemoteData(remoteData)
            emit(State.successMerged(fetchFromLocal().first()))
        } else {
            emit(State.error(apiResponse.message().ifEmpty { "HTTP ${apiResponse.code()}" }))
        }
    }.catch { e ->
        emit(State.error(e.message ?: e.toString()))
    }

    protected abstract suspend fun saveRemoteData(response: RESULT)

    protected abstract fun fetchFromLocal(): Flow<REQUEST>

    protected abstract suspend fun fetchFromRemote(): Response<RESULT>
}
