/*
 * For type 1 or 3 groups, marks the other member deleted when the emitted user id matches theirs.
 */
package com.pribelia.full.ui.main.group

import kotlinx.coroutines.flow.FlowCollector

class UserDeletedCollector<T>(private val fragment: ChatInfoFragment): FlowCollector<T> {
    override suspend fun emit(value: T) {
        val userId = value as Long
        if (fragment.neGroup.type == 3 || fragment.neGroup.type == 1) {
            // the first member who is not the current user
            fragment.neGroup.members?.firstOrNull { it.id != fragment.viewModel.getUserId }?.let {
                // Only that one member is checked; a null or different id leaves everything
                // unchanged.
                if (it.id?.equals(userId) == true) {
                    it.isDeleted = true
                    fragment.setupUserInfo(it)
                }
            }
        }
    }
}
