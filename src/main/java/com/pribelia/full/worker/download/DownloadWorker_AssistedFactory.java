/*
 * Declares a Dagger assisted factory that creates DownloadWorker instances with runtime worker
 * arguments.
 */
package com.pribelia.full.worker.download;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface DownloadWorker_AssistedFactory extends WorkerAssistedFactory<DownloadWorker> {

}
