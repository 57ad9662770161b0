/*
 * Activity-scoped Dagger subcomponent that injects MainActivity from its two modules and exposes
 * the factory for the nested home fragment graph.
 */
package com.dalnedor.presentation.di.module.mainactivity

import com.dalnedor.android.ui.MainActivity
import com.dalnedor.presentation.di.scopes.ActivityScope
import dagger.Subcomponent

@ActivityScope
@Subcomponent(modules = [
    MainActivitySubcomponents::class,
    MainActivityViewModelModule::class
])
interface MainActivityComponent {
    fun inject(activity: MainActivity)

    /**
     * Each create() call on this factory yields a child graph that shares this activity's scoped
     * instances.
     */
    fun homeFragmentComponent(): HomeFragmentComponent.Factory

    @Subcomponent.Factory
    interface Factory {
        fun create(): MainActivityComponent
    }
}
