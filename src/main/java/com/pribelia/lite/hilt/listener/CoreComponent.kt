/*
 * Hilt entry point that hands the singleton PostExecutionThread to code that Hilt cannot inject
 * directly.
 */
package com.pribelia.lite.hilt.listener

import com.pribelia.lite.hilt.executor.PostExecutionThread
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface CoreComponent {
    fun getPostExecutionThread(): PostExecutionThread
}
