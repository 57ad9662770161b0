/*
 * Activity-scoped subcomponent, created through its Factory, that fills BaseMLHActivity's injected
 * fields from BaseMLHModule and its parent component's bindings.
 */
package com.dalnedor.presentation.di.module.hotels

import com.dalnedor.android.ui.BaseMLHActivity
import com.dalnedor.presentation.di.scopes.ActivityScope
import dagger.Subcomponent

@ActivityScope
@Subcomponent(modules = [BaseMLHModule::class])
interface BaseMLHComponent {

    fun inject(activity: BaseMLHActivity)

    @Subcomponent.Factory
    interface Factory {
        fun create(): BaseMLHComponent
    }
}
