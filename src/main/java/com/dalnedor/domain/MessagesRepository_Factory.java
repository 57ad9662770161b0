/*
 * Supplies MessagesRepository instances to Dagger from two providers. create stores the database
 * and API service providers. Each get call asks both providers for a value and passes them to
 * newInstance, which calls the constructor, so every get yields a new repository. newInstance can
 * also be called directly with values already in hand.
 */
package com.dalnedor.domain;

import com.dalnedor.data.retrofit.APIService;
import com.dalnedor.db.DalnedorDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MessagesRepository_Factory implements Factory<MessagesRepository> {
  private final Provider<DalnedorDatabase> databaseProvider;

  private final Provider<APIService> apiServiceProvider;

  private MessagesRepository_Factory(
      Provider<DalnedorDatabase> databaseProvider,
      Provider<APIService> apiServiceProvider) {
    this.databaseProvider = databaseProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MessagesRepository get() {
    return newInstance(databaseProvider.get(), apiServiceProvider.get());
  }

  public static MessagesRepository_Factory create(
      Provider<DalnedorDatabase> databaseProvider,
      Provider<APIService> apiServiceProvider) {
    return new MessagesRepository_Factory(databaseProvider, apiServiceProvider);
  }

  public static MessagesRepository newInstance(DalnedorDatabase database, APIService apiService) {
    return new MessagesRepository(database, apiService);
  }
}
