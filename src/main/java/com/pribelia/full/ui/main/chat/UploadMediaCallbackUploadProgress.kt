/*
 * Adapts an upload-progress callback into a function object: each call forwards byte progress,
 * total, the optional maxProcess (passed on as maxProgress) and file details, with the caller's
 * callback, to the view model's upload-progress UI update.
 */
package com.pribelia.full.ui.main.chat

internal class UploadMediaCallbackUploadProgress(
	private val viewModel: ChatViewModel,
	private val callbackUploadProgress: (
		tempId: String,
		progress: Long,
		total: Long,
		maxProcess: Int?,
		name: String,
		path: String,
		extra: String,
	) -> Unit,
) : (
	String,
	Long,
	Long,
	Int?,
	String,
	String,
	String,
) -> Unit {

	override fun invoke(
		tempId: String,
		progress: Long,
		total: Long,
		maxProcess: Int?,
		name: String,
		path: String,
		extra: String,
	) {
		viewModel.actionUpdateUploadProgressToUi(
			tempMessageId = tempId,
			progress = progress,
			total = total,
			maxProgress = maxProcess,
			name = name,
			path = path,
			extra = extra,
			callback = callbackUploadProgress,
		)
	}
}
