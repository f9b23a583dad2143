/*
 * Each invocation starts a new coroutine in the view model's scope, so the caller does not wait,
 * and nothing runs once the model has been cleared.
 */
package com.pribelia.full.ui.main.calling

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Callable wrapper so the stop signal can be passed where a plain () -> Unit is expected.
 */
class PostDataReceiveStopAction(private val model: CallingViewModel) : () -> Unit {
    override fun invoke() {
        val io = model.socketRepository.getPostExecutionThread.io
        // Signal the stop of incoming data on the IO dispatcher
        model.viewModelScope.launch(io + model.handlerError) {
            model.postDataReceiveStop()
        }
    }
}
