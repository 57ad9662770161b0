/*
 * Callbacks through which a web view client delegates URL handling and reports errors.
 */
package com.dalnedor.util.webview

interface EventsListener {
    fun onUrlHandled(url: String): Boolean
    fun onError(description: String)
    fun onConnectionError()
}
