/*
 * Declares a Dagger assisted factory that creates MergeUploadWorker instances with runtime worker
 * arguments.
 */
package com.pribelia.full.worker.upload;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface MergeUploadWorker_AssistedFactory extends WorkerAssistedFactory<MergeUploadWorker> {

}
