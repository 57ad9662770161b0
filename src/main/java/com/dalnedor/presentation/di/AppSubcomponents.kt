/*
 * Registers the four child components with the root graph, so AppComponent can return their
 * factories.
 */
package com.dalnedor.presentation.di

import com.dalnedor.presentation.di.module.hotels.BaseMLHComponent
import com.dalnedor.presentation.di.module.hotels.InboxActivityComponent
import com.dalnedor.presentation.di.module.mainactivity.MainActivityComponent
import com.dalnedor.presentation.di.worker.WorkerComponent
import dagger.Module

@Module(
    subcomponents = [
      MainActivityComponent::class,
      BaseMLHComponent::class,
      InboxActivityComponent::class,
      WorkerComponent::class
    ]
)
/**
 * Has no members; only its annotation matters to Dagger.
 */
class AppSubcomponents
