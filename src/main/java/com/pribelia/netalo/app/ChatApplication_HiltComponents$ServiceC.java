/*
 * Builds the per-service graph that the two listed services are injected from, as a child of the
 * singleton component.
 */
package com.pribelia.netalo.app;

import com.pribelia.full.firebase.FirebaseService_GeneratedInjector;
import com.pribelia.full.worker.location.ForegroundOnlyLocationService_GeneratedInjector;

import dagger.Subcomponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.internal.GeneratedComponent;

/**
 * It has no modules of its own, so a service sees only singleton bindings and its own instance.
 * Activity and retained bindings are out of reach.
 */
@Subcomponent
@ServiceScoped
public abstract class ChatApplication_HiltComponents$ServiceC implements FirebaseService_GeneratedInjector,
    ForegroundOnlyLocationService_GeneratedInjector,
    ServiceComponent,
    GeneratedComponent {
  @Subcomponent.Builder
  interface Builder extends ServiceComponentBuilder {
  }
}
