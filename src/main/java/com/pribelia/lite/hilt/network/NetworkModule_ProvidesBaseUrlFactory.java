package com.pribelia.lite.hilt.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.annotation.processing.Generated;

// Generated-style Dagger factory for NetworkModule.providesBaseUrl (@BaseUrl String), kept as
// source like the rest of the Dagger code: the component calls its static providesBaseUrl().
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvidesBaseUrlFactory implements Factory<String> {
  @Override
  public String get() {
    return providesBaseUrl();
  }

  public static NetworkModule_ProvidesBaseUrlFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String providesBaseUrl() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providesBaseUrl());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_ProvidesBaseUrlFactory INSTANCE = new NetworkModule_ProvidesBaseUrlFactory();
  }
}
