/*
 * Adds the UpdateLocationWorker factory to a singleton-scoped Dagger map keyed by the worker's
 * class name, so a Hilt worker factory can find it by that name.
 */
package com.pribelia.full.worker.location;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = UpdateLocationWorker.class
)
public interface UpdateLocationWorker_HiltModule {
  /**
   * The key must match UpdateLocationWorker's fully qualified class name, or a lookup by that name
   * misses this factory.
   */
  @StringKey(value = "com.pribelia.full.worker.location.UpdateLocationWorker")
  @Binds
  @IntoMap
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      UpdateLocationWorker_AssistedFactory factory);
}
