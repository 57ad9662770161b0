/*
 * Provides the DalnedorDatabase by passing a Context from its provider to
 * CacheModule.provideDataBase.
 */
package com.dalnedor.presentation.di.beans;

import android.content.Context;

import com.dalnedor.db.DalnedorDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CacheModule_ProvideDataBaseFactory implements Factory<DalnedorDatabase> {
  private final CacheModule module;

  private final Provider<Context> contextProvider;

  private CacheModule_ProvideDataBaseFactory(CacheModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DalnedorDatabase get() {
    // Each get call asks the module for a database again; whether that opens a new one depends on
    // the module, not on this factory.
    return provideDataBase(module, contextProvider.get());
  }

  public static CacheModule_ProvideDataBaseFactory create(CacheModule module,
      Provider<Context> contextProvider) {
    return new CacheModule_ProvideDataBaseFactory(module, contextProvider);
  }

  public static DalnedorDatabase provideDataBase(CacheModule instance, Context context) {
    // A null database from the module causes an exception here instead of a later failure in a
    // consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideDataBase(context));
  }
}
