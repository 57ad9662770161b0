/*
 * Turns home-screen URLs into tracking events: a URL is cut at the first capture-type name it
 * contains and queued through the shared WorkManager, but only for a user with login credentials.
 */
package com.dalnedor.presentation.viewmodel.home

import android.app.Application
import androidx.work.WorkManager
import com.dalnedor.domain.AppTrackerRepository
import com.dalnedor.domain.CaptureType
import com.dalnedor.presentation.viewmodel.BaseAndroidVM
import com.dalnedor.util.UserUtils

open class HomeTrackingVM(app: Application) : BaseAndroidVM(app) {
    protected val workManager = WorkManager.getInstance(app)

    fun trackCollection(fullUrl: String?) {
        fullUrl?.let {
            extractUrlAndCaptureType(fullUrl, CaptureType.values())
        }?.let { urlCaptureType ->
            trackHomeContent(urlCaptureType.first, urlCaptureType.second)
        }
    }

    /**
     * Types and their names are tried in array order, and the first name found past index 0 wins;
     * for example, a name "/x/" in "a.com/x/1" gives "/x/1" with that type.
     */
    protected fun extractUrlAndCaptureType(
        fullUrl: String?,
        types: Array<CaptureType>
    ): Pair<String, CaptureType>? {
        fullUrl ?: return null
        types.forEach { type ->
            type.names.forEach { s ->
                val ind = fullUrl.indexOf(s)
                if (ind > 0) {
                    return fullUrl.substring(ind) to type
                }
            }
        }
        return null
    }

    /**
     * Blank or null URLs, and users without auth credentials, are skipped with no event sent.
     */
    protected fun trackHomeContent(url: String?, captureType: CaptureType) {
        if (UserUtils.hasLoginCredentials(getApplication()).isAuthUser) {
            if (!url.isNullOrBlank()) {
                AppTrackerRepository.trackCollection(workManager, url, captureType.contentType)
            }
        }
    }

    /**
     * A null headline yields just "featured/".
     */
    protected fun composeFeaturedUrl(headline: String?): String {
        return "featured/${headline ?: ""}"
    }

}
