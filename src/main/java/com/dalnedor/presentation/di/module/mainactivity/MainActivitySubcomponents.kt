/*
 * Registers HomeFragmentComponent as a child of any component that installs this module.
 */
package com.dalnedor.presentation.di.module.mainactivity

import dagger.Module

@Module(
    subcomponents = [
        HomeFragmentComponent::class
    ]
)
class MainActivitySubcomponents
