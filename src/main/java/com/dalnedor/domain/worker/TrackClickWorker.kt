/*
 * Runs a background job that reports one ad click. It reads the country, ad, primary flag and deal
 * type from the worker's input data, and skips the report when the ad or deal type is still at its
 * -100 default. An exception thrown by recordClick is turned by the injected ErrorHandler into an
 * error resource. That resource becomes a failed Result carrying its message; otherwise the job
 * succeeds.
 */
package com.dalnedor.domain.worker

import android.content.Context
import androidx.work.Data
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.dalnedor.android.MyApp
import com.dalnedor.android.core.ServiceManager
import com.dalnedor.presentation.flow.Resource
import com.dalnedor.presentation.flow.ResourceBuilder
import com.dalnedor.presentation.flow.error.ErrorHandler
import com.dalnedor.util.SLog
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class TrackClickWorker(context: Context, params: WorkerParameters) :
  RxWorker(context, params) {

  class TrackRecordData(
    val CountryId: Int,
    val AdId: Int,
    val IsPrimary: Boolean,
    val DealType: Int
  )

  @Inject
  lateinit var errorHandler: ErrorHandler

  override fun createWork(): Single<Result> {
    // Injection must run before the chain starts, because the onErrorReturn step reads the
    // lateinit errorHandler and would throw if it were never set.
    MyApp.getWorkerComponent(applicationContext).inject(this)
    // A missing country id falls back to 1, unlike the ad id and deal type, which fall back to
    // DEFAULT_ID.
    val keyCountryId = inputData.getInt(KEY_COUNTRY_ID, 1)
    val keyAdId = inputData.getInt(KEY_AD_ID, DEFAULT_ID)
    val keyIsPrimary = inputData.getBoolean(KEY_IS_PRIMARY, false)
    val keyDealType = inputData.getInt(KEY_DEAL_TYPE, DEFAULT_ID)

    return Single.just(
      TrackRecordData(
        CountryId = keyCountryId,
        AdId = keyAdId,
        IsPrimary = keyIsPrimary,
        DealType = keyDealType
      )
    ).flatMapCompletable {
        // The literal -100 equals DEFAULT_ID. For example, input without KEY_AD_ID gives an AdId
        // of -100, so recordClick is never called and the worker still returns success.
        if (it.AdId != -100 && it.DealType != -100)
          // fromAction defers the call until subscription, so an exception it throws becomes an
          // error signal that onErrorReturn catches.
          Completable.fromAction {
            ServiceManager.getInstance()
              .recordClick(
                it.CountryId,
                it.AdId,
                it.IsPrimary,
                it.DealType
              )
          }
        else Completable.complete()
      }
      .toSingle { ResourceBuilder.success() }
      .onErrorReturn { ResourceBuilder.error(errorHandler.handleError(it)) }
      .map {
        val errorMessage = it.errorModel?.message ?: ""
        SLog.d("AppTracker", "state of capture: ${it.status}, errorMessage: $errorMessage")
        if (it.status == Resource.Status.ERROR) {
          // The output data holds the error text under WORKER_ERROR_DESCRIPTION, and that text is
          // empty when the error model has no message.
          Result.failure(
            Data.Builder()
              .putString("WORKER_ERROR_DESCRIPTION", errorMessage)
              .build()
          )
        } else {
          Result.success()
        }
      }
  }

  companion object {
    const val KEY_COUNTRY_ID = "KEY_COUNTRY_ID"
    const val KEY_IS_PRIMARY = "KEY_IS_PRIMARY"
    const val KEY_AD_ID = "KEY_AD_ID"
    const val KEY_DEAL_TYPE = "KEY_DEAL_TYPE"
    const val DEFAULT_ID = -100
  }
}
