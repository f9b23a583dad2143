package androidx.hilt.work;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Stand-in for androidx.hilt:hilt-work's HiltWrapper_WorkerFactoryModule (hilt-work 1.0.0..1.2.0 is
 * not served by any registry, not on Maven Central), written from the committed component, which
 * lists it among its modules; the component builds the HiltWorkerFactory itself through
 * WorkerFactoryModule_ProvideFactoryFactory.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class HiltWrapper_WorkerFactoryModule {
    private HiltWrapper_WorkerFactoryModule() {
    }
}
