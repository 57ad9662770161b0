/*
 * Builds the ErrorHandler for the dependency graph: the Context comes from a provider and the
 * AppModule method does the construction. get passes through the static method, which other code
 * can also call directly with a Context it already holds.
 */
package com.dalnedor.presentation.di.beans;

import android.content.Context;

import com.dalnedor.presentation.flow.error.ErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideErrorHandler$DalnedorApp_prodEnvReleaseFactory implements Factory<ErrorHandler> {
  private final AppModule module;

  private final Provider<Context> applicationContextProvider;

  private AppModule_ProvideErrorHandler$DalnedorApp_prodEnvReleaseFactory(AppModule module,
      Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public ErrorHandler get() {
    // The Context provider is consulted on every call, so the handler is built from whatever
    // Context that provider yields at that moment.
    return provideErrorHandler$DalnedorApp_prodEnvRelease(module, applicationContextProvider.get());
  }

  public static AppModule_ProvideErrorHandler$DalnedorApp_prodEnvReleaseFactory create(
      AppModule module, Provider<Context> applicationContextProvider) {
    return new AppModule_ProvideErrorHandler$DalnedorApp_prodEnvReleaseFactory(module, applicationContextProvider);
  }

  public static ErrorHandler provideErrorHandler$DalnedorApp_prodEnvRelease(AppModule instance,
      Context applicationContext) {
    // Throws instead of returning null if the module yields no handler.
    return Preconditions.checkNotNullFromProvides(instance.provideErrorHandler$DalnedorApp_prodEnvRelease(applicationContext));
  }
}
