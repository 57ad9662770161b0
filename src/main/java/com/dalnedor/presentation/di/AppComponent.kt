/*
 * Declares the application-wide singleton Dagger graph built from the listed modules plus
 * AppSubcomponents. It is created through the Factory with the Application bound as an instance,
 * so any binding can depend on it. The graph then injects MyApp and hands out factories for each
 * child component, which reach the parent's singletons.
 */
package com.dalnedor.presentation.di

import android.app.Application
import com.dalnedor.android.MyApp
import com.dalnedor.presentation.di.beans.AppModule
import com.dalnedor.presentation.di.beans.CacheModule
import com.dalnedor.presentation.di.beans.NetworkModule
import com.dalnedor.presentation.di.beans.RxSchedulersModule
import com.dalnedor.presentation.di.module.RepositoriesModule
import com.dalnedor.presentation.di.module.hotels.BaseMLHComponent
import com.dalnedor.presentation.di.module.hotels.InboxActivityComponent
import com.dalnedor.presentation.di.module.mainactivity.MainActivityComponent
import com.dalnedor.presentation.di.worker.WorkerComponent
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
      AppModule::class,
      NetworkModule::class,
      CacheModule::class,
      RxSchedulersModule::class,
      RepositoriesModule::class,
      AppSubcomponents::class
    ]
)
interface AppComponent {

  /**
   * The Application passed here becomes injectable without being provided by any module.
   */
  @Component.Factory
  interface Factory {
    fun create(@BindsInstance app: Application): AppComponent
  }

  /**
   * Fills MyApp's injected members; it must run before those members are read.
   */
  fun inject(application: MyApp)

  /**
   * Each factory method lets callers build the child component while this graph keeps ownership of
   * the shared singletons.
   */
  fun mainActivity(): MainActivityComponent.Factory

  fun worker(): WorkerComponent.Factory

  fun baseMLHComponent(): BaseMLHComponent.Factory

  fun inboxActivityComponent(): InboxActivityComponent.Factory
}
