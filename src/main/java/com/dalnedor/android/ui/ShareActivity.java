package com.dalnedor.android.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.dalnedor.android.databinding.NativeWebviewBinding;

/**
 * Shows a social network page (the edition's Facebook, Twitter, Instagram or Weibo page that
 * FollowActivity picks) in a WebView. The page comes in EXTRA_URL.
 */
public class ShareActivity extends BaseActivity {

    public static final String EXTRA_URL = "com.dalnedor.android.ui.ShareActivity.URL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NativeWebviewBinding binding = NativeWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Links open inside this WebView rather than in another app.
        binding.nativeWebview.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Without a page the screen stays empty.
        if (!TextUtils.isEmpty(url)) {
            binding.nativeWebview.loadUrl(url);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
