/*
 * Requests contacts from the server; requireContext throws if the fragment is detached.
 */
package com.pribelia.full.ui.main.group

internal class GroupContactSyncTask(
    private val fragment: GroupFragment
) {

    suspend operator fun invoke() {
        fragment.mainSdkViewModel.getContactFromServer(fragment.requireContext())
    }
}
