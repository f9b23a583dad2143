/*
 * Adapts a compress-progress callback into a function object: each call forwards its six arguments
 * unchanged, together with the caller's callback, to the view model's compress-progress UI update.
 */
package com.pribelia.full.ui.main.chat

internal class UploadMediaCallbackCompressProgress(
	private val viewModel: ChatViewModel,
	private val callbackCompressProgress: (
		tempId: String,
		totalPercent: Int,
		maxProgress: Int?,
		name: String,
		path: String,
		extra: String,
	) -> Unit,
) : (
	String,
	Int,
	Int?,
	String,
	String,
	String,
) -> Unit {

	override fun invoke(
		tempId: String,
		totalPercent: Int,
		maxProgress: Int?,
		name: String,
		path: String,
		extra: String,
	) {
		viewModel.actionUpdateCompressProgressToUi(
			tempMessageId = tempId,
			totalPercent = totalPercent,
			maxProgress = maxProgress,
			name = name,
			path = path,
			extra = extra,
			callback = callbackCompressProgress,
		)
	}
}
