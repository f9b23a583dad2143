/*
 * Times each OkHttp call from just before it is passed down the chain until a response or an
 * exception comes back. It logs one line before the call and one after it through the project
 * Logger.
 */
package com.pribelia.base.chat.network.logging

import com.pribelia.base.chat.logger.Logger
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each HTTP call: method and URL, then the status and how long it took, or the failure.
 * Bodies are not read, so streamed uploads and downloads are left alone.
 */
class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        Logger.d("--> ${request.method} ${request.url}")
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            Logger.e("<-- HTTP FAILED ${request.url}: $e")
            // Rethrown so the caller still sees the failure; the log line is the only addition.
            throw e
        }
        // Whole milliseconds, truncated: 1,999,999 ns gives 1 ms.
        val tookMs = (System.nanoTime() - start) / 1_000_000
        Logger.d("<-- ${response.code} ${request.url} (${tookMs}ms)")
        return response
    }
}
