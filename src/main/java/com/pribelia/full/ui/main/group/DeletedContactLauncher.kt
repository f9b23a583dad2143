/*
 * Wraps one contact's phone and name in a ContactInfo, sends it as a single-item list through the
 * contact repository, and hands each emitted boolean to DeletedContactCollector, which finishes
 * the deletion and calls back.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.entity.ui.contact.ContactInfo

internal class DeletedContactLauncher(
  private val contactPhone: String,
  private val contactName: String,
  private val viewModel: GroupViewModel,
  private val contactId: Long,
  private val callbackResult: (Boolean) -> Unit
) {
  suspend fun run() {
    val contactInfo = ContactInfo(
      contactPhone,
      contactName,
      1
    )
    val flow = viewModel.contactRepository.sendPhoneContacts(
      "",
      0,
      mutableListOf(contactInfo)
    )
    flow.collect(
      DeletedContactCollector(
        viewModel,
        contactId,
        callbackResult
      )
    )
  }
}
