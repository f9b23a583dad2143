package com.pribelia.full.widget.chat_header;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point the view-with-fragment component implements to inject ChatHeaderView's fields.
 */
@OriginatingElement(
    topLevelClass = ChatHeaderView.class
)
@GeneratedEntryPoint
@InstallIn(ViewWithFragmentComponent.class)
public interface ChatHeaderView_GeneratedInjector {
  void injectChatHeaderView(ChatHeaderView chatHeaderView);
}
