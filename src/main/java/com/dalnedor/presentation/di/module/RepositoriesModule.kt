/*
 * Binds each repository interface to its concrete class. Wherever IBookingRepository or
 * IMessagesRepository is requested, Dagger builds BookingRepository or MessagesRepository, with
 * one shared instance per component.
 */
package com.dalnedor.presentation.di.module

import com.dalnedor.domain.BookingRepository
import com.dalnedor.domain.IBookingRepository
import com.dalnedor.domain.IMessagesRepository
import com.dalnedor.domain.MessagesRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class RepositoriesModule {
    @Singleton
    @Binds
    abstract fun provideBookingRepository(bookingRepository: BookingRepository): IBookingRepository

    @Singleton
    @Binds
    abstract fun provideMessagesRepository(bookingRepository: MessagesRepository): IMessagesRepository
}
