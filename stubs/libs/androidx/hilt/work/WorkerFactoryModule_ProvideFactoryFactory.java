package androidx.hilt.work;

import androidx.work.ListenableWorker;

import java.util.Map;

import javax.inject.Provider;

/**
 * Stand-in for androidx.hilt:hilt-work's generated WorkerFactoryModule_ProvideFactoryFactory
 * (hilt-work 1.0.0..1.2.0 is not served by any registry, not on Maven Central), written from the
 * committed Dagger component, which calls provideFactory with the map of worker assisted factories.
 */
public final class WorkerFactoryModule_ProvideFactoryFactory {
    private WorkerFactoryModule_ProvideFactoryFactory() {
    }

    public static HiltWorkerFactory provideFactory(
            Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerFactories) {
        return new HiltWorkerFactory(workerFactories);
    }
}
