/*
 * Hands out a WorkManager obtained from AppModule for the current Application. The factory only
 * stores the module and the Application provider; get resolves the Application each time and
 * delegates to the static method, which performs the null check.
 */
package com.dalnedor.presentation.di.beans;

import android.app.Application;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideWorkManager$DalnedorApp_prodEnvReleaseFactory implements Factory<WorkManager> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  private AppModule_ProvideWorkManager$DalnedorApp_prodEnvReleaseFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WorkManager get() {
    // Going through the static method keeps one path for the null check whether the factory or a
    // direct caller is used.
    return provideWorkManager$DalnedorApp_prodEnvRelease(module, applicationProvider.get());
  }

  public static AppModule_ProvideWorkManager$DalnedorApp_prodEnvReleaseFactory create(
      AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_ProvideWorkManager$DalnedorApp_prodEnvReleaseFactory(module, applicationProvider);
  }

  public static WorkManager provideWorkManager$DalnedorApp_prodEnvRelease(AppModule instance,
      Application application) {
    // Rejects a null WorkManager from the module with an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideWorkManager$DalnedorApp_prodEnvRelease(application));
  }
}
