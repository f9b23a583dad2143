/*
 * Builds the message list repository, turns it into a flow with asFlow, and moves upstream work
 * onto the io dispatcher of the post-execution thread.
 */
package com.pribelia.lite.repository.module

import com.pribelia.lite.hilt.executor.PostExecutionThread
import com.pribelia.lite.local.db.DbManager
import com.pribelia.lite.mapper.Message_DB_UI_Mapper
import com.pribelia.lite.mapper.Message_SK_DB_Mapper
import com.pribelia.lite.repository.configs.MessageConfig
import com.pribelia.lite.socket.IOSocket
import kotlinx.coroutines.flow.flowOn

internal object MessageModule {

    fun provideMessageModule(
        api: IOSocket,
        db: DbManager,
        messageDbUiMapper: Message_DB_UI_Mapper,
        messageSkDbMapper: Message_SK_DB_Mapper,
        postExecutionThread: PostExecutionThread,
        messageConfig: MessageConfig,
    ) = MessageListRepository(db, messageSkDbMapper, messageConfig, messageDbUiMapper, api).asFlow()
            .flowOn(postExecutionThread.io)
}
