/*
 * Handles one sticker's download response within a batch and advances a counter on every response,
 * whether it succeeded or failed. A successful body is streamed into the repository's sticker
 * storage. When the count reaches the batch size, the success callback runs on the main thread,
 * stickers are marked available, and the running flag is cleared.
 */
package com.pribelia.lite.repository

import com.pribelia.base.chat.network.ApiResponse
import com.pribelia.base.chat.network.ApiResponseError
import com.pribelia.base.chat.network.ApiResponseSuccess
import com.pribelia.lite.entity.database.sticker.StickerEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * The count is held in a mutable reference, so its increments are visible to every holder of that
 * reference.
 */
class StickerDownloadCollector(
    private val count: Ref.IntRef,
    private val listStickerDownload: List<StickerEntity>,
    private val repository: StickerRepository,
    private val stickerEntity: StickerEntity,
    private val callbackSuccess: () -> Unit
) : FlowCollector<ApiResponse<ResponseBody>> {
    override suspend fun emit(value: ApiResponse<ResponseBody>) {
        when (value) {
            is ApiResponseError -> {
                // A failed download is still counted; e.g. with 3 stickers, 2 successes and 1
                // error together reach 3 and complete the batch.
                count.element++
                if (count.element >= listStickerDownload.size) {
                    withContext(Dispatchers.Main) {
                        callbackSuccess.invoke()
                    }
                    repository.stickerAvailable.update(true)
                    repository.running = false
                }
            }

            is ApiResponseSuccess -> {
                count.element++
                value.data?.let {
                    repository.addServerStickers(it.byteStream(), stickerEntity.isDefault, stickerEntity)
                }
                if (count.element >= listStickerDownload.size) {
                    withContext(Dispatchers.Main) {
                        callbackSuccess.invoke()
                    }
                    repository.stickerAvailable.update(true)
                    repository.running = false
                }
            }
        }
    }

}
