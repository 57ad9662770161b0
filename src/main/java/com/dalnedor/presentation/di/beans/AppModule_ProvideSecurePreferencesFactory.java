/*
 * Supplies a second SharedPreferences, the one AppModule.provideSecurePreferences builds from a
 * Context taken from the provider.
 */
package com.dalnedor.presentation.di.beans;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideSecurePreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Context> applicationContextProvider;

  private AppModule_ProvideSecurePreferencesFactory(AppModule module,
      Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Resolves the Context and asks the module again on every call; this class keeps no instance
    // of its own.
    return provideSecurePreferences(module, applicationContextProvider.get());
  }

  public static AppModule_ProvideSecurePreferencesFactory create(AppModule module,
      Provider<Context> applicationContextProvider) {
    return new AppModule_ProvideSecurePreferencesFactory(module, applicationContextProvider);
  }

  public static SharedPreferences provideSecurePreferences(AppModule instance,
      Context applicationContext) {
    // Fails with an exception if the module returns null, so a missing store shows up when it is
    // requested.
    return Preconditions.checkNotNullFromProvides(instance.provideSecurePreferences(applicationContext));
  }
}
