/*
 * Extends the home tracking helpers with impression tracking and a path for blog or featured
 * content.
 */
package com.dalnedor.presentation.viewmodel.home

import android.app.Application
import com.dalnedor.data.SharedPrefsUtil
import com.dalnedor.domain.AppTrackerRepository
import com.dalnedor.domain.CaptureType
import com.dalnedor.model.tracking.ImpressionTracking

class ImpressionsBlogTrackingVM(app: Application): HomeTrackingVM(app) {

    fun trackImpressions(impressions: List<ImpressionTracking>?) {
        // A null or empty list sends nothing; otherwise the stored locale is sent along with the
        // list.
        impressions?.takeIf { it.isNotEmpty() }?.let { list ->
            val locale: Int = SharedPrefsUtil.getLocale(getApplication())
            AppTrackerRepository.trackImpressions(workManager, locale, list)
        }
    }

    fun trackBlogOrFeatured(contentType: CaptureType, url: String?, headline: String?) {
        // Blog URLs are cut only at a Blog name, and a miss leaves the URL null so nothing is
        // tracked; other types use a "featured/" path built from the headline.
        val captureUrl: String? =
            if (contentType == CaptureType.Blog)
                extractUrlAndCaptureType(url, arrayOf(CaptureType.Blog))?.first
            else composeFeaturedUrl(headline)

        trackHomeContent(captureUrl, contentType)
    }
}
