package com.pribelia.full.ui.main.group

import com.pribelia.lite.entity.ui.group.NeGroup

/**
 * Types 2 and 4 get the group layout and types 1 and 3 the single-user layout; any other type
 * leaves the screen unchanged.
 */
internal fun ChatInfoFragment.`checkNeGroup`(neGroup: NeGroup) {
        when (neGroup.type) {
            2, 4 -> {
                setupGroupInfo(neGroup)
            }
            3, 1 -> {
                // In a one-to-one chat, show the member who is not the current user.
                neGroup.members?.find { it.id != viewModel.getUserId }?.let(::setupUserInfo)
            }
        }
    }
