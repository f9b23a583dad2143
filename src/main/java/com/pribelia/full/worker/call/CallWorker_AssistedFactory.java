/*
 * Declares a Dagger assisted factory that creates CallWorker instances with runtime worker
 * arguments.
 */
package com.pribelia.full.worker.call;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface CallWorker_AssistedFactory extends WorkerAssistedFactory<CallWorker> {

}
