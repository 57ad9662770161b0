/*
 * Forwards a WebView's navigation and error callbacks to a settable EventsListener. Both
 * shouldOverrideUrlLoading overloads pass the URL to the listener and return its answer, so the
 * listener decides whether the WebView loads the page. With no listener set, they log and return
 * false, which lets the WebView load the URL itself. Load errors go to onConnectionError when
 * there is no active network, and otherwise to onError with the WebView's description.
 */
package com.dalnedor.util.webview

import android.annotation.TargetApi
import android.net.ConnectivityManager
import android.os.Build
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class WrapperWebViewClient(private val connectivityManager: ConnectivityManager) :
        WebViewClient() {

    /**
     * True whenever any active network is reported, without checking whether it is actually
     * connected.
     */
    private val isNetworkAvailable: Boolean
        get() = connectivityManager.activeNetworkInfo != null

    @set:TargetApi(Build.VERSION_CODES.N)
    var eventsListener: EventsListener? = null

    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
    ): Boolean {
        // Copied to a local val so the null check smart-casts the mutable property.
        val eventsListener = this.eventsListener
        if (eventsListener == null) {
            Log.e(TAG, "shouldOverrideUrlLoading() eventsListener is null")
            return false
        }

        val url = request.url.toString()

        return eventsListener.onUrlHandled(url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val eventsListener = this.eventsListener
        if (eventsListener == null) {
            Log.e(TAG, "shouldOverrideUrlLoading() eventsListener is null")
            return false
        }

        return eventsListener.onUrlHandled(url)
    }

    override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
    ) {
        if (eventsListener == null) {
            Log.e(TAG, "onReceivedError() eventsListener is null")
            return
        }
        Log.e(TAG, "onReceivedError() errorCode=$errorCode failingUrl=$failingUrl")
        if (isNetworkAvailable) {
            eventsListener!!.onError(description)
        } else {
            eventsListener!!.onConnectionError()
        }
    }

    companion object {
        private val TAG = WrapperWebViewClient::class.java.name
    }
}
