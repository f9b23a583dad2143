/*
 * Handles the two results of sticker initialisation. A true flag stops all work, while false
 * starts server fetches through the view model's sticker repository, with default stickers always
 * fetched before the user's extra ones.
 */
package com.pribelia.full.ui.main

import com.pribelia.lite.util.CallbackStickerResult

class LoadStickersCallback(
    private val viewModel: MainSdkViewModel
) :
    CallbackStickerResult<Any?> {
    override fun callBackMoreStickerSuccess(t: Any?) {
        // t must be a Boolean, since null or any other type makes this cast throw. True means no
        // fetch is made.
        if ((t as Boolean)) return
        viewModel.stickerRepository.getMoreStickersOfCurrentUserFromServer(
            viewModel.downloadRepository,
            {
                // callbackMoreStickerSuccess
            }, {
                // callbackMoreStickerFail
            })

    }

    override fun callBackDefaultStickerSuccess(t: Any?) {
        if ((t as Boolean)) return
        viewModel.stickerRepository.getDefaultStickersFromServer(
            viewModel.downloadRepository
        ) {
            // callbackDefaultStickerSuccess
            viewModel.stickerRepository.getMoreStickersOfCurrentUserFromServer(
                viewModel.downloadRepository,
                {
                    // callbackMoreStickerSuccess
                }, {
                    // callbackMoreStickerFail
                })

        }
    }
}
