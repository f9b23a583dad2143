/*
 * Passes the sticker result and its isUpdateSticker flag unchanged to callbackSuccess, which runs
 * inside launchOnViewModelScope.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.NeSticker

internal fun ChatViewModel.invokeSetupStickers(callbackSuccess: (MutableList<NeSticker>?, Boolean) -> Unit, result: MutableList<NeSticker>?, isUpdateSticker: Boolean){
    launchOnViewModelScope {
        callbackSuccess.invoke(result, isUpdateSticker)
    }
}
