/*
 * Supplies BaseMLHVM instances through Dagger's Factory contract. The three providers passed to
 * create are stored. Each get call pulls a current value from every provider and hands them to
 * newInstance, which calls the BaseMLHVM constructor with repository, error handler and scheduler
 * provider in that order. newInstance can also be called directly when the dependencies are
 * already at hand.
 */
package com.dalnedor.presentation.viewmodel.booking;

import com.dalnedor.domain.IBookingRepository;
import com.dalnedor.presentation.flow.BaseSchedulerProvider;
import com.dalnedor.presentation.flow.error.ErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BaseMLHVM_Factory implements Factory<BaseMLHVM> {
  private final Provider<IBookingRepository> bookingRepositoryProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<BaseSchedulerProvider> baseSchedulerProvider;

  /**
   * Private, so instances come only from create.
   */
  private BaseMLHVM_Factory(
      Provider<IBookingRepository> bookingRepositoryProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<BaseSchedulerProvider> baseSchedulerProvider) {
    this.bookingRepositoryProvider = bookingRepositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.baseSchedulerProvider = baseSchedulerProvider;
  }

  /**
   * Builds a new BaseMLHVM on every call; whether dependencies are shared between view models
   * depends on what each provider returns.
   */
  @Override
  public BaseMLHVM get() {
    return newInstance(
        bookingRepositoryProvider.get(), errorHandlerProvider.get(), baseSchedulerProvider.get());
  }

  public static BaseMLHVM_Factory create(
      Provider<IBookingRepository> bookingRepositoryProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<BaseSchedulerProvider> baseSchedulerProvider) {
    return new BaseMLHVM_Factory(
        bookingRepositoryProvider, errorHandlerProvider, baseSchedulerProvider);
  }

  public static BaseMLHVM newInstance(
      IBookingRepository bookingRepository,
      ErrorHandler errorHandler,
      BaseSchedulerProvider baseSchedulerProvider) {
    return new BaseMLHVM(bookingRepository, errorHandler, baseSchedulerProvider);
  }
}
