/*
 * Retrofit call that fetches a file from any absolute URL given at call time, returning the raw
 * response body.
 */
package com.pribelia.lite.network.remote

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadService {
    @Streaming
    @GET
    suspend fun downloadFile(@Url fileUrl: String): Response<ResponseBody>
}
