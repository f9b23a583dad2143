/*
 * Creates a new group from the current group's member ids and saves it to the database. It then
 * makes the saved group the current one and runs the photo and live-location upload with all the
 * given callbacks. A failed result is logged and reported through callbackError with false and an
 * empty id. Success with null data, a null save result, or any other result type ends without
 * calling either callback.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.local.LocalFileModel
import android.content.Context

import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.message.NeSubMessage

suspend fun ChatViewModel.processForUploadGroupSync(
    callbackError: (Boolean, String?, String) -> Unit, listUploadMedia: List<LocalFileModel>,
    context: Context?,
    callbackSuccess: (List<NeSubMessage>, String?, NeMessage?) -> Unit,
    callbackCompressProgress: (String, Int, Int?, String, String, String) -> Unit,
    callbackUploadProgress: (String, Long, Long, Int?, String, String, String) -> Unit
) {
    val ids = arrayListOf<Long>()
    // Members without an id are skipped. A null group or member list leaves ids empty, and the
    // group is still created.
    neGroup?.members?.mapNotNull { it.id }?.let { ids.addAll(it) }
    when (val createGroup = createGroup(3, ids, "", "")) {
        is ResultData.Success -> {
            val newGroup = createGroup.data ?: return
            val saveGroupToDB = groupRepository.saveGroupToDB(newGroup)
            if (saveGroupToDB != null) {
                neGroup = saveGroupToDB
                processForUploadPhotoLiveLocation(
                    listUploadMedia, context, callbackSuccess, callbackError,
                    callbackCompressProgress, callbackUploadProgress
                )
            }
        }
        is ResultData.Failed -> {
            callbackError.invoke(false, createGroup.message, "")
            Logger.e("error = ${createGroup.message}")
        }
        else -> {}
    }
}
