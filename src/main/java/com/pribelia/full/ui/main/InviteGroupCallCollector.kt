/*
 * Turns a group-call invite from the socket into background work. When the invite is addressed to
 * the signed-in user and names a sender, it looks up the sender and maps the invite plus that user
 * to a Call. It then serializes the Call to JSON and enqueues a one-time CallWorker job carrying
 * it. Every non-null invite is afterwards cleared from the socket's invite flow, whether or not it
 * was for this user.
 */
package com.pribelia.full.ui.main

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import com.blankj.utilcode.util.Utils
import com.pribelia.full.worker.call.CallWorker
import com.pribelia.lite.entity.socket.Call
import com.pribelia.lite.entity.socket.InviteGroupCall
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeUnit

class InviteGroupCallCollector(
    private val viewModel: MainSdkViewModel
) : FlowCollector<InviteGroupCall?> {
    override suspend fun emit(value: InviteGroupCall?) {
        value?.let {
            // The invite uid is a string, so the user id is compared as text; a mismatch skips the
            // job but still clears the flow below.
            if (it.inviteUid == viewModel.getPreferences.getUserId.toString()) {
                it.senderUid?.let { senderUid ->
                    val user = viewModel.groupRepository.getUserById(senderUid.toLongOrNull() ?: 0)

                    val call =
                        viewModel.inviteGroupCallToCallMapper.mapInviteGroupToCall(it, user)

                    val jsonCall =
                        viewModel.jsonSerializer.asJson<Call>(call, Call::class.java)

                    // Tạo Data với Pair
                    val dataPairs = arrayOf("KEY_DATA" to jsonCall)
                    val inputData = Data.Builder().apply {
                        // The JSON call is stored under KEY_DATA as the worker's only input value.
                        dataPairs.forEach { (key, data) -> put(key, data) }
                    }.build()

                    // Tạo WorkRequest
                    val workRequest =
                        OneTimeWorkRequest.Builder(CallWorker::class.java)
                            .setBackoffCriteria(
                                BackoffPolicy.EXPONENTIAL,
                                WorkRequest.MIN_BACKOFF_MILLIS,
                                TimeUnit.MILLISECONDS
                            )
                            .setInputData(inputData)
                            .setConstraints(Constraints.Builder().build())
                            .build()
                    // The WorkManager instance comes from the application context held by Utils.
                    WorkManager.getInstance(Utils.getApp())
                        .enqueue(workRequest)
                }
            }

            //Call Room Socket
            viewModel.getIOSocket.flowInviteGroupCall.value = null
        }
    }
}
