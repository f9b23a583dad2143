/*
 * Hilt entry point installed in the singleton component. Its one method fills the application's
 * injected fields, at most once, through Hilt_ChatApplication's flag.
 */
package com.pribelia.netalo.app;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ChatApplication.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface ChatApplication_GeneratedInjector {
  /**
   * The application's base class casts the singleton component to this interface to inject fields.
   */
  void injectChatApplication(ChatApplication chatApplication);
}
