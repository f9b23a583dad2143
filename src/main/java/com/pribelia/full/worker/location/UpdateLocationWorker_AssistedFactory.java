/*
 * Declares a Dagger assisted factory that creates UpdateLocationWorker instances with runtime
 * worker arguments.
 */
package com.pribelia.full.worker.location;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface UpdateLocationWorker_AssistedFactory extends WorkerAssistedFactory<UpdateLocationWorker> {

}
