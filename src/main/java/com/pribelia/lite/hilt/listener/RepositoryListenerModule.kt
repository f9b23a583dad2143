/*
 * Hilt module that makes the singleton component supply PostExecutionThreadImpl wherever
 * PostExecutionThread is requested.
 */
package com.pribelia.lite.hilt.listener

import com.pribelia.lite.hilt.executor.PostExecutionThread
import com.pribelia.lite.hilt.executor.PostExecutionThreadImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface RepositoryListenerModule {

    @Singleton
    @Binds
    fun getPostExecutionThread(postExecutionThread: PostExecutionThreadImpl): PostExecutionThread
}
