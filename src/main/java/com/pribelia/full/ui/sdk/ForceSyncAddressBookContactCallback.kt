/*
 * Chains a force-sync result into a database contact sync. Any success, whatever its Boolean
 * value, runs core.syncContact with LIST_SYNC_DB and true and passes the outer callback on. An
 * error reaches the outer callback with an empty message.
 */
package com.pribelia.full.ui.sdk

import com.pribelia.lite.define.SyncType
import com.pribelia.lite.util.CallbackResult

/** Callback khi force sync contact → chạy syncContact(). */
class ForceSyncAddressBookContactCallback(
    private val core: NetAloSdkCore,
    private val callbackResult: CallbackResult<Boolean>?,
) : CallbackResult<Boolean> {
    override fun callBackSuccess(value: Boolean) {
        core.syncContact(SyncType.LIST_SYNC_DB, true, callbackResult)
    }

    override fun callBackError(message: String?) {
        callbackResult?.callBackError("")
    }
}
