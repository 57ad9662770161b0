/*
 * Dagger module that supplies app-wide singletons. The bound Context is the Application itself, so
 * every provider here that takes a Context works with the application context. Two
 * SharedPreferences bindings exist, and only their qualifiers tell them apart.
 */
package com.dalnedor.presentation.di.beans

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import androidx.work.WorkManager
import com.dalnedor.presentation.flow.error.ErrorDescriptionProviderImpl
import com.dalnedor.presentation.flow.error.ErrorHandler
import com.dalnedor.util.crypto.SimpleCrypto
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule {

    /**
     * The Application is returned as the Context, so whatever injects a Context gets one that
     * lives as long as the app.
     */
    @Provides
    @Singleton
    internal fun provideContext(application: Application): Context = application

    /**
     * One ErrorHandler for the app, whose descriptions are read from the application's resources.
     */
    @Provides
    @Singleton
    internal fun provideErrorHandler(applicationContext: Context): ErrorHandler =
            ErrorHandler(ErrorDescriptionProviderImpl(applicationContext.resources))

    @Provides
    @Singleton
    internal fun provideWorkManager(application: Application): WorkManager =
            WorkManager.getInstance(application)

    @Provides
    @Singleton
    @DefaultStorage
    fun provideDefaultPreferences(applicationContext: Context): SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(applicationContext)

    /**
     * The store SimpleCrypto keeps its encryption key in.
     */
    @Provides
    @Singleton
    @SecureStorage
    fun provideSecurePreferences(applicationContext: Context): SharedPreferences =
            applicationContext.getSharedPreferences(SimpleCrypto.SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE)
}
