/*
 * Saves a downloaded live-location preview image and shows it in a receiver row. When the download
 * succeeds, the response body is written as an encrypted file in a folder named after the message
 * id, off the main thread. Then, on the main thread, the row's photo view is sized to 300 × 130 dp
 * and loaded from that saved path.
 */
package com.pribelia.full.ui.main.chat.viewholder

import com.blankj.utilcode.util.SizeUtils
import com.pribelia.base.chat.imageloader.loadImage
import com.pribelia.base.chat.network.ApiResponse
import com.pribelia.base.chat.network.ApiResponseError
import com.pribelia.base.chat.network.ApiResponseSuccess
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.util.FileUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

import okhttp3.ResponseBody

internal class LiveLocationCollector(
    private val message: NeMessage, private val uid: String, private val holder: MessageLiveLocationReceiverViewHolder
) : FlowCollector<ApiResponse<ResponseBody>> {
    override suspend fun emit(value: ApiResponse<ResponseBody>) {
        when (value) {
            is ApiResponseSuccess -> {
                // A success with no body writes nothing and leaves the view as it is.
                value.data?.let {
                    // The third argument is the value the holder passes in as the file name taken
                    // from the image URL.
                    val localPath = FileUtils.saveEncryptedFileToLocal(
                        it, "${FileUtils.secretFolderPath}/${message.id}", uid
                    )
                    withContext(Dispatchers.Main) {
                        // The holder may have been recycled for another message while the download
                        // ran, so the image is applied only if the row still shows this message.
                        if (holder._binding.item?.id != message.id) return@withContext
                        holder._binding.ivPhoto.layoutParams.let {
                            it.width = SizeUtils.dp2px(300F)
                            it.height = SizeUtils.dp2px(130F)
                            holder._binding.ivPhoto.loadImage(localPath)
                        }
                    }
                }

            }

            is ApiResponseError -> {
            }
        }
    }
}
