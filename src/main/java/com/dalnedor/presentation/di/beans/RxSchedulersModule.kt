/*
 * Gives injected code one BaseSchedulerProvider per component, backed by SchedulerProvider, so
 * schedulers are reached only through the interface.
 */
package com.dalnedor.presentation.di.beans

import com.dalnedor.presentation.flow.BaseSchedulerProvider
import com.dalnedor.presentation.flow.SchedulerProvider
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class RxSchedulersModule {
    @Provides
    @Singleton
    fun provideScheduleProvider(): BaseSchedulerProvider =
            SchedulerProvider()
}
