/*
 * Turns a group-check response into a result for the suspended caller: a parsed Group on success,
 * otherwise Failed.
 */
package com.pribelia.lite.socket

import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.entity.socket.Group
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject
import kotlin.coroutines.resume

internal class CheckGroupSuccessCallback(
    private val socket: IOSocket,
    private val continuation: CancellableContinuation<ResultData<Group>>
) : (JSONObject) -> Unit {
    override fun invoke(it: JSONObject) {
        if (socket.resultSuccess(it)) {
            // Parses the nested group object with the socket's serializer; getJSONObject throws if
            // the key is missing.
            val group = socket.jsonSerializer
                .asObject(it.getJSONObject("group").toString(), Group::class.java)
            // A null parse resolves to Failed with no message.
            if (group != null) {
                continuation.resume(ResultData.Success(group))
            } else {
                continuation.resume(ResultData.Failed())
            }
        } else {
            continuation.resume(ResultData.Failed())
        }
    }
}
