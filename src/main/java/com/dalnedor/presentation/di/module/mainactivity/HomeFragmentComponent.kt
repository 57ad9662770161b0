/*
 * Dagger subcomponent, under FragmentScope, that fills the injected fields of a HomeFragment.
 */
package com.dalnedor.presentation.di.module.mainactivity

import com.dalnedor.android.ui.HomeFragment
import com.dalnedor.presentation.di.scopes.FragmentScope
import dagger.Subcomponent

@FragmentScope
@Subcomponent
interface HomeFragmentComponent {
    fun inject(fragment: HomeFragment)

    @Subcomponent.Factory
    interface Factory {
        // Takes no arguments, so its bindings come from its parent graphs.
        fun create(): HomeFragmentComponent
    }
}
