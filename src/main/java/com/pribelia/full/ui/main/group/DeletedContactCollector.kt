/*
 * Reports a flow's boolean through the callback: false fails at once, while true posts the contact
 * id as a deleted-user event and then reports whether the database deletion returned true.
 */
package com.pribelia.full.ui.main.group

import kotlinx.coroutines.flow.FlowCollector

internal class DeletedContactCollector(
  private val viewModel: GroupViewModel,
  private val contactId: Long,
  private val callbackResult: (Boolean) -> Unit
) : FlowCollector<Boolean> {
  override suspend fun emit(value: Boolean) {
    if (!value) {
      callbackResult(false)
      return
    }
    viewModel.userDeleted.postEvent(contactId)
    if (viewModel.getDbManager.deletedContact(contactId) == true) {
      callbackResult(true)
      return
    }
    callbackResult(false)
  }
}
