/*
 * Converts a finished share into a callback: on success the file path is turned into a share
 * Intent using the message type and extension; on failure it reports false with no Intent.
 */
package com.pribelia.full.ui.main.group

import android.content.Intent
import com.pribelia.lite.util.AppUtils

internal class ShareFileResultHandler(
  private val messageType: Int,
  private val fileExtension: String,
  private val callbackResult: (Boolean, Intent?) -> Unit
) : (Boolean, String) -> Unit {
  override fun invoke(
    success: Boolean,
    filePath: String
  ) {
    if (success) {
      val intent = AppUtils.convertShareUri(
        listOf(filePath),
        messageType,
        fileExtension
      ) ?: return

      callbackResult(true, intent)
      return
    }
    callbackResult(false, null)
  }
}
