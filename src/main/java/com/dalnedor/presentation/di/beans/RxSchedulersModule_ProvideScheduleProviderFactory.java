/*
 * Supplies the BaseSchedulerProvider from RxSchedulersModule; with no dependencies of its own, get
 * only forwards the module to the static method.
 */
package com.dalnedor.presentation.di.beans;

import com.dalnedor.presentation.flow.BaseSchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RxSchedulersModule_ProvideScheduleProviderFactory implements Factory<BaseSchedulerProvider> {
  private final RxSchedulersModule module;

  private RxSchedulersModule_ProvideScheduleProviderFactory(RxSchedulersModule module) {
    this.module = module;
  }

  @Override
  public BaseSchedulerProvider get() {
    return provideScheduleProvider(module);
  }

  public static RxSchedulersModule_ProvideScheduleProviderFactory create(RxSchedulersModule module) {
    return new RxSchedulersModule_ProvideScheduleProviderFactory(module);
  }

  public static BaseSchedulerProvider provideScheduleProvider(RxSchedulersModule instance) {
    // Throws if the module returns null, so code that takes a scheduler provider never sees null.
    return Preconditions.checkNotNullFromProvides(instance.provideScheduleProvider());
  }
}
