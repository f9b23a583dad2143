/*
 * Signals observers of contactChange that contacts changed by posting true.
 */
package com.pribelia.full.basechat

suspend fun BaseSDKViewModel.notifyContactChange(){
    contactChange.postEvent(true)
}
