/*
 * Fills BaseMLHActivity's factory field from a provider. injectMembers calls factoryProvider.get()
 * on each call, and injectFactory writes the field directly, so the field must not be private.
 */
package com.dalnedor.android.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BaseMLHActivity_MembersInjector implements MembersInjector<BaseMLHActivity> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private BaseMLHActivity_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public void injectMembers(BaseMLHActivity instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static MembersInjector<BaseMLHActivity> create(Provider<ViewModelProvider.Factory> factoryProvider) {
    return new BaseMLHActivity_MembersInjector(factoryProvider);
  }

  public static void injectFactory(BaseMLHActivity instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
