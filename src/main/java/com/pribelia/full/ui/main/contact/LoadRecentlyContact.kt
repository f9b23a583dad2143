/*
 * Fetches recent-contact users from the repository with the given limit in a background coroutine
 * and posts the list to recentContacts.
 */
package com.pribelia.full.ui.main.contact

import kotlinx.coroutines.supervisorScope

fun ContactViewModel.getRecentlyContact(limit: Long) {
    launchOnViewModelScope(getPostExecutionThread.io) {
        supervisorScope {
            val listRecentData = contactRepository.getListUserFromRecentContact(limit)
            recentContacts.postEvent(listRecentData)
        }
    }
}
