/*
 * Callback given the result of fetching a document, as a success flag and a file path, and acting
 * on it in the media viewer fragment. A usable path goes to the project's FileUtils.openFile, with
 * a fallback dialog whose OK action copies the file under the document's name and extension.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.full.R
import com.pribelia.full.utils.DialogUtil
import com.pribelia.lite.entity.database.attachment.NeDocument
import com.pribelia.lite.util.FileUtils

/**
 * Opens a downloaded document; when no app handles it, offers to copy it locally.
 */
internal class OpenDownloadedDocument(
    private val fragment: ViewMediaFragment,
    private val document: NeDocument
) : (Boolean, String?) -> Unit {

    override fun invoke(isOpen: Boolean, path: String?) {
        // A failed open, or a null or blank path, shows a snackbar instead.
        if (isOpen && !path.isNullOrBlank()) {
            // Two FileUtils classes meet here: the project's one opens the file, while the
            // utilcode one only turns the path into a File.
            FileUtils.openFile(
                fragment.requireContext(),
                com.blankj.utilcode.util.FileUtils.getFileByPath(path)
            ) {
                // no app could open the file, offer to save it locally instead
                DialogUtil.showMessage(
                    fragment.requireContext(),
                    R.string.popup_confirm,
                    R.string.popup_confirm_download,
                    onOkClick = {
                        FileUtils.copyFileToLocal(
                            path,
                            document.name,
                            false,
                            true,
                            12,
                            document.extension
                        )
                    })
            }
        } else {
            fragment.showSnackBar(R.string.not_open_file)
        }
    }
}
