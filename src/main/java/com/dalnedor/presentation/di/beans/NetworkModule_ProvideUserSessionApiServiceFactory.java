/*
 * Supplies the APIService by taking an OkHttpClient from its provider and passing it to
 * NetworkModule.provideUserSessionApiService, so the service is built on whatever client that
 * provider yields.
 */
package com.dalnedor.presentation.di.beans;

import com.dalnedor.data.retrofit.APIService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideUserSessionApiServiceFactory implements Factory<APIService> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private NetworkModule_ProvideUserSessionApiServiceFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public APIService get() {
    // The client is resolved before the module is called, so a failure building the client
    // surfaces before any service is built.
    return provideUserSessionApiService(module, clientProvider.get());
  }

  public static NetworkModule_ProvideUserSessionApiServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvideUserSessionApiServiceFactory(module, clientProvider);
  }

  public static APIService provideUserSessionApiService(NetworkModule instance, OkHttpClient client) {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideUserSessionApiService(client));
  }
}
