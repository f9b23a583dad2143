/*
 * Deletes chosen call-log entries on the server and exposes the resulting call log as a flow of
 * State values. provideCallLogDeleteModuleStore wires an anonymous NetworkBoundRepository with
 * three steps. Its remote step runs deleteCallLogFromServer, its save step maps server entries
 * into the local database, and its local step reads the stored log back as UI models. Inside the
 * remote step the delete always runs before the refresh, and the whole upstream flow is moved to
 * the io dispatcher of PostExecutionThread.
 */
package com.pribelia.lite.repository.module.call

import com.pribelia.lite.entity.ui.call.NeCallLog
import com.pribelia.lite.hilt.executor.PostExecutionThread
import com.pribelia.lite.local.db.DbManager
import com.pribelia.lite.mapper.CallLog_DB_UI_Mapper
import com.pribelia.lite.mapper.CallLog_Server_DB_Mapper
import com.pribelia.lite.network.model.request.CallLogDeleteRequest
import com.pribelia.lite.network.model.response.CallLogResponse
import com.pribelia.lite.network.remote.RestCallLogService
import com.pribelia.lite.repository.base.NetworkBoundRepository
import com.pribelia.lite.repository.base.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response

object CallLogDeleteModule {

    // Deletes the given calls, then returns the refreshed call log; empty if the delete fails.
    private suspend fun deleteCallLogFromServer(
        restCallLogService: RestCallLogService,
        callLogDeleteRequest: CallLogDeleteRequest
    ): Response<List<CallLogResponse.CallLog>> {
        // Collects the refreshed entries and stays empty when the delete is rejected.
        val list = ArrayList<CallLogResponse.CallLog>()
        restCallLogService.deletedCallLogs(
            CallLogDeleteRequest(
                callLogDeleteRequest.callIds
            )
        ).also { response ->
            if (!response.isSuccessful) {
                // A failed delete is still wrapped as a successful response, so both paths return
                // the same result type.
                return Response.success(list)
            }

            // The refresh is only requested after the delete has been accepted, and only the body
            // of this response is read.
            restCallLogService.getCallLog().also {
                list.addAll(it.body()?.calls!!)
            }
            return Response.success(list)
        }
    }

    fun provideCallLogDeleteModuleStore(
        callLogDeleteRequest: CallLogDeleteRequest,
        restCallLogService: RestCallLogService,
        dbManager: DbManager,
        postExecutionThread: PostExecutionThread,
        callLogDbUiMapper: CallLog_DB_UI_Mapper,
        callLogRCDbMapper: CallLog_Server_DB_Mapper,
    ): Flow<State<List<NeCallLog>>> {


        return (object : NetworkBoundRepository<List<CallLogResponse.CallLog>, List<NeCallLog>>() {
            override suspend fun saveRemoteData(response: List<CallLogResponse.CallLog>) {
                // Only the first 100 entries are stored locally.
                dbManager.saveLocalCallLog(callLogRCDbMapper.mapFromEntityList(response.take(100)))
            }

            override fun fetchFromLocal(): Flow<List<NeCallLog>> = flow {
                // Emits the mapped database contents once per collection and does not observe
                // later database changes.
                emit(callLogDbUiMapper.mapFromEntityList(dbManager.getLocalCallLog()))
            }

            override suspend fun fetchFromRemote(): Response<List<CallLogResponse.CallLog>> {

                // Here the remote step is the delete followed by the refresh, not a plain fetch.
                return deleteCallLogFromServer(restCallLogService, callLogDeleteRequest)

            }
        })
            .asFlow()
            .flowOn(postExecutionThread.io)
    }
}
