/*
 * Collects edit-photo URIs from the view model, saving each file path in avatarFile and showing
 * the photo in the avatar image.
 */
package com.pribelia.full.ui.main.group

import com.blankj.utilcode.util.UriUtils
import com.pribelia.base.chat.imageloader.loadAvatar
import kotlinx.coroutines.flow.collect

suspend fun CreateGroupDialog.observeEditPhoto() {
    viewModel.editPhoto.events.collect {
        it.also { uri ->
            val file = UriUtils.uri2File(uri) ?: return@also
            avatarFile = file.absolutePath
            // Clearing the tint lets the loaded photo show its own colours.
            binding.imgChooseAvatar.setImageTintList(null)
            binding.imgChooseAvatar.loadAvatar(uri)
        }
    }
}
