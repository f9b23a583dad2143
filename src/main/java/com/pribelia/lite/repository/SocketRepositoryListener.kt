/*
 * Declares the two suspend calls that return group and message lists as flows of State values,
 * each driven by a config object. SocketRepository implements it.
 */
package com.pribelia.lite.repository

import androidx.annotation.Keep

import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.repository.base.State
import com.pribelia.lite.repository.configs.GroupConfig
import com.pribelia.lite.repository.configs.MessageConfig

import kotlinx.coroutines.flow.Flow

@Keep
 interface SocketRepositoryListener {
    suspend fun getListGroup(groupConfig: GroupConfig): Flow<out State<List<NeGroup>>>
    suspend fun getListMessage(messageConfig: MessageConfig): Flow<out State<List<NeMessage>>>
}
