/*
 * Dagger factory for ViewModelFactory. create wraps a provider of the map from ViewModel class to
 * ViewModel provider, and get asks that provider for the map each time it builds a factory.
 */
package com.dalnedor.presentation.di.module;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

/**
 * Dagger factory. Each get() builds a new ViewModelFactory from the creators map the provider
 * returns.
 */
public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
  /**
   * Resolved on each get call, not stored as a map, so each new factory gets whatever map the
   * provider gives at that time.
   */
  private final Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> creatorsProvider;

  /**
   * Private, so create is the only way to get a factory.
   */
  private ViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public ViewModelFactory get() {
    return newInstance(creatorsProvider.get());
  }

  public static ViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> creatorsProvider) {
    return new ViewModelFactory_Factory(creatorsProvider);
  }

  /**
   * Builds a ViewModelFactory directly from an already resolved map, without a provider.
   */
  public static ViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> creators) {
    return new ViewModelFactory(creators);
  }
}
