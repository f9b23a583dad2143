/*
 * Declares a Dagger assisted factory that creates UploadWorker instances with runtime worker
 * arguments.
 */
package com.pribelia.full.worker.upload;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface UploadWorker_AssistedFactory extends WorkerAssistedFactory<UploadWorker> {

}
