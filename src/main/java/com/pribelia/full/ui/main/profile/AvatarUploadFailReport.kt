/*
 * Captures the profile view model and a failed upload result so the error can be posted later from
 * a coroutine; execute sends result.error through postErrorMsg under updateAction.
 */
package com.pribelia.full.ui.main.profile

import com.pribelia.lite.repository.handlefile.UploadResult

/** launchOnViewModelScope error block of the updateProfileWithAvatar
 * upload observer. */
internal class AvatarUploadFailReport(
	private val model: ProfileViewModel,
	private val result: UploadResult,
) {
	/**
	 * Reports the upload's error text under the update action, ending its busy state with an
	 * error.
	 */
	suspend fun execute() {
		model.postErrorMsg(
			model.updateAction,
			result.error
		)
	}
}
