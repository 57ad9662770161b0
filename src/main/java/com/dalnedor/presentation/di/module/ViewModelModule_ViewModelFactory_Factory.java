package com.dalnedor.presentation.di.module;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new ViewModelModule.ViewModelFactory from the current creators map
 * on every get().
 */
public final class ViewModelModule_ViewModelFactory_Factory
    implements Factory<ViewModelModule.ViewModelFactory> {

  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public ViewModelModule_ViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public ViewModelModule.ViewModelFactory get() {
    return new ViewModelModule.ViewModelFactory(creatorsProvider.get());
  }

  public static ViewModelModule_ViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new ViewModelModule_ViewModelFactory_Factory(creatorsProvider);
  }

  /**
   * Builds from a map the caller already holds, skipping the provider.
   */
  public static ViewModelModule.ViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    return new ViewModelModule.ViewModelFactory(creators);
  }
}
