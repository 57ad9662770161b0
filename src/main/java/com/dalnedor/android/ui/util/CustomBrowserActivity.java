/*
 * Displays web content in a WebView, taking a title and up to three sources from intent extras: a
 * URL, an HTML string and a file URI whose file is read as HTML. Each non-empty source is loaded
 * in that order, so a later one replaces an earlier one in the view. Back presses walk the WebView
 * history before leaving the screen.
 */
package com.dalnedor.android.ui.util;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.BaseActivity;
import com.dalnedor.util.FirebaseEventsUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class CustomBrowserActivity extends BaseActivity {
	
	public static final String EXTRA_HTML = "com.dalnedor.android.ui.CustomBrowserActivity.HTML";
	public static final String EXTRA_FILE_URI = "com.dalnedor.android.ui.CustomBrowserActivity.FILE_URI";

	public static final String URL = "com.dalnedor.android.ui.util.CustomBrowserActivity.Url";
	public static final String TITLE = "com.dalnedor.android.ui.util.CustomBrowserActivity.Title";

	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_browser);

		webView = (WebView) findViewById(R.id.wwCustomUrlLoader);
		// With no history left, the callback disables itself and re-dispatches, so the next
		// handler takes the press; left enabled, it would catch the same press again.
		getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					this.setEnabled(false);
					getOnBackPressedDispatcher().onBackPressed();
				}
			}
		});

		String title = "";
		String url = "";
		String htmlFromExtra = "";
		String fileUriFromExtra = "";

		if (getIntent().getExtras() != null) {
			title = getIntent().getExtras().getString(TITLE, "");
			url = getIntent().getExtras().getString(URL, "");
			htmlFromExtra = getIntent().getExtras().getString(EXTRA_HTML, "");
			fileUriFromExtra = getIntent().getExtras().getString(EXTRA_FILE_URI, "");
		}
		
		if(!TextUtils.isEmpty(title)){
			setTitle(title);
		}
		
		if(!TextUtils.isEmpty(url)){
			loadUrl(url);
		}
		
		if(!TextUtils.isEmpty(htmlFromExtra)){
			loadHtml(htmlFromExtra);
		}
		
		if(!TextUtils.isEmpty(fileUriFromExtra)){
			try {
				Uri uri = Uri.parse(fileUriFromExtra);
				// Only the URI's path is used. A read error is logged, and the view keeps whatever
				// loaded before.
				loadHtml(readDataFromFile(new File(uri.getPath())));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		
	}

	private void loadUrl(String url) {
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
	}
	
	private void loadHtml(String htmlContent) {
		WebSettings webViewSettings = webView.getSettings();
		// Pinch zoom is enabled, while the on-screen zoom buttons stay hidden.
		webViewSettings.setSupportZoom(true);
		webViewSettings.setBuiltInZoomControls(true);
		webViewSettings.setDisplayZoomControls(false);
		webView.loadDataWithBaseURL("fake://not/needed", htmlContent, "text/html", "utf-8", "");
	}

	private String readDataFromFile(File file) throws IOException {
		FileInputStream is = new FileInputStream(file);
		// Sizes the buffer to the whole file and decodes it with the platform default charset.
		byte[] buffer = new byte[(int) file.length()];
		is.read(buffer);
		is.close();
		return new String(buffer);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Logs a screen view on every resume, not only on first creation.
		FirebaseEventsUtil.firebaseEventScreenView("/custom browser");
	}
	
}
