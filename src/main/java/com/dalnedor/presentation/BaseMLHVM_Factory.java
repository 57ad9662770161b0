/*
 * Dagger factory for BaseMLHVM that keeps three providers and, on each get(), pulls one value from
 * each and passes them to the BaseMLHVM constructor as repository, error handler, scheduler
 * provider.
 */
package com.dalnedor.presentation;

import com.dalnedor.domain.IBookingRepository;
import com.dalnedor.presentation.flow.BaseSchedulerProvider;
import com.dalnedor.presentation.flow.error.ErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseMLHVM_Factory implements Factory<BaseMLHVM> {
  private final Provider<IBookingRepository> bookingRepositoryProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<BaseSchedulerProvider> baseSchedulerProvider;

  public BaseMLHVM_Factory(
      Provider<IBookingRepository> bookingRepositoryProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<BaseSchedulerProvider> baseSchedulerProvider) {
    this.bookingRepositoryProvider = bookingRepositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.baseSchedulerProvider = baseSchedulerProvider;
  }

  @Override
  public BaseMLHVM get() {
    // Nothing is cached here: every get() builds a new BaseMLHVM, and whether the three arguments
    // are fresh or shared depends on how their providers are scoped.
    return new BaseMLHVM(
        bookingRepositoryProvider.get(), errorHandlerProvider.get(), baseSchedulerProvider.get());
  }

  public static BaseMLHVM_Factory create(
      Provider<IBookingRepository> bookingRepositoryProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<BaseSchedulerProvider> baseSchedulerProvider) {
    return new BaseMLHVM_Factory(
        bookingRepositoryProvider, errorHandlerProvider, baseSchedulerProvider);
  }

  /**
   * Skips the providers and builds directly from objects already resolved, in the same argument
   * order as get().
   */
  public static BaseMLHVM newInstance(
      IBookingRepository bookingRepository,
      ErrorHandler errorHandler,
      BaseSchedulerProvider baseSchedulerProvider) {
    return new BaseMLHVM(bookingRepository, errorHandler, baseSchedulerProvider);
  }
}
