/*
 * Passes one search contact entity to the view model's contactRepository.saveSearchContact,
 * suspending until it returns.
 */
package com.pribelia.full.ui.main.contact

import com.pribelia.lite.entity.database.contact.DbSearchContactEntity

private suspend fun ContactViewModel.saveSearchContactBody(contact: DbSearchContactEntity) {
    contactRepository.saveSearchContact(contact)
}
