/*
 * Asks the group repository to remove temporary messages for the given group id.
 */
package com.pribelia.full.ui.main

class RemoveTempMessageBlock(
    private val viewModel: MainSdkViewModel,
    private val groupId: String
) {
    suspend operator fun invoke() {
        viewModel.groupRepository.removeTempMessageByGroupId(groupId)
    }
}
