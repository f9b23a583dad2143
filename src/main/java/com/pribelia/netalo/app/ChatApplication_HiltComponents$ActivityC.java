/*
 * Builds the dependency graph for one activity. It is a Dagger subcomponent whose @ActivityScoped
 * bindings exist once per activity component. Hilt creates one through Builder, beneath the
 * activity-retained component, for each injected activity. That activity is then injected through
 * the matching injector interface it implements. This graph is also the parent of the fragment and
 * view components.
 */
package com.pribelia.netalo.app;

import com.pribelia.full.ui.login.LoginActivity_GeneratedInjector;
import com.pribelia.full.ui.main.calling.InComeActivity_GeneratedInjector;
import com.pribelia.full.ui.main.calling.OutComeActivity_GeneratedInjector;
import com.pribelia.full.ui.sdk.NetAloActivity_GeneratedInjector;
import com.pribelia.netalo.ui.splash.SplashActivity_GeneratedInjector;

import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Listing the fragment and view builder modules here makes those two components children of this
 * one, so they inherit every binding an activity can see.
 */
@Subcomponent(
    modules = {
      HiltWrapper_ActivityModule.class,
      ChatApplication_HiltComponents$FragmentCBuilderModule.class,
      ChatApplication_HiltComponents$ViewCBuilderModule.class,
      HiltWrapper_DefaultViewModelFactories_ActivityModule.class
    }
)
@ActivityScoped
public abstract class ChatApplication_HiltComponents$ActivityC implements LoginActivity_GeneratedInjector,
    InComeActivity_GeneratedInjector,
    OutComeActivity_GeneratedInjector,
    NetAloActivity_GeneratedInjector,
    SplashActivity_GeneratedInjector,
    ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ViewComponentManager.ViewComponentBuilderEntryPoint,
    GeneratedComponent {
  // Hilt's activity manager gets this builder through the parent's entry point, gives it the
  // activity and calls build.
  @Subcomponent.Builder
  interface Builder extends ActivityComponentBuilder {
  }
}
