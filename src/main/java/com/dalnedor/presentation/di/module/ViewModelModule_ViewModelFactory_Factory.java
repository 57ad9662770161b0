/*
 * Holds a provider of the map from ViewModel class to that class's Provider, and hands the
 * resolved map to the ViewModelFactory constructor.
 */
package com.dalnedor.presentation.di.module;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new ViewModelFactory from the current creators map
 * on every get().
 */
public final class ViewModelModule_ViewModelFactory_Factory
    implements Factory<ViewModelFactory> {

  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public ViewModelModule_ViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public ViewModelFactory get() {
    // The map is resolved here rather than in the constructor, so each ViewModelFactory gets
    // whatever map the provider returns at that call.
    return new ViewModelFactory(creatorsProvider.get());
  }

  public static ViewModelModule_ViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new ViewModelModule_ViewModelFactory_Factory(creatorsProvider);
  }

  /**
   * Same construction without a provider, for a map already in hand.
   */
  public static ViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    return new ViewModelFactory(creators);
  }
}
