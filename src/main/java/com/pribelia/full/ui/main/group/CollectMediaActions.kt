/*
 * Connects a media viewer fragment to its view model's action events, turning download, share and
 * forward into fragment calls and extract into a file handling request on the main SDK view model.
 * It is handed over as a suspend block taking a scope, and collection is tied to that scope's
 * lifetime.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.full.ui.main.group.ViewMediaFragment.Action

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Runs the fragment's media actions as events arrive.
 */
internal class CollectMediaActions(private val fragment: ViewMediaFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // The collector lives in its own child coroutine, so invoke returns at once.
        p1.launch {
            // Events are handled one at a time in arrival order; any other action value is
            // ignored.
            fragment.viewModel.onActionMedia.events.collect {
                when (it) {
                    Action.DOWNLOAD -> {
                        fragment.downloadMedia(false, Action.DOWNLOAD)
                    }
                    Action.SHARE -> {
                        fragment.shareMedia()
                    }
                    Action.FORWARD -> {
                        fragment.forwardMedia()
                    }
                    // Example: current media from a group stored with groupType 1 passes true; a
                    // group not found in the database gives null, which is not 1, so false.
                    Action.EXTRACT -> {
                        // Extraction is skipped when the current media has no attachment file; the
                        // flag passed is whether the stored group has groupType 1.
                        fragment.neCurrMedia?.attachments?.file?.let { file ->
                            fragment.mainSdkViewModel.handleFile(
                                fragment.viewModel.getGroupDbById(
                                    fragment.neCurrMedia?.groupId.toString()
                                )?.groupType == 1, fragment.neCurrMedia?.messId, file, fragment.requireContext()
                            )
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
