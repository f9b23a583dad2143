/*
 * Function object that forwards each share progress value unchanged to the wrapped callback.
 */
package com.pribelia.full.ui.main.group

internal class ShareFileProgressHandler(
  private val callbackProgress: (Int) -> Unit
) : (Int) -> Unit {
  override fun invoke(progress: Int) {
    callbackProgress(progress)
  }
}
