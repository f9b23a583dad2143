/*
 * Turns each emitted Boolean into a snackbar: true shows the save-success string, false shows the
 * save-fail string.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.full.R
import kotlinx.coroutines.flow.FlowCollector

internal class SaveResultCollector(private val fragment: BaseChatFragment) :
  FlowCollector<Boolean> {
  override suspend fun emit(value: Boolean) {
    if (value) {
      fragment.showSnackBar(R.string.str_save_success, null, null)
    } else {
      fragment.showSnackBar(R.string.str_save_fail, null, null)
    }
  }
}
