package com.pribelia.full.basechat

import com.pribelia.full.ui.main.chat.BaseChatFragmentDirections

/**
 * Forwards the uri, possibly null, to the video preview destination.
 */
fun BaseSDKViewModel.openVideoPreview(uri: String?) =
    sendDataToTarget { it.navigate(BaseChatFragmentDirections.gotoPreviewVideoRecord(uri)) }
