/*
 * Turns clicks on a file attachment into view-model calls. Opening downloads the file to cache,
 * with callbacks that open it, show progress and store the download id on the fragment. The action
 * button opens a popup, and close navigates back. Opening and the action button do nothing when
 * the media has no file attachment.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.full.utils.ActionFileListener
import com.pribelia.lite.entity.ui.media.NeMedia

/**
 * Handles file attachment action callbacks: open, show-action, close, and long click.
 */
internal class FileActionListener(
        private val fragment: ViewMediaFragment
) : ActionFileListener {
    override fun openClick(media: NeMedia) {
        // The secret-chat flag is false when the fragment has no group. The current file name is
        // sent only when mediaType equals 12. Message id and index come from the fragment's
        // neMedia, not from the clicked media.
        media.attachments?.file?.also { file ->
            fragment.viewModel
                    .downloadFile(fragment.neGroup != null && fragment.neGroup!!.isSecretChat, media.mediaUid,
                            fragment.neMedia?.messId, fragment.neMedia?.index, if (media.mediaType == 12) fragment.getCurrentFileName() else null,
                            isCache = true, onResult = OpenDownloadedDocument(fragment, file),
                            onProgress = ShowDownloadProgress(fragment), onDownloadId = DownloadIdCallback(fragment),
                            mediaType = media.mediaType, extension = fragment.getCurrentMediaExtension(), action = ViewMediaFragment.Action.DOWNLOAD)
        }
    }

    override fun showActionClick(media: NeMedia) {
        // The popup gets true only when the extension is exactly "zip".
        media.attachments?.file?.also { file ->
            fragment.viewModel.showFileActionPopup(if (file.extension == "zip") true else false)
        }
    }

    override fun closeClick() {
        fragment.viewModel.onBack()
    }

    override fun longClick(media: NeMedia) {
    }
}
