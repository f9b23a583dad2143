/*
 * Builds the graph for views whose context wraps a fragment, as a child of the fragment component,
 * so these views can also inject fragment-scoped objects.
 */
package com.pribelia.netalo.app;

import com.pribelia.full.widget.EmptyView_GeneratedInjector;
import com.pribelia.full.widget.chat_footer.ChatFooterView_GeneratedInjector;
import com.pribelia.full.widget.chat_header.ChatHeaderView_GeneratedInjector;

import dagger.Subcomponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The empty, footer and header views are injected here. Each must be created with a fragment's
 * context for Hilt to reach this component.
 */
@Subcomponent
@ViewScoped
public abstract class ChatApplication_HiltComponents$ViewWithFragmentC implements EmptyView_GeneratedInjector,
    ChatFooterView_GeneratedInjector,
    ChatHeaderView_GeneratedInjector,
    ViewWithFragmentComponent,
    GeneratedComponent {
  @Subcomponent.Builder
  interface Builder extends ViewWithFragmentComponentBuilder {
  }
}
