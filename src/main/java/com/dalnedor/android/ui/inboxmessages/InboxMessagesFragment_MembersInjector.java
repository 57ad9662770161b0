/*
 * Fills the factory field of InboxMessagesFragment for Dagger. create wraps a provider, and each
 * injectMembers call pulls one ViewModelProvider.Factory from it and hands it to injectFactory,
 * which writes the field directly, so the field must stay visible to this package.
 */
package com.dalnedor.android.ui.inboxmessages;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class InboxMessagesFragment_MembersInjector
    implements MembersInjector<InboxMessagesFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private InboxMessagesFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<InboxMessagesFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new InboxMessagesFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(InboxMessagesFragment instance) {
    // A fresh get() runs on every injection; whether the same factory comes back depends on how
    // the provider is bound.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(InboxMessagesFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
