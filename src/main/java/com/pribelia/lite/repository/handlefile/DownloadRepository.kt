/*
 * Downloads files through DownloadService and turns the API responses into DownloadResult values
 * or a flow of raw responses. downloadFile wraps a successful body so progress reaches an optional
 * callback, then maps success or failure to a status; downloadFiles fetches several URLs one after
 * another on the IO thread.
 */
package com.pribelia.lite.repository.handlefile

import androidx.annotation.Keep
import com.pribelia.base.chat.network.ApiResponse
import com.pribelia.base.chat.network.ApiResponseSuccess
import com.pribelia.base.chat.network.BaseRepository
import com.pribelia.lite.hilt.executor.PostExecutionThread
import com.pribelia.lite.network.remote.DownloadService
import java.util.ArrayList
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.ResponseBody

@Singleton
@Keep
class DownloadRepository @Inject constructor(
    private val downloadService: DownloadService,
    private val postExecutionThread: PostExecutionThread
) : BaseRepository() {
    /**
     * Runs doTask only for an ApiResponseSuccess; any other response becomes a FAIL result
     * carrying its message.
     */
    private suspend fun <T> handleResponseDownload(
        response: ApiResponse<T>,
        doTask: suspend () -> DownloadResult
    ): DownloadResult {
        return when (response is ApiResponseSuccess) {
            true -> doTask.invoke()
            false -> DownloadResult(status = DownloadResult.DownloadResultStatus.FAIL, message = response.message)
        }
    }

    suspend fun downloadFile(url: String?, downloadCallBack: DownloadCallBack? = null): DownloadResult {
        val response = makeNormalApiCall {
            url?.let {
                downloadService.downloadFile(it)
            }!!
        }

        // for downloading progress binding of UI
        response.data = response.data?.let {
            ProgressResponseBody(it, object : ProgressUIListener() {
                override fun onUIProgressChanged(bytesRead: Long, percent: Float) {
                    // Percent is scaled by 100 and truncated, so 0.375 reports progress 37.
                    downloadCallBack?.onResult(
                        DownloadResult(
                            status = DownloadResult.DownloadResultStatus.PROGRESS,
                            progress = (percent * 100).toInt()
                        )
                    )
                }
            })
        }
        return handleResponseDownload(response) {
            DownloadResult(
                url = url,
                responseBody = response.data,
                status = DownloadResult.DownloadResultStatus.SUCCESS
            )
        }
    }

    suspend fun downloadFiles(urls: List<String?>): Flow<ApiResponse<ResponseBody>> {
        return flow {
            // Requests run in list order, one at a time, and every response, failed ones too, is
            // emitted; an empty list completes without emitting.
            urls.forEach {
                emit(
                    makeNormalApiCall {
                        it?.let { url -> downloadService.downloadFile(url) }!!
                    }
                )
            }
        }.flowOn(postExecutionThread.io)
    }

}
