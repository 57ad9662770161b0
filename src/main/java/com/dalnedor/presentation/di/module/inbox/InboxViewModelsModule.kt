/*
 * Puts InboxMessagesVM into the class-keyed ViewModel map and binds ViewModelFactory as the
 * activity-scoped ViewModelProvider.Factory. Requests for InboxMessagesVM resolve through this
 * entry, and so can requests for a superclass of it when no other entry matches first.
 */
package com.dalnedor.presentation.di.module.inbox

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dalnedor.android.ui.inboxmessages.InboxMessagesVM
import com.dalnedor.presentation.di.annotations.ViewModelKey
import com.dalnedor.presentation.di.module.ViewModelFactory
import com.dalnedor.presentation.di.scopes.ActivityScope
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class InboxViewModelsModule {
    @ActivityScope
    @Binds
    abstract fun provideViewModelFactory(factory: ViewModelFactory):
            ViewModelProvider.Factory

    @Binds
    @IntoMap
    @ViewModelKey(InboxMessagesVM::class)
    abstract fun provideInboxMessagesViewModel(viewmodel: InboxMessagesVM): ViewModel
}
