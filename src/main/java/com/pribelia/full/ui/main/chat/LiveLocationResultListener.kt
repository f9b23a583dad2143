/*
 * Receives a LocalFileModel from a fragment result and passes it as a one-element list to the view
 * model's live-location photo upload, with null as the second argument. Success and both progress
 * callbacks are forwarded to the fragment's matching callBack methods, and a failure is shown in a
 * snackbar and logged. After a successful upload whose message carries a live location flagged
 * isSos, it also records that message as the group's latest SOS and rebuilds the group header.
 * Nothing happens when the bundle holds no model under "data".
 */
package com.pribelia.full.ui.main.chat

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.entity.ui.local.LocalFileModel
import com.pribelia.lite.entity.ui.message.NeSosMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LiveLocationResultListener(private val fragment: BaseChatFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        val resultData: LocalFileModel? = bundle.getParcelable("data")
        if (resultData != null) {
            fragment.viewModel.processForUploadPhotoLiveLocation(
                listOf(resultData),
                null,
                { neSubMessages, tempMessageId, message ->
                    Logger.d("Upload Photo Success")
                    fragment.callBackSuccessMessage(
                        neSubMessages,
                        tempMessageId,
                        message
                    )
                    // The safe-call chain treats a missing message, attachment or liveLocation as
                    // not SOS, and does the same when isSos is null or false, so only an explicit
                    // true triggers the header update.
                    if (message?.attachment?.liveLocation?.isSos == true) {
                        // This work rebuilds the header's views, so it runs on the main thread
                        // inside the fragment's lifecycle scope and is cancelled if the fragment
                        // is destroyed.
                        fragment.lifecycleScope.launch(Dispatchers.Main) {
                            // The list is replaced, not appended to, with a single entry: this
                            // message's id plus the current user id as a string.
                            fragment.neGroup.lastSosMessages =
                                listOf(
                                    NeSosMessage(
                                        messageId = message.id,
                                        requestUin = fragment.preferencesHelperImpl.getUserId.toString()
                                    )
                                )
                            // This must run after lastSosMessages is set, because the header is
                            // rebuilt from the same neGroup object that now holds the new SOS
                            // entry.
                            fragment.initHeaderGroup(fragment.neGroup)
                        }
                    }
                },
                { _, error, messID ->
                    fragment.showSnackBar(error)
                    // The snackbar is shown before logging, and both use the same error value the
                    // view model passed.
                    Logger.d("Upload Photo Fail: messID = $messID - error = $error")
                },
                { messID, position, totalCount, folderPath, fileName, neUploadStatus ->
                    fragment.callBackCompressProgressMessage(
                        messID,
                        position,
                        totalCount,
                        folderPath,
                        fileName,
                        neUploadStatus
                    )
                },
                { messID, position, totalCount, progress, folderPath, fileName, neUploadStatus ->
                    fragment.callBackUploadProgressMessage(
                        messID,
                        position,
                        totalCount,
                        progress,
                        folderPath,
                        fileName,
                        neUploadStatus
                    )
                }
            )
        }
    }
}
