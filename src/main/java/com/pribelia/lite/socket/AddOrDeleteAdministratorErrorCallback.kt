/*
 * Resumes the coroutine waiting on an administrator add or delete with a failed result that
 * carries the error text.
 */
package com.pribelia.lite.socket

import com.pribelia.base.chat.network.ResultData
import kotlinx.coroutines.CancellableContinuation

internal class AddOrDeleteAdministratorErrorCallback(
    private val continuation: CancellableContinuation<ResultData<Boolean>>
) : (String) -> Unit {
    override fun invoke(error: String) {
        continuation.resumeFailed(error)
    }
}
