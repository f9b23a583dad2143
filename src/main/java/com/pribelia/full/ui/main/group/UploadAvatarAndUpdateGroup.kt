/*
 * Extends the group view model with a step that uploads an avatar image and then updates the group
 * with the returned path. On upload success, an io coroutine calls updateGroup, saves the returned
 * group locally and sends an update notification. It then leaves the screen and passes the
 * refreshed group to callbackSuccess. Failures at either stage post a one-time error to
 * screenStateError.
 */
package com.pribelia.full.ui.main.group

import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.viewModelScope
import com.pribelia.base.chat.android_utils.StringUtils
import com.blankj.utilcode.util.UriUtils
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ResultData
import com.pribelia.full.R
import com.pribelia.lite.entity.socket.Group
import com.pribelia.lite.entity.ui.group.NeGroup
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun GroupViewModel.uploadAvatarAndUpdateGroup(
    avatarFilePath: Uri,
    groupId: Long,
    groupName: String?,
    description: String,
    loadingView: ProgressBar?,
    callbackSuccess: (NeGroup) -> Unit
) {
    // The Uri is turned into a file path because uploadFile takes a path string.
    val filePath = UriUtils.uri2File(avatarFilePath).absolutePath
    // Only a Success result triggers the group update; a failed upload hides the loading view and posts an error.
    uploadFile(filePath, { result ->
        when (result) {
            is ResultData.Success<*> -> {
                Logger.d("updateAvatar - avatar = $result")
                val context =
                    viewModelScope.coroutineContext + getPostExecutionThread.io + handlerError
                viewModelScope.launch(context) {
                    // The Success payload is taken as the uploaded avatar path, and a null payload
                    // is passed on to updateGroup unchanged.
                    val path = result.data as String?
                    val res = updateGroup(groupId, groupName, path, description = description, newOwner = null)
                    // The loading view is hidden on the main dispatcher before the outcome is
                    // checked, so it disappears on success and failure alike.
                    withContext(getPostExecutionThread.main) {
                        loadingView?.visibility = View.GONE
                    }
                    when (res) {
                        is ResultData.Success<*> -> {
                            // A Success without a Group payload ends the coroutine quietly, with
                            // no error posted and no callback.
                            val groupData = res.data as Group? ?: return@launch
                            val neGroup = groupRepository.saveGroupToDB(groupData)
                            // When saving returns null, no notification is sent and
                            // callbackSuccess never fires.
                            if (neGroup != null) {
                                val newAvatar = groupData.avatar
                                sendMessageUpdateGroupNotification(
                                    neGroup,
                                    newAvatar,
                                    groupName,
                                    null,
                                    {
                                        // The name, avatar and description are set on the saved
                                        // group only inside the notification callback, so the
                                        // caller receives the updated values.
                                        onBack()
                                        neGroup.name = groupName
                                        neGroup.avatar = groupData.avatar
                                        neGroup.description = description
                                        callbackSuccess.invoke(neGroup)
                                    }
                                )
                            }
                        }
                        is ResultData.Failed -> {
                            Logger.e("updateAvatarAndNameForGroup :${res.message}")
                            postErrorOnce(
                                screenStateError,
                                res.message
                            )
                        }
                        else -> postErrorOnce(
                            screenStateError,
                            StringUtils.getString(R.string.common_error_unknown)
                        )
                    }
                }
            }
            else -> {}
        }
    }, { result ->
        viewModelScope.launch(getPostExecutionThread.main) {
            loadingView?.visibility = View.GONE
            // Any result that is not Failed, or a Failed result with no message, falls back to the
            // generic unknown-error string.
            postErrorOnce(
                screenStateError,
                (result as? ResultData.Failed)?.message
                    ?: StringUtils.getString(R.string.common_error_unknown)
            )
        }
    })
}
