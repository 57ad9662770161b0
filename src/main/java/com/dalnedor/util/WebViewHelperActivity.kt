/*
 * Shows either a web address or an inbox message's HTML body in a WebView screen, launched through
 * companion helpers that pack the content into Intent extras. onCreate inflates the layout,
 * registers a back callback, gets the view model, subscribes to its deep-link event, configures
 * the WebView and then lets loadData read the extras. The WrapperWebViewClient reports link clicks
 * and errors through EventsListener only while the activity is resumed, because onResume attaches
 * this listener and onPause detaches it. Back presses first try the WebView's own history and fall
 * through to normal back handling only when navigateBack leaves backHandled false.
 */
package com.dalnedor.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.dalnedor.android.R
import com.dalnedor.android.databinding.ActivityWebViewHelperBinding
import com.dalnedor.android.ui.util.StartIntentHelper
import com.dalnedor.db.entity.InboxMessage
import com.dalnedor.util.tracking.AnalyticsUtils
import com.dalnedor.util.webview.EventsListener
import com.dalnedor.util.webview.WebHelperViewModel
import com.dalnedor.util.webview.WrapperWebViewClient
import android.widget.Toast

/*
 *  -------------------------  U S A G E  --------------------------------
 * To open content of a certain web address the method
 * openUrl(parent: Activity, url: String)
 * must be called with the url to open passed as an argument.
 * OR to open the HTML body of an inbox message the method
 * open(parent: Activity, inboxMessage: InboxMessage)
 * must be called; the message title is displayed as the toolbar title.
 * Call one of these methods and pass the Activity which requested to open this WebView,
 * and the parameters described above as well...
 *  ----------------------------------------------------------------------
 */

class WebViewHelperActivity : AppCompatActivity(), EventsListener {

    companion object {
        const val EXTRA_URL = "com.dalnedor.util.WebViewHelperActivity.EXTRA_URL"
        const val EXTRA_TITLE = "com.dalnedor.util.WebViewHelperActivity.TITLE"
        const val EXTRA_ADDITIONAL_INFO = "com.dalnedor.util.WebViewHelperActivity.INFO"
        const val EXTRA_HTML = "com.dalnedor.util.WebViewHelperActivity.EXTRA_HTML"

        /**
         * public method to open this WebViewActivity
         * @param parent - calling activity
         * @param inboxMessage - message whose title is shown in the toolbar and whose html body is shown
         */
        @JvmStatic
        fun open(parent: Activity, inboxMessage: InboxMessage) {
            // No EXTRA_URL is set, so loadData takes the HTML branch; the message ID is passed as
            // a string for analytics in onUrlHandled.
            val i = Intent(parent, WebViewHelperActivity::class.java).apply {
                action = "app.activity.action.BACK"
                putExtra(EXTRA_TITLE, inboxMessage.title)
                putExtra(EXTRA_ADDITIONAL_INFO, inboxMessage.messageID.toString())
                putExtra(EXTRA_HTML, inboxMessage.body)
            }
            parent.startActivity(i)
        }


        /**
         * public method to open this WebViewActivity
         * @param parent - calling activity
         * @param url - web url to show
         */
        @JvmStatic
        fun openUrl(parent: Activity, url: String) {
            val i = Intent(parent, WebViewHelperActivity::class.java).apply {
                action = "app.activity.action.BACK"
                // An empty title makes loadData skip setTitle, so the toolbar keeps the web_view
                // title set in onCreate.
                putExtra(EXTRA_TITLE, "")
                putExtra(EXTRA_URL, url)
            }
            parent.startActivity(i)
        }

        /**
         * Serves as the base URL for HTML content and as the fallback when the WebView has no
         * current URL, and navigateBack treats it as a page with no history to walk back through.
         */
        const val EMPTY_URL = "about:blank"
    }


    private var baseUrl: String = EMPTY_URL
    /**
     * Reset to false before each navigateBack call and set to true only when the WebView stepped
     * back.
     */
    private var backHandled = false
    private lateinit var binding: ActivityWebViewHelperBinding
    /**
     * Assigned only in loadData, which runs only when the Intent carries extras, and read by
     * onUrlHandled.
     */
    private lateinit var additionalInfo: String
    private var webViewClient: WrapperWebViewClient? = null
    private lateinit var viewModel: WebHelperViewModel

    /**
     * Logs the click with the message ID, then lets the view model decide; the returned Boolean
     * goes back to the client as whether the URL was handled here.
     */
    override fun onUrlHandled(url: String): Boolean {
        AnalyticsUtils.trackMessageWebClick(additionalInfo, url)

        return viewModel.handleUrl(url)
    }

    override fun onError(description: String) {
        showError(description)
    }

    override fun onConnectionError() {
        val errorMsg = getString(R.string.connection_error)
        showError(errorMsg)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewHelperBinding.inflate(layoutInflater)
        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A null URL, as before anything has loaded, counts as EMPTY_URL, so no history
                // step is attempted.
                val currentUrl = binding.wvHolder.url ?: EMPTY_URL

                backHandled = false
                navigateBack(currentUrl)
                if (backHandled) return

                // Disabling the callback before dispatching again lets the dispatcher reach the
                // next callback or the default finish instead of calling this one again.
                if (isEnabled) {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })

        viewModel = ViewModelProviders.of(this).get(WebHelperViewModel::class.java)

        // Must follow the viewModel assignment, since it observes the view model's LiveData with
        // this activity as lifecycle owner.
        listenDeepLink()

        setTitle(R.string.web_view)
        setSupportActionBar(findViewById(R.id.toolbar))
        val ab = supportActionBar
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setHomeButtonEnabled(true)
        }

        // initViews runs before loadData so the settings and client are in place before the first
        // page loads.
        initViews()
        if (intent.extras != null) {
            loadData()
        }
    }

    private fun listenDeepLink() {
        viewModel.openDeepLinkEvent.observe(this, Observer {
            StartIntentHelper.openDeepLinkFromHome(this, it, null)
        })
    }


    private fun provideConnectivityManager(): ConnectivityManager {
        return application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }


    private fun initViews() {
        val ws = binding.wvHolder.settings
        ws.domStorageEnabled = true
        ws.userAgentString = "AND_phone"
        ws.javaScriptEnabled = true
        binding.wvHolder.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        webViewClient = WrapperWebViewClient(provideConnectivityManager())
        binding.wvHolder.webViewClient = webViewClient!!
    }


    override fun onResume() {
        super.onResume()
        FirebaseEventsUtil.firebaseEventScreenView("/web view")
        // Non-null here because initViews assigned the client in onCreate.
        webViewClient!!.eventsListener = this
    }

    override fun onPause() {
        // Detaching the listener while paused stops the client from calling back into a paused
        // activity to track clicks or show toasts.
        webViewClient!!.eventsListener = null
        super.onPause()
    }


    private fun navigateBack(currentUrl: String) {
        SLog.d("nav", "navigateBack baseUrl $baseUrl currentUrl $currentUrl")
        if (baseUrl != currentUrl && currentUrl != EMPTY_URL) {
            if (binding.wvHolder.canGoBack()) {
                SLog.d("nav", "wvHolder!!.goBack()")
                binding.wvHolder.goBack()
                backHandled = true
                return
            }
        }
        SLog.d("nav", "onBackPressed")
    }


    private fun loadData() {

        if (!TextUtils.isEmpty(intent.getStringExtra(EXTRA_TITLE))) {
            setTitle(intent.getStringExtra(EXTRA_TITLE))
        }

        additionalInfo = intent.getStringExtra(EXTRA_ADDITIONAL_INFO) ?: ""

        if (!TextUtils.isEmpty(intent.getStringExtra(EXTRA_URL))) {
            // The elvis fallback applies only if this second read returns null.
            baseUrl = intent.getStringExtra(EXTRA_URL) ?: EMPTY_URL
            binding.wvHolder.loadUrl(baseUrl)
        }
        else if (!TextUtils.isEmpty(intent.getStringExtra(EXTRA_HTML))) {
            val html = intent.getStringExtra(EXTRA_HTML)!!


            baseUrl = EMPTY_URL

            // about:blank as base URL keeps baseUrl and the reported current URL equal, so back on
            // a message closes the activity.
            binding.wvHolder.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", "")
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Sends the toolbar Up button through the same back callback, so Up also steps
                // back through web history first.
                this.onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }


    private fun showError(msg: String) {
        // The some_error resource is formatted with msg as its argument.
        val errorMsg = getString(R.string.some_error, msg)
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show()
    }
}
