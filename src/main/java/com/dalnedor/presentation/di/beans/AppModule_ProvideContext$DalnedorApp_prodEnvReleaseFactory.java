/*
 * Supplies a Context to the dependency graph by taking an Application from its provider and
 * handing it to the AppModule method of the same name. create builds the factory, get resolves the
 * Application anew on each call, and the static method can also be called directly when an
 * Application is already at hand.
 */
package com.dalnedor.presentation.di.beans;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideContext$DalnedorApp_prodEnvReleaseFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  private AppModule_ProvideContext$DalnedorApp_prodEnvReleaseFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext$DalnedorApp_prodEnvRelease(module, applicationProvider.get());
  }

  public static AppModule_ProvideContext$DalnedorApp_prodEnvReleaseFactory create(
      AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_ProvideContext$DalnedorApp_prodEnvReleaseFactory(module, applicationProvider);
  }

  public static Context provideContext$DalnedorApp_prodEnvRelease(AppModule instance,
      Application application) {
    // checkNotNullFromProvides throws if the module method returns null, so a consumer never
    // receives a null Context.
    return Preconditions.checkNotNullFromProvides(instance.provideContext$DalnedorApp_prodEnvRelease(application));
  }
}
