/*
 * Registers BaseMLHVM and MLHCalendarVM in the class-keyed ViewModel map that ViewModelFactory
 * searches in create(). It also exposes that factory as the ViewModelProvider.Factory.
 */
package com.dalnedor.presentation.di.module.hotels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dalnedor.presentation.di.annotations.ViewModelKey
import com.dalnedor.presentation.di.module.ViewModelFactory
import com.dalnedor.presentation.di.scopes.ActivityScope
import com.dalnedor.presentation.viewmodel.booking.BaseMLHVM
import com.dalnedor.presentation.viewmodel.booking.MLHCalendarVM
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class BaseMLHModule {
    /**
     * Scoped to the activity, so one factory instance serves every injection within a single
     * BaseMLHComponent.
     */
    @ActivityScope
    @Binds
    abstract fun provideViewModelFactory(factory: ViewModelFactory):
            ViewModelProvider.Factory

    @Binds
    @IntoMap
    @ViewModelKey(BaseMLHVM::class)
    abstract fun provideBaseMLHViewModel(viewmodel: BaseMLHVM): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MLHCalendarVM::class)
    abstract fun provideMLHCalendarVM(weatherViewModel: MLHCalendarVM): ViewModel
}
