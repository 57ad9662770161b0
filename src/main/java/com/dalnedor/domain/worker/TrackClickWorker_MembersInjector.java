/*
 * Sets the errorHandler field of a TrackClickWorker from a Dagger provider. create builds the
 * injector, and injectMembers asks the provider for a value on each call. The static
 * injectErrorHandler lets callers set the field directly.
 */
package com.dalnedor.domain.worker;

import com.dalnedor.presentation.flow.error.ErrorHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TrackClickWorker_MembersInjector implements MembersInjector<TrackClickWorker> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  private TrackClickWorker_MembersInjector(Provider<ErrorHandler> errorHandlerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public void injectMembers(TrackClickWorker instance) {
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static MembersInjector<TrackClickWorker> create(
      Provider<ErrorHandler> errorHandlerProvider) {
    return new TrackClickWorker_MembersInjector(errorHandlerProvider);
  }

  public static void injectErrorHandler(TrackClickWorker instance, ErrorHandler errorHandler) {
    // The field is written directly, so it must be visible from this package.
    instance.errorHandler = errorHandler;
  }
}
