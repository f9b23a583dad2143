package com.pribelia.full.ui.main.calling

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each observer gets its own coroutine because collect suspends, so called in sequence only the
 * first would ever run.
 */
internal fun OutComeActivity.startInitJobs(scope: CoroutineScope){
    scope.launch { initDataBranch1(this@startInitJobs) }
    scope.launch { initDataBranch2(this@startInitJobs) }
    scope.launch { initDataBranch3(this@startInitJobs) }
    scope.launch { initDataBranch4(this@startInitJobs) }
    scope.launch { initDataBranch5(this@startInitJobs) }
    scope.launch { observePeerDisconnected() }
    scope.launch { observeCallBusy() }
    scope.launch { observeRequestCamera() }
    scope.launch { observeActiveCamera() }
}
