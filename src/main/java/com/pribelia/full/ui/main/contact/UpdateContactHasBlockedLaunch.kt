/*
 * Marks each given contact as blocked or not from the blockers of its one-to-one group. When that
 * group has the same id as updatedGroup, the blockers of updatedGroup are used instead. It then
 * sorts the contacts, caches them as cacheContactUI and hands them to the callback on the main
 * dispatcher.
 */
package com.pribelia.full.ui.main.contact

import com.pribelia.full.ui.main.contact.model.SubNeContact
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.user.NeUser
import kotlinx.coroutines.withContext

class UpdateContactHasBlockedLaunch(
    private val listContact: List<NeUser>,
    private val sortSelected: String,
    private val viewModel: ContactViewModel,
    private val updatedGroup: NeGroup?,
    private val callbackResult:(list: List<SubNeContact>) -> Unit
) {
    suspend fun run() {
        // The NeUser objects are changed in place, so the sort below sees the new flags.
        listContact.map { subContact ->
            val group = viewModel.groupRepository.getGroupOneToOneByUserId(subContact.id ?: 0L)
            // If no group is found and updatedGroup is null, both ids are null and compare equal,
            // and the null blockers then give false.
            subContact.isBlocked = if (group?.id == updatedGroup?.id) {
                updatedGroup?.blockers?.isNotEmpty() ?: false
            } else {
                group?.blockers?.isNotEmpty() ?: false
            }
        }

        val sortedContacts =
            listContact.let { ContactUtils.sortContacts(sortSelected, it) }
        viewModel.cacheContactUI = sortedContacts
        withContext(viewModel.getPostExecutionThread.main) {
            callbackResult(sortedContacts)
        }
    }
}
