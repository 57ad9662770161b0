/*
 * Shows the device's share targets in a list and shares a deal's title and URL through the one the
 * user taps. The deal data arrives as intent extras in onCreate, and initUI wires each row click
 * to an analytics event and a share intent built by ShareUtils. If that intent targets the WeChat
 * timeline screen, the activity instead builds an SDK webpage request and sends it through the API
 * instance held by MyApp; otherwise it opens a system chooser. Either path finishes the activity.
 */
package com.dalnedor.android.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.MyShareAdapter;
import com.dalnedor.util.ShareUtils;

import java.util.List;

public class CustomShareActivity extends BaseActivity {

    private IWXAPI api;
    private ListView shareListView;

    /**
     * Extra keys the caller puts on the starting intent; both are read in onCreate.
     */
    public static final String DEAL_TITLE = "com.dalnedor.android.ui.CustomShareActivity.DEAL_TITLE";
    public static final String DEAL_URL = "com.dalnedor.android.ui.CustomShareActivity.DEAL_URL";

    private String mDealTitle;
    private String mDealUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.simple_list_activity);

        setTitle(R.string.share_title);

        // Without extras both fields stay null, and the click handler then passes a null title and
        // URL on.
        if (getIntent().getExtras() != null) {
            mDealTitle = getIntent().getExtras().getString(DEAL_TITLE, "");
            mDealUrl = getIntent().getExtras().getString(DEAL_URL, "");
        }

        shareListView = findViewById(android.R.id.list);
        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();

        FirebaseEventsUtil.firebaseEventScreenView("/custom share");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The up button closes the screen; the event is still handed to super afterwards.
        if (itemId == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initUI() {
        final List<ResolveInfo> activities = ShareUtils.showAllShareApp(getApplicationContext());
        // If ShareUtils returns null, no adapter or listener is set and the list keeps the
        // visibility its layout gives it.
        if (activities != null) {
            shareListView.setAdapter(new MyShareAdapter(getApplicationContext(), activities));
            shareListView.setOnItemClickListener((arg0, view, position, arg3) -> {
                FirebaseEventsUtil.firebaseEventShare(activities.get(position).activityInfo.name, activities.get(position).activityInfo.packageName, mDealUrl, mDealTitle);
                Intent intent = ShareUtils.share(getApplicationContext(), activities.get(position), mDealUrl, mDealTitle);
                // The intent from ShareUtils is only inspected for its target here; on the
                // timeline path it is never started.
                if (canShareMoments(intent)) {
                    shareWeChatMoments();
                } else {
                    startActivity(Intent.createChooser(intent, getString(R.string.share_title)));
                    finish();
                }
            });

            shareListView.setVisibility(View.VISIBLE);
        }
    }

    private boolean canShareMoments(final Intent intent) {
        ComponentName componentName = intent.getComponent();
        // Matches on the target's class name alone, ignoring case; an intent without an explicit
        // component gives false.
        return componentName != null && !TextUtils.isEmpty(componentName.getClassName())
                && componentName.getClassName().equalsIgnoreCase("com.tencent.mm.ui.tools.ShareToTimeLineUI");
    }

    private void shareWeChatMoments() {
        Uri uri = Uri.parse(mDealUrl);
        // The description is the title, " - ", the URL, then the formatted download-link string,
        // e.g. title "Deal" starts it with "Deal - ".
        String description = mDealTitle + " - " + uri
                + getString(R.string.download_app_link, "http://short.example/app");
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = mDealUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = mDealTitle;
        msg.description = description;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // WXSceneTimeline posts to the timeline rather than to a single chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;

        MyApp.api.sendReq(req);
        finish();
    }

    private String buildTransaction(final String type) {
        // Appends the current millisecond time to the type, so "webpage" at time 1234 gives
        // "webpage1234"; a null type gives just the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
