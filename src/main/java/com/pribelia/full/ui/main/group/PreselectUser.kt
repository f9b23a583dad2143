package com.pribelia.full.ui.main.group

import kotlinx.coroutines.delay

// Pre select user
internal suspend fun preselectUser(dialog: CreateGroupDialog) {
    // Check the user passed in the dialog arguments after a short delay
    delay(100)
    // Nothing is preselected when the arguments carry no user.
    dialog.args.neUser?.let { neUser ->
        dialog.contactAdapter.checkItem(neUser)
    }
}
