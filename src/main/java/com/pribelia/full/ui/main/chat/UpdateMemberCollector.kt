package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.database.group.DbGroupEntity

import kotlinx.coroutines.flow.FlowCollector

class UpdateMemberCollector(private val fragment: BaseChatFragment) : FlowCollector<DbGroupEntity?> {
    /**
     * The entity's content is not read, because any update of this chat's group only shows the popup.
     */
    override suspend fun emit(entity: DbGroupEntity?) {
        fragment.showNotAvailableGroupPopup {
            // The screen navigates back only when the popup returns true.
            if (it) {
                fragment.viewModel.onBack()
            }
        }
    }
}
