/*
 * Fills the errorHandler field of a TrackHomeCollectionsWorker with an ErrorHandler from a Dagger
 * provider. The provider is stored by create and queried again in every injectMembers call.
 * injectErrorHandler performs the bare assignment and can be used on its own.
 */
package com.dalnedor.domain.worker;

import com.dalnedor.presentation.flow.error.ErrorHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TrackHomeCollectionsWorker_MembersInjector implements MembersInjector<TrackHomeCollectionsWorker> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  private TrackHomeCollectionsWorker_MembersInjector(
      Provider<ErrorHandler> errorHandlerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public void injectMembers(TrackHomeCollectionsWorker instance) {
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static MembersInjector<TrackHomeCollectionsWorker> create(
      Provider<ErrorHandler> errorHandlerProvider) {
    return new TrackHomeCollectionsWorker_MembersInjector(errorHandlerProvider);
  }

  public static void injectErrorHandler(TrackHomeCollectionsWorker instance,
      ErrorHandler errorHandler) {
    // Direct field assignment requires errorHandler to be non-private in the worker.
    instance.errorHandler = errorHandler;
  }
}
