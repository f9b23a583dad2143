/*
 * Flags contacts whose one-to-one group has blockers, then sorts the whole list by sortSelected.
 * It caches the sorted list on the view model and passes it to the callback in the main context.
 */
package com.pribelia.full.ui.main.contact

import com.pribelia.full.ui.main.contact.model.SubNeContact
import com.pribelia.lite.entity.ui.user.NeUser

import kotlinx.coroutines.withContext

class ContactViewModelFilterContactHasBlockedLaunch(
    private val listContact: List<NeUser>,
    private val sortSelected: String,
    private val viewModel: ContactViewModel,
    private val callbackResult: (List<SubNeContact>) -> Unit
) {

    suspend fun run() {
        val listContactFilter = arrayListOf<NeUser>()
        //phai fill du lieu blocker vao cho ui hiển thị
        listContact.forEach { neUser ->
            val isContain =
                (viewModel.groupRepository.getGroupOneToOneByUserId(neUser.id ?: 0)?.blockers?.isNullOrEmpty()
                    ?.not()) ?: false
            // Blocked means the group exists and its blockers list is non-empty. A null id looks
            // up user 0.
            if (isContain) {
                listContactFilter.add(neUser)
            }
        }
        listContactFilter.forEach {
            it.isBlocked = true
        }

        // Sorting uses all of listContact. isBlocked was set on those same objects in place, so
        // the flags carry through.
        val data = ContactUtils.sortContacts(
            sortSelected,
            listContact
        )
        viewModel.cacheContactUI = data
        withContext(viewModel.getPostExecutionThread.main) {
            callbackResult.invoke(data)
        }
    }
}
