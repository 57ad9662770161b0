/*
 * Runs a background job that reports a click on a home collection. The URL and content type come
 * from input data, with the content type defaulting to 2 and a missing URL becoming empty. A blank
 * URL skips recordCollectionClick and the job still succeeds. An exception from that call is
 * mapped through the injected ErrorHandler to a failed Result whose output data holds the message.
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

class TrackHomeCollectionsWorker(context: Context, params: WorkerParameters) :
  RxWorker(context, params) {

  @Inject
  lateinit var errorHandler: ErrorHandler

  override fun createWork(): Single<Result> {
    MyApp.getWorkerComponent(applicationContext).inject(this)
    val keyContentType = inputData.getInt(KEY_CONTENT_TYPE, DEFAULT_CONTENT_TYPE)
    val keyUrl = inputData.getString(KEY_URL)

    // Turning a null URL into "" lets the single isNotBlank check cover both a missing key and a
    // whitespace-only value such as " ".
    return Single.just(keyUrl ?: "")
      .flatMapCompletable {
        if (it.isNotBlank()) {
          Completable.fromAction {
            ServiceManager.getInstance()
              .recordCollectionClick(
                keyContentType,
                it
              )
          }
        } else Completable.complete()
      }
      .toSingle { ResourceBuilder.success() }
      .onErrorReturn { ResourceBuilder.error(errorHandler.handleError(it)) }
      .map {
        val errorMessage = it.errorModel?.message ?: ""
        SLog.d("AppTracker", "state of capture:" + it.status + " errorMessage " + errorMessage)
        if (it.status == Resource.Status.ERROR) {
          // The failure data uses the same WORKER_ERROR_DESCRIPTION key as the other tracking
          // workers.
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
    const val KEY_CONTENT_TYPE = "content_type"
    const val KEY_URL = "key_url"
    const val DEFAULT_CONTENT_TYPE = 2
  }
}
