/*
 * Scope annotation that gives one instance per activity-level component.
 */
package com.dalnedor.presentation.di.scopes

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
