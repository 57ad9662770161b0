package com.dalnedor.android.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dalnedor.android.R;
import com.dalnedor.android.databinding.RedirectToWebsiteBinding;

/**
 * Asks before leaving the app for a page of the website, e.g. the paid-membership sign-up page
 * (ServiceManager.getAppSignupUrl). Redirect opens the page of REDIRECT_URL in the browser and
 * cancel goes back; both close this screen.
 */
public class RedirectToWebsite extends BaseActivity {

    public static final String REDIRECT_URL = "com.dalnedor.android.ui.RedirectToWebsite.REDIRECT_URL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RedirectToWebsiteBinding binding = RedirectToWebsiteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.dialogTitle.setText(R.string.redirect_to_website_title);
        binding.dialogMessage.setText(R.string.redirect_to_website_message);
        binding.btnRedirect.setText(R.string.redirect_to_website_continue);

        final String url = getIntent().getStringExtra(REDIRECT_URL);
        binding.btnRedirect.setOnClickListener(v -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            finish();
        });
        binding.btnCancel.setOnClickListener(v -> finish());
    }
}
