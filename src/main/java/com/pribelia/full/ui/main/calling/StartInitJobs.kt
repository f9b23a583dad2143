/*
 * Starts one coroutine per observer in the given scope, so all nine run side by side and none
 * waits for another; each lasts until its observe call returns or the scope is cancelled.
 */
package com.pribelia.full.ui.main.calling

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun OutComeActivity.startInitJobs(scope: CoroutineScope){
    scope.launch { AnswerCallObserver(this@startInitJobs).observe() }
    scope.launch { PeerConnectedObserver(this@startInitJobs).observe() }
    scope.launch { DataReceiveStopObserver(this@startInitJobs).observe() }
    scope.launch { ReceivedEventObserver(this@startInitJobs).observe() }
    scope.launch { ConnectSocketObserver(this@startInitJobs).observe() }
    scope.launch { observePeerDisconnected() }
    scope.launch { observeCallBusy() }
    scope.launch { observeRequestCamera() }
    scope.launch { observeActiveCamera() }
}
