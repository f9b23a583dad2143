/*
 * Handles a failed forwarded photo upload by logging it and showing a snackbar with the error
 * text, or the generic failure string when the error is null. The cancel flag and the temp message
 * id are ignored.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.isNull
import com.pribelia.full.R

internal class ForwardPhotoFailCallback(private val fragment: BaseChatFragment) : (Boolean, String?, String) -> Unit {
        override fun invoke(isCancel: Boolean, error: String?, tempMessageId: String) {
            Logger.d("Upload Forward Photo Fail")
            if (error.isNull()) fragment.showSnackBar(R.string.common_failure) else fragment.showSnackBar(error)
        }
    }
