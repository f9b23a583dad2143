package com.pribelia.full.widget.chat_footer;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point the view-with-fragment component implements to inject ChatFooterView's fields.
 */
@OriginatingElement(
    topLevelClass = ChatFooterView.class
)
@GeneratedEntryPoint
@InstallIn(ViewWithFragmentComponent.class)
public interface ChatFooterView_GeneratedInjector {
  void injectChatFooterView(ChatFooterView chatFooterView);
}
