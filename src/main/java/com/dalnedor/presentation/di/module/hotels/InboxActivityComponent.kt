/*
 * Activity-scoped subcomponent that injects both InboxMessagesActivity and InboxMessagesFragment
 * from InboxViewModelsModule. The fragment shares the activity's scoped instances only when it is
 * injected through the same component instance.
 */
package com.dalnedor.presentation.di.module.hotels

import com.dalnedor.android.ui.InboxMessagesActivity
import com.dalnedor.android.ui.inboxmessages.InboxMessagesFragment
import com.dalnedor.presentation.di.module.inbox.InboxViewModelsModule
import com.dalnedor.presentation.di.scopes.ActivityScope
import dagger.Subcomponent

@ActivityScope
@Subcomponent(modules = [InboxViewModelsModule::class])
interface InboxActivityComponent {
    fun inject(activity: InboxMessagesActivity)
    fun inject(fragment: InboxMessagesFragment)

    @Subcomponent.Factory
    interface Factory {
        fun create(): InboxActivityComponent
    }
}
