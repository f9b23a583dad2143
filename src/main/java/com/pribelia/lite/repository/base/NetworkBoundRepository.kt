/*
 * Turns a local-then-remote load into one flow of State values: Loading, one snapshot of the local
 * store, then, after the fetch and the save, every later value of the local store as
 * SuccessMerged. Subclasses supply the three abstract steps, and asFlow collects fetchFromLocal
 * twice, once for the snapshot and once for the merged stream.
 */
package com.pribelia.lite.repository.base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import retrofit2.Response

/**
 * Loads from the local store first, then fetches from the server, saves what it got and emits
 * the local store again as merged. REMOTE is what the server answers, LOCAL what the store gives.
 */
abstract class NetworkBoundRepository<REMOTE, LOCAL> {

    /**
     * The catch below covers the whole builder, including exceptions thrown by the three abstract
     * steps; once it emits Error, the flow ends.
     */
    fun asFlow(): Flow<State<LOCAL>> = flow {
        emit(State.Loading())
        // first() takes one value and cancels that collection. An empty local flow makes it throw,
        // and the catch turns that into Error.
        emit(State.SuccessLocal(fetchFromLocal().first()))
        val response = fetchFromRemote()
        val body = response.body()
        if (response.isSuccessful && body != null) {
            saveRemoteData(body)
        } else {
            // A failed or empty reply is reported but does not stop the flow: it still goes on to
            // emit the local store as merged.
            emit(State.Error(response.message()))
        }
        // emitAll keeps collecting, so the flow stays open for as long as fetchFromLocal keeps
        // emitting.
        emitAll(fetchFromLocal().map { State.SuccessMerged(it) })
    }.catch { e ->
        emit(State.Error(e.message ?: e.toString()))
    }

    protected abstract suspend fun saveRemoteData(response: REMOTE)

    protected abstract fun fetchFromLocal(): Flow<LOCAL>

    protected abstract suspend fun fetchFromRemote(): Response<out REMOTE?>
}
