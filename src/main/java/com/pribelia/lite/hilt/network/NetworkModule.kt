/*
 * Builds the HTTP stack for REST, socket and upload traffic and wires two Retrofits onto it. Both
 * Retrofits share the base URL and the Moshi converter and differ only in their client: the API
 * client runs hostApiInterceptor, while the upload client adds the session token instead. The
 * socket client shares the API client's two interceptors but never times out while reading. An
 * optional system property overrides the REST, socket and CDN addresses together.
 */
package com.pribelia.lite.hilt.network

import com.pribelia.base.chat.network.logging.LoggingInterceptor
import com.pribelia.lite.config.EndPoint
import com.pribelia.lite.hilt.type.ApiOkHttpClient
import com.pribelia.lite.hilt.type.BaseRetrofit
import com.pribelia.lite.hilt.type.BaseUrl
import com.pribelia.lite.hilt.type.SocketOkHttpClient
import com.pribelia.lite.hilt.type.SocketUrl
import com.pribelia.lite.hilt.type.UploadFileRetrofit
import com.pribelia.lite.hilt.type.UploadOkHttpClient
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The HTTP clients and the two Retrofits: the REST one and the one for file upload and download.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * The system property netalo.server (e.g. http://127.0.0.1:8080) points REST, uploads, the
     * socket and the CDN at one server; unset, EndPoint's addresses are used.
     */
    private val server: String?
        get() = System.getProperty("netalo.server")?.trimEnd('/')?.also { EndPoint.URL_CDN = "$it/profiles/" }

    /**
     * When netalo.server ends in a slash, trimEnd drops it, and reading the property here also
     * sets EndPoint.URL_CDN to the server plus /profiles/.
     */
    @Provides
    @BaseUrl
    fun providesBaseUrl(): String = server ?: EndPoint.URL_API

    /**
     * The socket uses the same override as REST, so when it is set both reach one server.
     */
    @Provides
    @SocketUrl
    fun providesSocketUrl(): String = server ?: EndPoint.URL_SOCKET

    /**
     * One instance is shared by all three clients.
     */
    @Provides
    @Singleton
    fun providesLoggingInterceptor(): LoggingInterceptor = LoggingInterceptor()

    /**
     * Interceptors run in the order added, so loggingInterceptor sees each request as
     * hostApiInterceptor left it.
     */
    @Provides
    @ApiOkHttpClient
    fun provideOkHttpClient(
        loggingInterceptor: LoggingInterceptor,
        hostApiInterceptor: HostApiInterceptor
    ): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(hostApiInterceptor)
        .addInterceptor(loggingInterceptor)
        .build()

    /**
     * The socket's long-polling and websocket transport; no read timeout, as the connection
     * stays open.
     */
    @Provides
    @SocketOkHttpClient
    fun provideOkHttpSocket(
        loggingInterceptor: LoggingInterceptor,
        hostApiInterceptor: HostApiInterceptor
    ): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(0, TimeUnit.MILLISECONDS)
        .addInterceptor(hostApiInterceptor)
        .addInterceptor(loggingInterceptor)
        .build()

    /**
     * Uploads go to the address the server hands out, so the host is left as it is; the session
     * token is added for the blob calls.
     */
    @Provides
    @UploadOkHttpClient
    fun provideOkHttpClientUpload(
        loggingInterceptor: LoggingInterceptor,
        preferencesHelperImpl: PreferencesHelperImpl
    ): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
        .writeTimeout(120, TimeUnit.SECONDS)
        .addInterceptor { chain ->
            val request = chain.request().newBuilder()
            // With no token, or an empty one, the request goes out without TC-Token rather than
            // failing.
            preferencesHelperImpl.token?.takeIf { it.isNotEmpty() }?.let { request.header("TC-Token", it) }
            chain.proceed(request.build())
        }
        .addInterceptor(loggingInterceptor)
        .build()

    @Provides
    @Singleton
    @BaseRetrofit
    fun provideBaseRetrofit(
        @ApiOkHttpClient okHttpClient: OkHttpClient,
        @BaseUrl baseUrl: String,
        moshi: Moshi
    ): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    /**
     * Shares the base URL with the REST Retrofit; only the client, with its longer timeouts and
     * token header, differs.
     */
    @Provides
    @Singleton
    @UploadFileRetrofit
    fun provideUploadFileRetrofit(
        @UploadOkHttpClient okHttpClient: OkHttpClient,
        @BaseUrl baseUrl: String,
        moshi: Moshi
    ): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
}
