/*
 * Gives callers one entry point for call logs, combining the REST call-log service, the local
 * database manager, the execution thread and two mappers. The three flow methods pass these same
 * dependencies to separate module stores, which return a Flow of State holding a UI call-log list.
 * The store for the whole list, the one for a single user's logs and the one for deletion each get
 * their own request where one is needed. The two suspend methods skip the stores and read or write
 * database entities directly through the database manager.
 */
package com.pribelia.lite.repository

import androidx.annotation.Keep
import com.pribelia.base.chat.network.BaseRepository
import com.pribelia.lite.entity.database.callog.DbCallEntity
import com.pribelia.lite.entity.ui.call.NeCallLog
import com.pribelia.lite.hilt.executor.PostExecutionThread
import com.pribelia.lite.local.db.DbManager
import com.pribelia.lite.mapper.CallLog_DB_UI_Mapper
import com.pribelia.lite.mapper.CallLog_Server_DB_Mapper
import com.pribelia.lite.network.model.request.CallLogDeleteRequest
import com.pribelia.lite.network.model.request.CallLogItemByUserRequest
import com.pribelia.lite.network.remote.RestCallLogService
import com.pribelia.lite.repository.base.State
import com.pribelia.lite.repository.module.call.CallLogByUserModule
import com.pribelia.lite.repository.module.call.CallLogDeleteModule
import com.pribelia.lite.repository.module.call.CallLogModule
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

/**
 * Being a singleton means every injection site shares one instance and its dependencies.
 */
@Singleton
@Keep
class CallLogRepository @Inject constructor(
        private val dbManager: DbManager,
        private val restCallLogService: RestCallLogService,
        private val postExecutionThread: PostExecutionThread,
        private val callLogDbUiMapper: CallLog_DB_UI_Mapper,
        private val callLogRCDbMapper: CallLog_Server_DB_Mapper,
) : BaseRepository() {

    fun getCallLogs(): Flow<State<List<NeCallLog>>> {
        // A new flow comes from the module store on each call; no cached stream is kept here.
        return CallLogModule.provideCallLogModuleStore(
                restCallLogService,
                dbManager,
                postExecutionThread,
                callLogDbUiMapper,
                callLogRCDbMapper
        )
    }

    fun getCallLogsByUser(callLogItemRequest: CallLogItemByUserRequest): Flow<State<List<NeCallLog>>> {
        // The request is passed to the store, which chooses which user's logs to fetch.
        return CallLogByUserModule.provideCallLogByUserModuleStore(
                callLogItemRequest,
                restCallLogService,
                dbManager,
                postExecutionThread,
                callLogDbUiMapper,
                callLogRCDbMapper
        )
    }

    fun deleteCallLog(callLogDeleteItemRequest: CallLogDeleteRequest):Flow<State<List<NeCallLog>>>  {
        // Even a delete emits a UI call-log list, so observers get the list State after deletion.
        return CallLogDeleteModule.provideCallLogDeleteModuleStore(
                callLogDeleteItemRequest,
                restCallLogService,
                dbManager,
                postExecutionThread,
                callLogDbUiMapper,
                callLogRCDbMapper
        )
    }

    /**
     * Returns what the database manager returns, which may be null.
     */
    suspend fun saveLocalCallLog(callLogs: List<DbCallEntity>): List<DbCallEntity>? {
        return dbManager.saveLocalCallLog(callLogs)
    }

    /**
     * Reads only local entities with no mapping to UI models.
     */
    suspend fun getLocalCallLog(): List<DbCallEntity>? {
        return dbManager.getLocalCallLog()
    }
}
