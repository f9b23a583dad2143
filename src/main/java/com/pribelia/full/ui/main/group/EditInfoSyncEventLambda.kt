/*
 * Reacts to an event by deleting the fragment's current contact through GroupViewModel. In the
 * completion callback, it clears that contact, the edit flag and the loading state.
 */
package com.pribelia.full.ui.main.group

internal class EditInfoSyncEventLambda(private val fragment: EditInfoFragment) : Function1<Unit, Unit> {
    override fun invoke(event: Unit) {
        // With no user, the event does nothing. A missing id is sent as 0L, and a missing username
        // or phone is sent as an empty string.
        val user = fragment.neChatInfo.neUser ?: return
        (fragment.viewModel as GroupViewModel).deletedContact(
            user.id ?: 0L,
            user.username.orEmpty(),
            user.phone.orEmpty()
        ) {
            fragment.neChatInfo.neUser = null
            fragment.isEditContact = false
            fragment.viewModel.setLoading(false)
        }
    }
}
