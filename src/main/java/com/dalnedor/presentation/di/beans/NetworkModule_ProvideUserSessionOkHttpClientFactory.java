/*
 * Supplies the OkHttpClient from NetworkModule.provideUserSessionOkHttpClient; like the scheduler
 * factory it takes no other dependency, so it holds only the module.
 */
package com.dalnedor.presentation.di.beans;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideUserSessionOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private NetworkModule_ProvideUserSessionOkHttpClientFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideUserSessionOkHttpClient(module);
  }

  public static NetworkModule_ProvideUserSessionOkHttpClientFactory create(NetworkModule module) {
    return new NetworkModule_ProvideUserSessionOkHttpClientFactory(module);
  }

  public static OkHttpClient provideUserSessionOkHttpClient(NetworkModule instance) {
    // A null client from the module becomes an exception rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideUserSessionOkHttpClient());
  }
}
