/*
 * Handles each response of a single sticker download. On success it stores the body's byte stream
 * as a server sticker for the given entity, then adds the sticker to the current user's set when
 * the id is present, and calls the success callback on the main thread. On error it calls the fail
 * callback on the main thread. In both cases the repository's running flag is cleared only after
 * the callback returns.
 */
package com.pribelia.lite.repository

import com.pribelia.base.chat.network.ApiResponse
import com.pribelia.base.chat.network.ApiResponseError
import com.pribelia.base.chat.network.ApiResponseSuccess
import com.pribelia.lite.entity.database.sticker.StickerEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

class DownloadAndAddStickerCollector(
    private val stickerDownload: StickerEntity,
    private val stickerRepository: StickerRepository,
    private val callbackSuccess: () -> Unit,
    private val callbackFail: () -> Unit,
) : FlowCollector<ApiResponse<ResponseBody>> {
    override suspend fun emit(response: ApiResponse<ResponseBody>) {
        when (response) {

            is ApiResponseSuccess -> {

                val stickerEntity = stickerDownload
                val body = response.data
                // A success with a null body still adds the sticker to the user and reports
                // success.
                if (body != null) {
                    stickerRepository.addServerStickers(
                        body.byteStream(),
                        false,
                        stickerEntity
                    )

                }

                // A null id skips the user update but not the success callback.
                stickerDownload.id?.toInt()?.let {
                    stickerRepository.addOrRemoveStickerOfCurrentUser(
                        it,
                        true
                    )
                }

                withContext(Dispatchers.Main) {
                    callbackSuccess()
                }
                stickerRepository.running = false
            }

            is ApiResponseError -> {
                withContext(Dispatchers.Main) {
                    callbackFail()
                }
                stickerRepository.running = false
            }
        }
    }
}
