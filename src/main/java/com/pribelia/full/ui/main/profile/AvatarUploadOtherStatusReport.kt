/*
 * Captures the view model and upload result at construction; execute, a suspend function, posts
 * result.error under updateAction and then returns, with nothing else done.
 */
package com.pribelia.full.ui.main.profile

import com.pribelia.lite.repository.handlefile.UploadResult

/** Second launchOnViewModelScope error block of the updateProfileWithAvatar
 * upload observer. */
internal class AvatarUploadOtherStatusReport(
	private val model: ProfileViewModel,
	private val result: UploadResult,
) {
	/**
	 * Same reporting as the first error block: the upload's error goes out under the update
	 * action.
	 */
	suspend fun execute() {
		model.postErrorMsg(model.updateAction, result.error)
	}
}
