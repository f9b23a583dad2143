package com.pribelia.full.ui.main.contact

import com.pribelia.full.ui.main.contact.adapter.RecentSearchAdapter
import com.pribelia.lite.entity.ui.user.NeUser
import kotlinx.coroutines.supervisorScope

fun ContactViewModel.getRecentContactsSearch() {
    launchOnViewModelScope(getPostExecutionThread.io) {
        // supervisorScope keeps a failure in one child coroutine from cancelling its siblings.
        supervisorScope {
            // Copy only the fields shown in the recent search list
            val listRecentData = contactRepository.getListUserFromSearchContacts().map {
                // Each entry becomes a fresh NeUser carrying only these five fields before it is
                // converted for display.
                NeUser().apply {
                    id = it.id
                    username = it.username
                    email = it.email
                    phone = it.getPhone
                    avatar = it.avatar
                }.toRecentSearchView()
            }
            recentContactsSearch.postEvent(listRecentData)
        }
    }
}

/**
 * A recent search shows as a contact result row.
 */
private fun NeUser.toRecentSearchView() =
    RecentSearchAdapter.SubNeItem(_neUser = this, _type = RecentSearchAdapter.TYPE_RESULT_CONTACT_SEARCH)
