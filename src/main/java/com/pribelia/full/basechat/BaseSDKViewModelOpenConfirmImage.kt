package com.pribelia.full.basechat

import com.pribelia.full.ui.main.chat.BaseChatFragmentDirections

/**
 * Calls navigate directly rather than navigateIfSafe. A null uri is forwarded unchanged.
 */
fun BaseSDKViewModel.openConfirmImage(uri: String?, useDrawLocation: Boolean = false) =
    sendDataToTarget {
        it.navigate(
            BaseChatFragmentDirections.openConfirmImage(
                uri = uri,
                useDrawLocation = useDrawLocation
            )
        )
    }
