package com.pribelia.lite.hilt.network

import com.pribelia.base.chat.util.isNotNull
import com.pribelia.lite.config.EndPoint
import com.pribelia.lite.local.prefs.PreferencesHelperImpl

import javax.inject.Inject

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Points every request at the scheme, host and port of the base URL (EndPoint.URL_API, or the
 * netalo.server setting) and adds the JSON headers plus the TC-Token header when a token is stored.
 */
class HostApiInterceptor @Inject constructor(
    private val preferencesHelperImpl: PreferencesHelperImpl
) : Interceptor {

    @Volatile
    private var host: HttpUrl? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        NetworkModule.providesBaseUrl().toHttpUrlOrNull()?.let {
            val newUrl = chain
                .request()
                .url
                .newBuilder()
                .scheme(it.scheme)
                .host(it.toUrl().toURI().host)
                .port(it.port)
                .build()

            // add() appends, so any Accept or Content-Type headers already on the request stay
            // alongside these.
            val headers = chain.request().headers.newBuilder()
                .add("Accept", "application/json")
                .add("Content-Type", "application/json")

            val token: String? = preferencesHelperImpl.token
            // The TC-Token header is sent only when a token is stored.
            if (token != null && token.isNotNull()) {
                headers.add("TC-Token", token)
            }

            val newRequest = chain
                .request()
                .newBuilder()
                .headers(headers.build())
                .url(newUrl)
                .build()

            return chain.proceed(newRequest)
        }

        // If URL_API does not parse, the request goes out unchanged, with no JSON headers and no
        // token.
        return chain.proceed(chain.request())
    }

}
