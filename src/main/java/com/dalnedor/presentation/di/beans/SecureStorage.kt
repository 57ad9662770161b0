/*
 * Qualifier tagging SecureStorage bindings; BINARY retention keeps it for Dagger, not runtime
 * reflection.
 */
package com.dalnedor.presentation.di.beans

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class SecureStorage
