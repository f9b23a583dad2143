package com.pribelia.full.worker.upload;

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
    topLevelClass = UploadWorker.class
)
public interface UploadWorker_HiltModule {
  @StringKey(value = "com.pribelia.full.worker.upload.UploadWorker")
  @Binds
  @IntoMap
  WorkerAssistedFactory<? extends ListenableWorker> bind(UploadWorker_AssistedFactory factory);
}
