/*
 * Declares a Dagger assisted factory that creates MessageWorker instances with runtime worker
 * arguments.
 */
package com.pribelia.full.worker.message;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface MessageWorker_AssistedFactory extends WorkerAssistedFactory<MessageWorker> {

}
