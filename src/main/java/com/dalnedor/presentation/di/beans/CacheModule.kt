/*
 * Supplies the app's database to Dagger as one instance per component, obtained from
 * DalnedorDatabase.getInstance with the injected Context.
 */
package com.dalnedor.presentation.di.beans

import android.content.Context
import com.dalnedor.db.DalnedorDatabase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class CacheModule {
    @Provides
    @Singleton
    fun provideDataBase(context: Context): DalnedorDatabase = DalnedorDatabase.getInstance(context)
}
