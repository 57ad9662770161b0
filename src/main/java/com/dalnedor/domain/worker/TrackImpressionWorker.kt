/*
 * Runs a background job that sends a batch of impressions. A JSON string from input data is parsed
 * with Gson into a list of ImpressionTracking. That list is passed, with the country id (default
 * 1), to trackRecordImpressions. Parsing and sending run inside one Completable, so malformed JSON
 * or a failed send both end in a failed Result carrying the ErrorHandler's message.
 */
package com.dalnedor.domain.worker

import android.content.Context
import androidx.work.Data
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalnedor.android.MyApp
import com.dalnedor.android.core.ServiceManager
import com.dalnedor.model.tracking.ImpressionTracking
import com.dalnedor.presentation.flow.Resource
import com.dalnedor.presentation.flow.ResourceBuilder
import com.dalnedor.presentation.flow.error.ErrorHandler
import com.dalnedor.util.SLog
import io.reactivex.Completable
import io.reactivex.Single
import java.lang.reflect.Type
import javax.inject.Inject

class TrackImpressionWorker(context: Context, params: WorkerParameters) :
  RxWorker(context, params) {
  @Inject
  lateinit var errorHandler: ErrorHandler
  override fun createWork(): Single<Result> {
    val component = MyApp.getWorkerComponent(applicationContext)
    component.inject(this)
    val countryId = inputData.getInt(KEY_COUNTRY_ID, 1)
    val impressionTracking = inputData.getString(KEY_IMPRESSION_TRACKING)
    return Completable.fromAction {
      // The anonymous TypeToken subclass keeps the generic element type, which a plain List class
      // reference would lose to erasure.
      val listType: Type = object : TypeToken<List<ImpressionTracking>>() {}.type
      val impressionTrackingList: List<ImpressionTracking>? = Gson().fromJson(
        impressionTracking,
        listType
      )
      // Gson returns null for null input, so when KEY_IMPRESSION_TRACKING is absent nothing is
      // sent and the worker succeeds.
      impressionTrackingList?.let {
        ServiceManager.getInstance().trackRecordImpressions(
          countryId,
          it
        )
      }
    }
      .toSingle { ResourceBuilder.success() }
      .onErrorReturn { ResourceBuilder.error(errorHandler.handleError(it)) }
      .map {
        val errorMessage = it.errorModel?.message ?: ""
        SLog.d("AppTracker", "state of capture:" + it.status + " errorMessage " + errorMessage)
        if (it.status == Resource.Status.ERROR) {
          // The error text is stored under WORKER_ERROR_DESCRIPTION, and it is empty when the
          // error model carries no message.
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
    const val KEY_IMPRESSION_TRACKING = "KEY_IMPRESSION_TRACKING"
    const val KEY_COUNTRY_ID = "KEY_COUNTRY_ID"
  }
}
