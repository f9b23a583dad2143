/*
 * Exposes the call log as a flow of State values by wiring an anonymous NetworkBoundRepository to
 * the call-log service and the local database. The remote step fetches the whole CallLogResponse.
 * The save step stores its calls list as database entries, and the local step reads the stored
 * entries back as UI models. The resulting flow then runs upstream on PostExecutionThread's io
 * dispatcher.
 */
package com.pribelia.lite.repository.module.call

import com.pribelia.lite.entity.ui.call.NeCallLog
import com.pribelia.lite.hilt.executor.PostExecutionThread
import com.pribelia.lite.local.db.DbManager
import com.pribelia.lite.mapper.CallLog_DB_UI_Mapper
import com.pribelia.lite.mapper.CallLog_Server_DB_Mapper
import com.pribelia.lite.network.model.response.CallLogResponse
import com.pribelia.lite.network.remote.RestCallLogService
import com.pribelia.lite.repository.base.NetworkBoundRepository
import com.pribelia.lite.repository.base.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response

object CallLogModule {
    fun provideCallLogModuleStore(
        restCallLogService: RestCallLogService,
        dbManager: DbManager,
        postExecutionThread: PostExecutionThread,
        callLogDbUiMapper: CallLog_DB_UI_Mapper,
        callLogRCDbMapper: CallLog_Server_DB_Mapper,
    ): Flow<State<List<NeCallLog>>> {
        return (object : NetworkBoundRepository<CallLogResponse, List<NeCallLog>>() {
            // The remote type here is the whole CallLogResponse, not a bare list as in the delete
            // store, so this step unwraps calls itself.
            override suspend fun saveRemoteData(response: CallLogResponse) {
                // Only the first 100 entries are stored locally.
                dbManager.saveLocalCallLog(
                    callLogRCDbMapper.mapFromEntityList(
                        response.calls.take(100)
                    )
                )
            }

            // Emits once per collection from the current database contents, mapped to UI models.
            override fun fetchFromLocal(): Flow<List<NeCallLog>> = flow {
                emit(callLogDbUiMapper.mapFromEntityList(dbManager.getLocalCallLog()))
            }

            // Returns the service response unchanged, with no delete step before it.
            override suspend fun fetchFromRemote(): Response<CallLogResponse> =
                restCallLogService.getCallLog()


        })
            .asFlow()
            .flowOn(postExecutionThread.io)
    }
}
