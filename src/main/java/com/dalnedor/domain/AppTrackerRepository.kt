/*
 * Queues analytics tracking as WorkManager jobs. Each method packs its arguments into a Data
 * bundle and enqueues a one-time request for a worker class, and the request runs only when a
 * network connection exists. Impressions are serialized to JSON first and are dropped silently
 * when the payload is too large or Data rejects it. tryTrackImpressions and trackClick take a
 * nullable Context and do nothing without one. The string keys put into each Data must match the
 * keys the worker classes read.
 */
package com.dalnedor.domain

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.gson.Gson
import com.dalnedor.data.SharedPrefsUtil
import com.dalnedor.domain.worker.TrackClickWorker
import com.dalnedor.domain.worker.TrackHomeCollectionsWorker
import com.dalnedor.domain.worker.TrackImpressionWorker
import com.dalnedor.model.tracking.ImpressionTracking

object AppTrackerRepository {

    const val WORKER_ERROR_DESCRIPTION: String = "WORKER_ERROR_DESCRIPTION"
    const val TAG: String = "AppTracker"

    @JvmStatic
    fun trackCollection(workManager: WorkManager, url: String, contentType: Int) {
        // The job waits in WorkManager's queue until the device is connected, so tracking survives
        // offline periods instead of failing.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val data = Data.Builder()
            .putString("key_url", url)
            .putInt("content_type", contentType)
            .build()
        workManager.enqueue(
            OneTimeWorkRequest.Builder(TrackHomeCollectionsWorker::class.java)
                .setConstraints(constraints)
                .setInputData(data)
                .build()
        )
    }

    @JvmStatic
    fun trackImpressions(workManager: WorkManager, countryId: Int, impressions: List<ImpressionTracking>) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // The whole list goes into one string, so one large batch can exceed the limit below and
        // none of its impressions are sent.
        val impressionString = Gson().toJson(impressions)
        // Payloads at or above the size limit are not tracked
        if (impressionString.length >= 10240) {
            return
        }

        // Data.build throws IllegalStateException when the serialized bundle exceeds WorkManager's
        // byte limit. The character check above does not bound the byte size, for example with
        // multi-byte characters, so such a payload is also skipped.
        val data = try {
            Data.Builder()
                .putInt("KEY_COUNTRY_ID", countryId)
                .putString("KEY_IMPRESSION_TRACKING", impressionString)
                .build()
        } catch (e: IllegalStateException) {
            return
        }
        workManager.enqueue(
            OneTimeWorkRequest.Builder(TrackImpressionWorker::class.java)
                .setConstraints(constraints)
                .setInputData(data)
                .build()
        )
    }

    @JvmStatic
    fun tryTrackImpressions(context: Context?, impressions: List<ImpressionTracking>?) {
         // A null or empty list, or a missing Context, enqueues nothing.
         if (impressions != null && impressions.isNotEmpty() && context != null) {
             // The locale stored in SharedPrefsUtil is passed as the country id.
             trackImpressions(WorkManager.getInstance(context), SharedPrefsUtil.getLocale(context), impressions)
         }
    }

    @JvmStatic
    fun trackClick(context: Context?, countryId: Int,
                   adId: Int, isPrimary: Boolean,
                   dealType: Int) {
        if (context != null) {
            val workManager = WorkManager.getInstance(context)
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val data = Data.Builder()
                .putInt("KEY_COUNTRY_ID", countryId)
                .putInt("KEY_AD_ID", adId)
                .putBoolean("KEY_IS_PRIMARY", isPrimary)
                .putInt("KEY_DEAL_TYPE", dealType)
                .build()
            workManager.enqueue(
                OneTimeWorkRequest.Builder(TrackClickWorker::class.java)
                    .setConstraints(constraints)
                    .setInputData(data)
                    .build())
        }
    }

}
