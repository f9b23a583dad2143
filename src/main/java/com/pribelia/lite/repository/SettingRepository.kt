/*
 * Fetches the endpoint settings for the configured account key and reports through a flow whether
 * they were stored in preferences. The network call and the preference write both run on the io
 * dispatcher supplied by PostExecutionThread.
 */
package com.pribelia.lite.repository

import androidx.annotation.Keep

import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.BaseRepository
import com.pribelia.lite.hilt.executor.PostExecutionThread
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.network.remote.RestSettingService

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

@Singleton
@Keep
class SettingRepository @Inject constructor(
    private val settingService: RestSettingService,
    private val preferencesHelperImpl: PreferencesHelperImpl,
    private val postExecutionThread: PostExecutionThread
) : BaseRepository() {
    suspend fun getEndPoint() = flow {
        val data = makeNormalApiCall {
            // If sdkConfig or its accountKey is null, the literal "YOUR_ACCOUNT_KEY" is sent
            // instead.
            settingService.getEndPoint(preferencesHelperImpl.sdkConfig?.accountKey ?: "YOUR_ACCOUNT_KEY")
        }.data
        // A null data field emits false and leaves the stored setting unchanged.
        data?.let {
            Logger.d("getEndPoint===$data")
            preferencesHelperImpl.setting = it
            emit(true)
        } ?: emit(false)
    }.catch {
        emit(false)
    }.flowOn(postExecutionThread.io)
}
