/*
 * Registers a fragment-result listener under the CONFIRM_CAPTURED_IMAGE key that passes a
 * confirmed photo Uri to the view model for processing before upload.
 */
package com.pribelia.full.ui.main.chat

import android.net.Uri
import androidx.fragment.app.setFragmentResultListener
import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.define.MediaType

internal fun BaseChatFragment.listenForCapturedImage() {
  setFragmentResultListener("CONFIRM_CAPTURED_IMAGE") { _, bundle ->
    val result = bundle.getParcelable<Uri>("data") ?: return@setFragmentResultListener
    // Errors are only logged, and both progress callbacks discard their arguments.
    viewModel.processFileBeforeUpload(
      uri = result,
      file = null,
      mediaType = MediaType.PHOTO,
      duration = 0L,
      context = requireContext(),
      callbackSuccess = { neSubMessages, type, id -> callBackSuccessMessage(neSubMessages, type, id) },
      callbackError = { _, message, _ -> Logger.d(message) },
      callbackCompressProgress = { _, _, _, _, _, _ -> },
      callbackUploadProgress = { _, _, _, _, _, _, _ -> }
    )
  }
}
