/*
 * Starts sticker initialisation with a LoadStickersCallback tied to this view model.
 */
package com.pribelia.full.ui.main

class LoadStickersLaunch(
    private val viewModel: MainSdkViewModel
) {

    fun run() {
        viewModel.stickerRepository.initStickers(LoadStickersCallback(viewModel))
    }

}
