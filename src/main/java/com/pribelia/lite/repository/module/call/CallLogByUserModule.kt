/*
 * Builds a flow of call log state for one related user through NetworkBoundRepository. The remote
 * hook requests that user's calls, the save hook maps server records to database rows, and the
 * local hook maps stored rows to NeCallLog UI items. The base class's asFlow turns these hooks
 * into State values, and flowOn runs that upstream work on the io dispatcher.
 */
package com.pribelia.lite.repository.module.call

import com.pribelia.lite.entity.ui.call.NeCallLog
import com.pribelia.lite.hilt.executor.PostExecutionThread
import com.pribelia.lite.local.db.DbManager
import com.pribelia.lite.mapper.CallLog_DB_UI_Mapper
import com.pribelia.lite.mapper.CallLog_Server_DB_Mapper
import com.pribelia.lite.network.model.request.CallLogItemByUserRequest
import com.pribelia.lite.network.model.response.CallLogResponse
import retrofit2.Response
import com.pribelia.lite.network.remote.RestCallLogService
import com.pribelia.lite.repository.base.NetworkBoundRepository
import com.pribelia.lite.repository.base.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

object CallLogByUserModule {
    fun provideCallLogByUserModuleStore(
        callLogItemRequest: CallLogItemByUserRequest,
        restCallLogService: RestCallLogService,
        dbManager: DbManager,
        postExecutionThread: PostExecutionThread,
        callLogDbUiMapper: CallLog_DB_UI_Mapper,
        callLogRCDbMapper: CallLog_Server_DB_Mapper
    ): Flow<State<List<NeCallLog>>> {
        return object : NetworkBoundRepository<CallLogResponse, List<NeCallLog>>() {
            override suspend fun fetchFromRemote(): Response<CallLogResponse> {
                // Only relateUid is taken from the request object, and each fetch asks for at most
                // 100 calls.
                return restCallLogService.getCallLogByUserId(callLogItemRequest.relateUid, limit = 100, resultCall = "")
            }

            override suspend fun saveRemoteData(data: CallLogResponse) {
                val callLogResponse = data as CallLogResponse
                // The server's calls are mapped as a list and saved without clearing the stored
                // call log first.
                dbManager.saveLocalCallLog(callLogRCDbMapper.mapFromEntityList(callLogResponse.calls))
            }

            override fun fetchFromLocal(): Flow<List<NeCallLog>> = flow {
                // Each collection emits once: the full result of getLocalCallLog is mapped from
                // database entities to UI entities.
                emit(callLogDbUiMapper.mapFromEntityList(dbManager.getLocalCallLog()))
            }
        }.asFlow().flowOn(postExecutionThread.io)
    }
}
