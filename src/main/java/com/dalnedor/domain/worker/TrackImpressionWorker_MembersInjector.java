/*
 * Injects an ErrorHandler into a TrackImpressionWorker. create wraps the provider, and each
 * injectMembers call fetches a value from it. The static injectErrorHandler writes it into the
 * worker's field, and callers can also use it without the provider.
 */
package com.dalnedor.domain.worker;

import com.dalnedor.presentation.flow.error.ErrorHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TrackImpressionWorker_MembersInjector implements MembersInjector<TrackImpressionWorker> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  private TrackImpressionWorker_MembersInjector(Provider<ErrorHandler> errorHandlerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public void injectMembers(TrackImpressionWorker instance) {
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static MembersInjector<TrackImpressionWorker> create(
      Provider<ErrorHandler> errorHandlerProvider) {
    return new TrackImpressionWorker_MembersInjector(errorHandlerProvider);
  }

  public static void injectErrorHandler(TrackImpressionWorker instance, ErrorHandler errorHandler) {
    // Works only while errorHandler stays accessible from this package.
    instance.errorHandler = errorHandler;
  }
}
