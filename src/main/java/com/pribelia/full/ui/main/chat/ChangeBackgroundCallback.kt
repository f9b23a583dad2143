/*
 * Result callbacks for a chat fragment's background feature. ChangeBackgroundCallback takes the
 * list of available image backgrounds, shows the change-background panel and builds an adapter
 * whose click handler previews the chosen background on the fragment and marks it selected.
 * UpdateBackgroundCallback takes the saved group after a background update, updates the local
 * background through the view model and hands the group to the shared SDK view model. Both show a
 * snackbar on error, falling back to a generic failure string when no message arrives.
 */
package com.pribelia.full.ui.main.chat

import android.view.View
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.util.isNull
import com.pribelia.full.R
import com.pribelia.full.extensions.setAllEnabled
import com.pribelia.full.ui.main.chat.adapter.ChangeBackgroundAdapter
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.network.model.response.ImageBackgroundResponse.ImageBackground
import com.pribelia.lite.socket.request.UpdateBackgroundRequest
import com.pribelia.lite.util.CallbackResult

class ChangeBackgroundCallback(
    private val fragment: BaseChatFragment
) : CallbackResult<List<ImageBackground>> {
    override fun callBackError(errorMsg: String?) {
        if (errorMsg.isNull())
            fragment.showSnackBar(StringUtils.getString(R.string.common_failure))
        else fragment.showSnackBar(errorMsg)
    }

    override fun callBackSuccess(data: List<ImageBackground>) {
        val listData = data
        with(fragment.binding) {
            with(containChangeBackground) {
                root.visibility = View.VISIBLE
                // The adapter is stored on the fragment before display so that the click handler
                // can reach it through the fragment to move the selection.
                fragment.backgroundChangeAdapter = ChangeBackgroundAdapter(
                    { background, _, _ ->
                        fragment.previewBackgroundUrl = background.backgroundUrl
                        // Choosing the default entry stores its empty URL as the preview URL and
                        // resets the background rather than loading an image.
                        if (background.backgroundId == -1) {
                            fragment.resetBackgroundDefault()
                        } else {
                            fragment.applyBackgroundChat(background.backgroundUrl, fragment.isBlur)
                        }
                        fragment.backgroundChangeAdapter?.setSelectedBackgroundUrl(background.backgroundUrl)
                    },
                    fragment.previewBackgroundUrl, fragment.themeHelperImpl
                ).apply {
                    val list = ArrayList<ImageBackground>()
                    // Leading entry with id -1 stands for the default background
                    list.add(ImageBackground(-1, ""))
                    list.addAll(listData)
                    display(list)
                }
                toolbar.showChangeBackground()
                rcvChangeBackground.adapter = fragment.backgroundChangeAdapter
                viewChatFooter.setAllEnabled(false)
            }
        }
    }
}

class UpdateBackgroundCallback(
    private val fragment: BaseChatFragment,
) : CallbackResult<NeGroup?> {
    override fun callBackError(error: String?) {
        if (error.isNull()) {
            fragment.showSnackBar(StringUtils.getString(R.string.common_failure))
        } else {
            fragment.showSnackBar(error)
        }
    }

    override fun callBackSuccess(result: NeGroup?) {
        // The view model reports success only with the saved group.
        val group = result ?: return
        // Sends the view model a request of false and an empty string for the fragment's current
        // group, not the returned one, then publishes the saved group.
        fragment.viewModel.updateGroupLocalBackground(
            fragment.neGroup,
            UpdateBackgroundRequest(false, ""),
        )
        fragment.mainSdkViewModel.updateGroup(group)
    }
}
