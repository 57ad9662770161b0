/*
 * Supplies a screen with the countries of a site edition, read from the local database and
 * refreshed from the API when needed. Both load methods turn DAO Flowables into success Resources
 * and post them to countries, while fetchCountries first checks the cache and calls the API only
 * when rows are missing or the edition data expired. Each pipeline turns errors into a
 * Resource.error item through errorHandler, so observers get an error value instead of a failed
 * stream. Every subscription is tied to the view model's lifetime through disposeOnDestroy.
 */
package com.dalnedor.presentation.countries

import android.app.Application
import com.dalnedor.android.core.StreamParser
import com.dalnedor.data.retrofit.APIService
import com.dalnedor.db.DalnedorDatabase
import com.dalnedor.db.dao.SiteEditionsCountriesListDao
import com.dalnedor.db.entity.SiteEditionsCountriesListEntity
import com.dalnedor.domain.SiteEditionRepository
import com.dalnedor.presentation.SingleLiveEvent
import com.dalnedor.presentation.di.beans.NetworkModule
import com.dalnedor.presentation.flow.Resource
import com.dalnedor.presentation.flow.ResourceBuilder
import com.dalnedor.presentation.flow.error.ErrorHandler
import com.dalnedor.presentation.flow.error.RxApiErrorHandlerUtil
import com.dalnedor.presentation.viewmodel.BaseAndroidVM
import com.dalnedor.util.RxUtils
import io.reactivex.Flowable
import io.reactivex.Single

class CountriesVM(app: Application) : BaseAndroidVM(app) {
  private var errorHandler: ErrorHandler = ErrorHandler.getErrorHandler()

  /**
   * Set in init from the application-wide database instance, so it is ready before any load or
   * fetch call.
   */
  private val siteEditionsDao: SiteEditionsCountriesListDao
  private val apiService: APIService = NetworkModule.getAPIService()

  /**
   * Both load methods post here, and each call adds a subscription that keeps posting until the
   * view model is destroyed.
   */
  var countries = SingleLiveEvent<Resource<List<SiteEditionsCountriesListEntity>>>()
  var refreshEvent = SingleLiveEvent<Resource<Unit>>()
  var initCountriesEvent = SingleLiveEvent<Resource<Unit>>()

  init {
    val db = DalnedorDatabase.getInstance(getApplication<Application>())
    siteEditionsDao = db.siteEditionsCountriesListDao()
  }

  /**
   * After onErrorReturn emits its error Resource the stream completes, so later database changes
   * are no longer posted.
   */
  fun loadCountries(siteEdition: Int) {
    getCountriesSource(siteEdition)
        .onErrorReturn { Resource.error(errorHandler.handleError(it)) }
        .compose(RxUtils.applySchedulersFlowable())
        .subscribe { countries.postValue(it) }
        .disposeOnDestroy()
  }

  fun loadCountriesBySignupMode(siteEdition: Int, signupMode: Int) {
    getCountriesSourceBySignupMode(siteEdition, signupMode)
        .onErrorReturn { Resource.error(errorHandler.handleError(it)) }
        .compose(RxUtils.applySchedulersFlowable())
        .subscribe { countries.postValue(it) }
        .disposeOnDestroy()
  }

  /**
   * Posts loading on subscribe, then a single result; the DAO check's own errors also end up as
   * Resource.error.
   */
  fun fetchCountries(siteEdition: Int) {
    siteEditionsDao.checkIfCountriesExist(siteEdition)
        .flatMap {
          // Countries are refreshed from the API only when missing or when the cached edition data expired
          if (it && !SiteEditionRepository.checkIfSiteEditionRefreshExpired(getApplication<Application>())) {
            Single.just(ResourceBuilder.success())
          } else {
            getRefreshSingle()
          }
        }
        .onErrorReturn { Resource.error(errorHandler.handleError(it)) }
        .compose(RxUtils.applySchedulersSingle())
        .doOnSubscribe { initCountriesEvent.postValue(ResourceBuilder.loading()) }
        .subscribe { initCountriesEvent.postValue(it) }
        .disposeOnDestroy()
  }

  private fun getCountriesSource(siteEdition: Int): Flowable<Resource<List<SiteEditionsCountriesListEntity>>> {
    return siteEditionsDao.getCountriesBySiteEditionFlowable(siteEdition)
        .map { ResourceBuilder.success(it) }
  }

  private fun getCountriesSourceBySignupMode(siteEdition: Int, signupMode: Int): Flowable<Resource<List<SiteEditionsCountriesListEntity>>> {
    return siteEditionsDao.getCountriesBySignupModeFlowable(siteEdition, signupMode)
        .map { ResourceBuilder.success(it) }
  }

  /**
   * The response is handed to StreamParser through proceedWithOrError, and any failure becomes a
   * Resource.error value, so callers never see onError.
   */
  private fun getRefreshSingle(): Single<Resource<Unit>> {
    return apiService.getEditionConfigurations("4", "2.6")
        .compose(RxApiErrorHandlerUtil.proceedWithOrError {
          StreamParser.refreshEditionConfigurations(it)
        })
        .onErrorReturn { Resource.error(errorHandler.handleError(it)) }
  }

  /**
   * Always calls the API, skipping the cache and expiry check used by fetchCountries.
   */
  fun refresh() {
    getRefreshSingle()
        .compose(RxUtils.applySchedulersSingle())
        .subscribe { refreshEvent.postValue(it) }
        .disposeOnDestroy()
  }

}
