/*
 * Receives the result of a group lookup for forwarding to one user and hands any usable group to
 * dialog.doActionForward. On success the supplied group is used directly. On error an IO coroutine
 * launched on the dialog asks groupViewModel.checkGroup for an existing group, and if that check
 * fails it creates a group with userId as the only member, saves it to the database and forwards
 * to it. Create and check errors are logged and shown in a snackbar.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ResultData
import com.pribelia.full.R
import com.pribelia.lite.define.MediaType
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.util.CallbackResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ForwardMessageCallback(
    private val dialog: ForwardMessageDialog,
    private val mediaPath: String?,
    private val fileType: MediaType,
    private val isShareText: Boolean,
    private val userId: Long,
) : CallbackResult<NeGroup?> {
    override fun callBackError(error: String?) {
        Logger.d("TAG_ForwardMessageDialog callBackError")
        // Look up an existing group with the user, or create a temporary one, then forward
        dialog.launch(Dispatchers.IO) {
            val checkedGroupResult = dialog.groupViewModel.checkGroup(userId)
            // A Success whose data is null ends here silently, with nothing forwarded and no
            // snackbar.
            when (checkedGroupResult) {
                is ResultData.Success -> {
                    val groupExisting = checkedGroupResult.data
                    groupExisting?.also { group ->
                        Logger.d("group exits")
                        // The remote group is converted to NeGroup first; this call runs on the IO
                        // dispatcher.
                        dialog.doActionForward(
                            dialog.groupViewModel.convertToNeGroup(group),
                            mediaPath,
                            fileType,
                            isShareText
                        )
                    }
                }
                is ResultData.Failed -> {
                    Logger.d("group not exits , create temp group")
                    // The member list holds only userId; the other arguments are fixed values.
                    val result = dialog.groupViewModel.createGroup(
                        3,
                        mutableListOf(userId),
                        "",
                        "",
                    )

                    when (result) {
                        is ResultData.Success -> {
                            val dataCreated = result.data
                            dataCreated?.also { group ->
                                val neGroup: NeGroup? =
                                    dialog.viewModel.groupRepository.saveGroupToDB(group)

                                if (neGroup != null) {
                                    dialog.doActionForward(
                                        neGroup,
                                        mediaPath,
                                        fileType,
                                        isShareText
                                    )
                                } else {
                                    // A failed save is only logged; the user sees no snackbar.
                                    Logger.e("Save group to DB fail");
                                }
                            }
                        }
                        is ResultData.Failed -> {
                            Logger.e("created error = " + result.message);
                            // The server's message becomes the snackbar text.
                            dialog.showSnackBar(result.message)
                        }
                        else -> {
                            // Results that are neither Success nor Failed get a generic
                            // unknown-error message.
                            Logger.e("Group unknown error.");
                            dialog.showSnackBar(StringUtils.getString(R.string.common_error_unknown))
                        }
                    }

                }
                else -> {
                    // Results other than Success or Failed do not lead to group creation.
                    Logger.e("check group error $checkedGroupResult");
                    dialog.showSnackBar(StringUtils.getString(R.string.common_error_unknown))
                }
            }
        }
    }

    override fun callBackSuccess(data: NeGroup?) {
        // data must be a non-null NeGroup, otherwise the cast throws before forwarding.
        val group: NeGroup = data as NeGroup
        Logger.d("TAG_ForwardMessageDialog callBackSuccess")
        // Runs on the caller's thread, without the coroutine used on the error path.
        dialog.doActionForward(group, mediaPath, fileType, isShareText)
    }
}
