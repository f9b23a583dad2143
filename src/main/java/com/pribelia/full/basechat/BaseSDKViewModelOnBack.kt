package com.pribelia.full.basechat

/**
 * Pops the back stack of whatever target receives the action.
 */
fun BaseSDKViewModel.onBack() {
    sendDataToTarget {
        it.popBackStack()
    }
}
