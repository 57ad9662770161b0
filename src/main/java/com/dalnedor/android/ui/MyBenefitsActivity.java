package com.dalnedor.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.databinding.NativeWebviewBinding;
import com.dalnedor.model.ItemMyAccount;

/**
 * Shows the site page of a paid member's benefit (a row of My Account's benefits section) in a
 * WebView. The page path of the row is turned into the edition's site address, with the member's
 * parameters for a signed-in member (ServiceManager.getClubMemberBenefitsUrl).
 */
public class MyBenefitsActivity extends BaseActivity {

    public static final String EXTRA_TITLE = "com.dalnedor.android.ui.MyBenefitsActivity.EXTRA_TITLE";
    public static final String EXTRA_URL = "com.dalnedor.android.ui.MyBenefitsActivity.EXTRA_URL";

    /**
     * The item must have a page path (getUrl); rows without one are handled by the caller.
     */
    public static void startWithBenefitItem(Activity activity, ItemMyAccount item) {
        Intent intent = new Intent(activity, MyBenefitsActivity.class);
        intent.setAction("app.activity.action.BACK");
        intent.putExtra(EXTRA_TITLE, item.getTitle());
        intent.putExtra(EXTRA_URL, ServiceManager.getClubMemberBenefitsUrl("appmyaccount", item.getUrl()));
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NativeWebviewBinding binding = NativeWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        binding.nativeWebview.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(EXTRA_URL);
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
