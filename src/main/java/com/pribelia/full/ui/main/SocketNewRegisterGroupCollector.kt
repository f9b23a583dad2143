/*
 * Takes each non-null Group pushed from the socket layer and converts it to a string through the
 * group repository. It waits one second, then enqueues a one-time MessageWorker job that carries
 * that string as input. Finally it clears the view model's new-register-group flow value.
 */
package com.pribelia.full.ui.main

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.impl.WorkManagerImpl
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.logger.Logger
import com.pribelia.full.worker.message.MessageWorker
import com.pribelia.lite.entity.socket.Group
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeUnit

class SocketNewRegisterGroupCollector(private val model: MainSdkViewModel) : FlowCollector<Group?> {
    override suspend fun emit(value: Group?) {
        if (value == null) {
            return
        }
        if (model.isShowLog) {
            Logger.e("socketNewRegisterGroup=$value")
        }
        // If the repository cannot map the group, nothing is queued and the flow value is left
        // untouched.
        val strGroup = model.groupRepository.mapGroupToFcm(value) ?: return
        delay(1000)
        val workManager = WorkManagerImpl.getInstance(Utils.getApp())
        val data = Data.Builder()
            .put("KEY_DATA", strGroup).build()
        val oneTimeWorkRequest =
            OneTimeWorkRequest.Builder(MessageWorker::class.java)
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR, 0, TimeUnit.MILLISECONDS
                ).apply {
                    setInputData(data)
                }.setConstraints(
                    Constraints.Builder().build()
                ).build()
        workManager.enqueue(oneTimeWorkRequest)
        // The null written here is discarded by the early return above whenever it reaches this
        // collector.
        model.getIOSocket.flowNewRegisterGroup.value = null
    }
}
