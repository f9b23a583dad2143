/*
 * Handles the result of deleting a contact from the edit-info screen. On success it resyncs the
 * contact list from the server and opens the one-to-one chat with the deleted user, marked as
 * deleted, or goes back if that chat can't be loaded. On failure it shows an error and goes back.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.full.R
import com.pribelia.lite.define.SyncType
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.util.CallbackResult

internal class DeleteContactResultHandler(
    private val fragment: EditInfoFragment,
    private val deletedUser: NeUser,
) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            fragment.mainSdkViewModel.syncContact(SyncType.LIST_SYNC_SERVER)
            // A deleted user with a null id skips the chat lookup entirely, so the screen neither
            // opens a chat nor navigates back.
            deletedUser.id?.let {
                fragment.viewModel.getGroupOneToOneByUserId(
                    it.toLong(),
                    object : CallbackResult<NeGroup> {
                        override fun callBackSuccess(result: NeGroup) {
                            result.setDeletedContacts()
                            fragment.viewModel.openChat(result)
                        }

                        override fun callBackError(err: String?) {
                            fragment.viewModel.onBack()
                        }
                    },
                )
            }
        } else {
            fragment.showSnackBar(R.string.text_error_delete_contact)
            fragment.viewModel.onBack()
        }
    }
}
