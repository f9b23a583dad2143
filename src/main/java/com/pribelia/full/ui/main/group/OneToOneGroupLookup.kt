/*
 * Looks up the one-to-one group for a user through the repository and reports the group as
 * success, or an error when the lookup returns null.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.util.CallbackResult

internal class OneToOneGroupLookup(
  private val viewModel: GroupViewModel,
  private val userId: Long,
  private val callbackResult: CallbackResult<in NeGroup>
) {
  fun run() {
    viewModel.groupRepository.getGroupOneToOneByUserId(userId)?.apply {
      callbackResult.callBackSuccess(this)
    } ?: callbackResult.callBackError("")
  }
}
