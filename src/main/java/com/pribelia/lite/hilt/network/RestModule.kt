/*
 * Builds the app's REST service interfaces from two qualified Retrofit instances, one singleton
 * per service. The download and upload services are created from the @UploadFileRetrofit instance;
 * auth, group chat, call log, contact, setting and sticker services come from @BaseRetrofit. Each
 * provider is @Singleton, so retrofit.create runs once per service for the whole app component and
 * every injection point shares that proxy.
 */
package com.pribelia.lite.hilt.network

import com.pribelia.lite.hilt.type.BaseRetrofit
import com.pribelia.lite.hilt.type.UploadFileRetrofit
import com.pribelia.lite.network.remote.DownloadService
import com.pribelia.lite.network.remote.GroupChatService
import com.pribelia.lite.network.remote.RestAuthService
import com.pribelia.lite.network.remote.RestCallLogService
import com.pribelia.lite.network.remote.RestContactService
import com.pribelia.lite.network.remote.RestSettingService
import com.pribelia.lite.network.remote.RestStickerService
import com.pribelia.lite.network.remote.UploadService

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object RestModule {

    @Provides
    @Singleton
    fun provideAuthService(@BaseRetrofit retrofit: Retrofit): RestAuthService
            = retrofit.create(RestAuthService::class.java)

    /**
     * Download goes through the upload-file Retrofit rather than the base one, so its calls use
     * whatever client and base URL that instance carries.
     */
    @Provides
    @Singleton
    fun provideDownloadService(@UploadFileRetrofit retrofit: Retrofit): DownloadService
            = retrofit.create(DownloadService::class.java)

    @Provides
    @Singleton
    fun provideGroupChatService(@BaseRetrofit retrofit: Retrofit): GroupChatService
            = retrofit.create(GroupChatService::class.java)

    @Provides
    @Singleton
    fun provideRestCallLogService(@BaseRetrofit retrofit: Retrofit): RestCallLogService
        = retrofit.create(RestCallLogService::class.java)

    @Provides
    @Singleton
    fun provideRestContactService(@BaseRetrofit retrofit: Retrofit): RestContactService
            = retrofit.create(RestContactService::class.java)

    @Provides
    @Singleton
    fun provideRestSettingService(@BaseRetrofit retrofit: Retrofit): RestSettingService
            = retrofit.create(RestSettingService::class.java)

    @Provides
    @Singleton
    fun provideRestStickerService(@BaseRetrofit retrofit: Retrofit): RestStickerService
            = retrofit.create(RestStickerService::class.java)

    /**
     * Paired with DownloadService on the same qualifier, so changing that Retrofit affects both
     * file transfer services.
     */
    @Provides
    @Singleton
    fun provideUploadService(@UploadFileRetrofit retrofit: Retrofit): UploadService
            = retrofit.create(UploadService::class.java)
}
