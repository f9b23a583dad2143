/*
 * Forms the root, application-wide graph: the one @Component in this tree, built with the
 * application context and holding every @Singleton binding. The network, REST, data, biometric,
 * encrypted storage and repository-listener modules feed it. It is the parent of the service and
 * activity-retained components, so every lower component can inject these objects. It also injects
 * the application class and the call notification receiver directly, because broadcast receivers
 * get no component of their own in Hilt.
 */
package com.pribelia.netalo.app;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.pribelia.full.ui.main.calling.CallNotificationActionReceiver_GeneratedInjector;
import com.pribelia.full.worker.call.CallWorker_HiltModule;
import com.pribelia.full.worker.download.DownloadMergeWorker_HiltModule;
import com.pribelia.full.worker.download.DownloadWorker_HiltModule;
import com.pribelia.full.worker.location.UpdateLocationWorker_HiltModule;
import com.pribelia.full.worker.message.MessageWorker_HiltModule;
import com.pribelia.full.worker.upload.CompressWorker_HiltModule;
import com.pribelia.full.worker.upload.MergeUploadWorker_HiltModule;
import com.pribelia.full.worker.upload.UploadWorker_HiltModule;
import com.pribelia.lite.hilt.data.DataModule;
import com.pribelia.lite.hilt.listener.CoreComponent;
import com.pribelia.lite.hilt.listener.RepositoryListenerModule;
import com.pribelia.lite.hilt.network.NetworkModule;
import com.pribelia.lite.hilt.network.RestModule;
import com.pribelia.lite.hilt.security.BiometricModule;
import com.pribelia.lite.hilt.security.EncryptedDataStoreModule;

import dagger.Component;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Each worker's HiltModule adds that worker's assisted factory to a map, and the worker factory
 * module turns that map into the factory handed to WorkManager. A worker whose module is missing
 * here falls outside that factory. The last two modules declare the service and activity-retained
 * children. Because CoreComponent is also implemented, every accessor it declares must be
 * satisfiable from these modules, or the graph fails to compile.
 */
@Component(
    modules = {
      ApplicationContextModule.class,
      HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
      RestModule.class,
      NetworkModule.class,
      DataModule.class,
      BiometricModule.class,
      RepositoryListenerModule.class,
      CallWorker_HiltModule.class,
      DownloadWorker_HiltModule.class,
      DownloadMergeWorker_HiltModule.class,
      HiltWrapper_WorkerFactoryModule.class,
      MergeUploadWorker_HiltModule.class,
      MessageWorker_HiltModule.class,
      UploadWorker_HiltModule.class,
      EncryptedDataStoreModule.class,
      CompressWorker_HiltModule.class,
      UpdateLocationWorker_HiltModule.class,
      ChatApplication_HiltComponents$ServiceCBuilderModule.class,
      ChatApplication_HiltComponents$ActivityRetainedCBuilderModule.class
    }
)
@Singleton
public abstract class ChatApplication_HiltComponents$SingletonC implements CallNotificationActionReceiver_GeneratedInjector,
    CoreComponent,
    ChatApplication_GeneratedInjector,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    SingletonComponent,
    GeneratedComponent {
}
