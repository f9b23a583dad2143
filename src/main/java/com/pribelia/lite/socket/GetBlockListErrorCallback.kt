/*
 * Feeds an error string back into a coroutine waiting for a ResultData<List<BlockListItem>>:
 * invoke builds the failure with ResultDataErrors.fail and resumes, so no list is delivered on
 * this path.
 */
package com.pribelia.lite.socket

import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.entity.socket.BlockListItem
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda

internal class GetBlockListErrorCallback(continuation: CancellableContinuation<ResultData<List<BlockListItem>>>) :
    Lambda<Unit>(1), Function1<String, Unit> {

    private val continuation: CancellableContinuation<ResultData<List<BlockListItem>>> = continuation

    override fun invoke(error: String) {
        continuation.resume(/* value = */ ResultDataErrors.fail(error = error))
    }
}
