/*
 * Builds the graph for views whose context is the activity itself, as a child of the activity
 * component. It adds only view scope over the bindings it inherits.
 */
package com.pribelia.netalo.app;

import dagger.Subcomponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.internal.GeneratedComponent;

@Subcomponent
@ViewScoped
public abstract class ChatApplication_HiltComponents$ViewC implements ViewComponent, GeneratedComponent {
  @Subcomponent.Builder
  interface Builder extends ViewComponentBuilder {
  }
}
