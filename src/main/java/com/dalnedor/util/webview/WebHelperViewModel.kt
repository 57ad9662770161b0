/*
 * Routes deep-link URLs from a web view to the UI: handleUrl posts a recognised deep link to
 * openDeepLinkEvent and returns true, and returns false for any other URL.
 */
package com.dalnedor.util.webview

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.dalnedor.android.ui.util.DeepLinkHandler
import com.dalnedor.presentation.SingleLiveEvent

class WebHelperViewModel(app: Application) : AndroidViewModel(app) {

    val openDeepLinkEvent = SingleLiveEvent<String>()

    fun handleUrl(url: String): Boolean {
        return if (DeepLinkHandler.isDeepLink(url)) {
            openDeepLinkEvent.setValue(url)
            true
        } else {
            false
        }
    }
}
