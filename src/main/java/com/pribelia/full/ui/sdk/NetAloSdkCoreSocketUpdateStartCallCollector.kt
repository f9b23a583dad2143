/*
 * Takes start-call events from a flow and acts only on successful results that carry a call. In
 * the foreground the call goes straight to core.handleReceiveCall. In the background the call is
 * serialized to JSON and passed as "KEY_DATA" input to a one-time CallWorker job queued through
 * WorkManager.
 */
package com.pribelia.full.ui.sdk

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkRequest
import androidx.work.impl.WorkManagerImpl
import androidx.work.workDataOf
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ResultData
import com.pribelia.full.worker.call.CallWorker
import com.pribelia.lite.entity.socket.Call
import com.pribelia.lite.util.AppUtils
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeUnit

internal class NetAloSdkCoreSocketUpdateStartCallCollector(
    private val core: NetAloSdkCore
) : FlowCollector<ResultData<Call?>> {
    override suspend fun emit(value: ResultData<Call?>) {
        // Loading and error results are dropped without logging.
        if (value !is ResultData.Success) return
        Logger.e("socketUpdateStartCall=${value.data}")
        value.data?.let {
            val context = Utils.getApp().applicationContext
            // While in the background the call is handed to CallWorker instead of being handled directly
            if (AppUtils.isAppBackground(context)) {
                // If serialization returns null, no job is queued and the call is not handled at
                // all.
                val data = core.jsonSerializer.asJson(it, Call::class.java)
                data?.let {
                    // Retries back off linearly from WorkManager's minimum delay, and the empty
                    // Constraints put no network or charging condition on the job.
                    val userWorker =
                        OneTimeWorkRequestBuilder<CallWorker>().setBackoffCriteria(
                            BackoffPolicy.LINEAR, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS
                        ).setInputData(
                            workDataOf("KEY_DATA" to data)
                        ).setConstraints(
                            Constraints.Builder().build()
                        ).build()

                    WorkManagerImpl.getInstance(Utils.getApp().applicationContext)
                        .enqueue(userWorker)
                }
            } else {
                core.handleReceiveCall(it)
            }
        }
    }
}
