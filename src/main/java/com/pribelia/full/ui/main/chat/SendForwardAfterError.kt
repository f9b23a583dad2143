/*
 * Retries a forward or share after the first group lookup has failed. It checks whether a group
 * with userId exists. If one does, it converts that group and sends into it. Otherwise it creates
 * a group holding only userId, saves it to the local database and sends there. A failed create
 * shows its own message in a snackbar, unexpected results show the generic unknown error, and a
 * failed save only logs.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ResultData
import com.pribelia.full.R
import com.pribelia.lite.define.MediaType
import com.pribelia.lite.entity.ui.local.LocalFileModel

internal suspend fun ForwardMessageDialog.sendForwardAfterError(userId: Long,
                                                                isShareText: Boolean,
                                                                mediaPath: String,
                                                                forwardFile: LocalFileModel,
                                                                fileType: MediaType
) {
    when (val neGroup = groupViewModel.checkGroup(userId)) {
        is ResultData.Failed -> {
            Logger.d("group not exits , create temp group")

            // The new group's member list holds only the target user.
            val listId: MutableList<Long> = mutableListOf(userId)

            when (val resultGroup = groupViewModel.createGroup(
                3,
                listId,
                "",
                ""
            )) {
                is ResultData.Failed -> {
                    Logger.e("created error = ${resultGroup.message}")

                    showSnackBar(
                        resultGroup.message
                    )
                }
                is ResultData.Success -> {

                    // A successful create with null data sends nothing and shows no message.
                    resultGroup.data?.let { createdGroup ->
                        val group = viewModel.groupRepository.saveGroupToDB(createdGroup)
                        // Sending uses the group returned by saveGroupToDB rather than the raw
                        // create response.
                        if (group != null) {

                            if (isShareText) {
                                sendShareText(group, mediaPath)
                            } else {
                                sendForward(forwardFile, fileType, group)
                            }
                        } else {
                            Logger.e("Save group to DB fail")
                        }
                    }
                }
                else -> {

                    // Results other than Failed or Success land here and show the generic
                    // unknown-error message.
                    Logger.e("Group unknown error.")
                    showSnackBar(
                        StringUtils.getString(R.string.common_error_unknown)
                    )
                }
            }
        }
        is ResultData.Success -> {
            // An existing group is converted for sending without being saved again; null data ends
            // silently.
            neGroup.data?.let {
                Logger.d("group exits")

                val group = groupViewModel.convertToNeGroup(it)

                if (isShareText) {
                    sendShareText(group, mediaPath)
                } else {
                    sendForward(forwardFile, fileType, group)
                }
            }
        }
        else -> {
            Logger.e("check group error $neGroup")

            showSnackBar(
                StringUtils.getString(R.string.common_error_unknown)
            )
        }
    }
}
