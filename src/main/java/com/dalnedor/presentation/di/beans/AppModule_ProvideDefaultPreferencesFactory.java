/*
 * Supplies the default SharedPreferences by resolving a Context from its provider and passing it
 * to AppModule.provideDefaultPreferences.
 */
package com.dalnedor.presentation.di.beans;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideDefaultPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Context> applicationContextProvider;

  private AppModule_ProvideDefaultPreferencesFactory(AppModule module,
      Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Nothing is cached here: each get call resolves the Context again and invokes the module
    // method again.
    return provideDefaultPreferences(module, applicationContextProvider.get());
  }

  public static AppModule_ProvideDefaultPreferencesFactory create(AppModule module,
      Provider<Context> applicationContextProvider) {
    return new AppModule_ProvideDefaultPreferencesFactory(module, applicationContextProvider);
  }

  public static SharedPreferences provideDefaultPreferences(AppModule instance,
      Context applicationContext) {
    // A null return from the module is turned into an exception at this point rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultPreferences(applicationContext));
  }
}
