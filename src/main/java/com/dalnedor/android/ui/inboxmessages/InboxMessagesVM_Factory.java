/*
 * Builds InboxMessagesVM instances for Dagger. get resolves a MessagesRepository and an
 * Application from the two providers at call time and passes them to newInstance, which calls the
 * constructor; newInstance can also be called directly with ready-made arguments.
 */
package com.dalnedor.android.ui.inboxmessages;

import android.app.Application;

import com.dalnedor.domain.MessagesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InboxMessagesVM_Factory implements Factory<InboxMessagesVM> {
  private final Provider<MessagesRepository> messageRepositoryProvider;

  private final Provider<Application> appProvider;

  private InboxMessagesVM_Factory(Provider<MessagesRepository> messageRepositoryProvider,
      Provider<Application> appProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.appProvider = appProvider;
  }

  @Override
  public InboxMessagesVM get() {
    // Both providers are queried on every call, and newInstance always constructs, so each get()
    // yields a new view model.
    return newInstance(messageRepositoryProvider.get(), appProvider.get());
  }

  public static InboxMessagesVM_Factory create(
      Provider<MessagesRepository> messageRepositoryProvider, Provider<Application> appProvider) {
    return new InboxMessagesVM_Factory(messageRepositoryProvider, appProvider);
  }

  public static InboxMessagesVM newInstance(MessagesRepository messageRepository,
      Application app) {
    return new InboxMessagesVM(messageRepository, app);
  }
}
