package com.pribelia.full.basechat

import com.pribelia.full.extensions.navigateIfSafe
import com.pribelia.full.ui.main.chat.BaseChatFragmentDirections

/**
 * isChat is passed to the media chooser as its only argument.
 */
fun BaseSDKViewModel.openChooseMediaFragment(isChat: Boolean) =
    sendDataToTarget { it.navigateIfSafe(BaseChatFragmentDirections.chooseMedia(isChat)) }
