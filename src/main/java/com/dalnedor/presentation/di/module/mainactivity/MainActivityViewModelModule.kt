/*
 * Supplies the activity graph's ViewModel map and the single factory bound over it.
 */
package com.dalnedor.presentation.di.module.mainactivity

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
abstract class MainActivityViewModelModule {
    /**
     * Adds the injected InboxMessagesVM to the ViewModel map, keyed by its class through
     * ViewModelKey.
     */
    @Binds
    @IntoMap
    @ViewModelKey(InboxMessagesVM::class)
    abstract fun provideInboxMessagesViewModel(messagesViewModel: InboxMessagesVM): ViewModel

    /**
     * ActivityScope keeps one factory per activity component, so every caller in that graph gets
     * the same instance.
     */
    @Binds
    @ActivityScope
    abstract fun provideViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory
}
