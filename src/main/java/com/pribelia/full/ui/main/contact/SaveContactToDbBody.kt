/*
 * Passes a list of contact entities to the view model's contactRepository.saveLocalContact,
 * suspending until it returns.
 */
package com.pribelia.full.ui.main.contact

import com.pribelia.lite.entity.database.contact.DbContactEntity

private suspend fun ContactViewModel.saveContactToDbBody(listContact: List<DbContactEntity>) {
    contactRepository.saveLocalContact(listContact)
}
