/*
 * Shows a list of social-network links whose entries depend on the country id stored under
 * "country" in the default shared preferences, which defaults to 1. initUI builds one map per row,
 * binds the maps through a SimpleAdapter with FollowSettings as view binder, and routes taps by
 * the row's label text. The Facebook, Twitter and Instagram handlers each re-read the same
 * preference, pick a profile URL for that country and open it in ShareActivity. The Weibo row
 * opens a fixed URL the same way, while the WeChat row either sends the user to the app store or
 * offers to copy a QR image to the gallery.
 */
package com.dalnedor.android.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AlertDialog;

import com.dalnedor.android.R;
import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.QRCopyToGallery;
import com.dalnedor.util.constants.WeChatConstants;
import com.dalnedor.util.tracking.AnalyticsUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class FollowActivity extends BaseActivity {

	/**
	 * Backing rows for the list adapter, each map holding a label under "tvItemName" and a
	 * drawable resource id under "tvItemIcon"; the click listener reads it by position, so it must
	 * keep the adapter's row order.
	 */
	ArrayList<HashMap<String, Object>> data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.simple_list_activity);
		this.setTitle(R.string.myaccount_about_follow);
		initUI();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		FirebaseEventsUtil.firebaseEventScreenView("/account/follow us");
	}

	private void initUI() {
		final ListView lv = (ListView) findViewById(android.R.id.list);
		lv.setItemsCanFocus(false);
		// Keys and view ids are paired by index: "tvItemName" binds to R.id.tvItemName and
		// "tvItemIcon" to R.id.tvItemIcon.
		String[] from = { "tvItemName", "tvItemIcon" };
		int[] to = { R.id.tvItemName, R.id.tvItemIcon };
		data = new ArrayList<>();

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplication());
		// Worked cases for the branches below: id 2 yields Facebook, Twitter and Instagram; id 8
		// yields Facebook only; id 6 yields Facebook and Twitter; id 12 yields Weibo and WeChat
		// and nothing else.
		int countryId = sp.getInt("country", 1);
		if (countryId != 12) {
			HashMap<String, Object> map = new HashMap<>();
			map.put("tvItemName", getString(R.string.label_facebook));
			map.put("tvItemIcon", R.drawable.facebook);
			data.add(map);

			if (countryId != 8) {
				HashMap<String, Object> map0 = new HashMap<>();
				map0.put("tvItemName", getString(R.string.label_twitter));
				map0.put("tvItemIcon", R.drawable.twitter);
				data.add(map0);
			}

			// Instagram is offered only for these four ids; every other id except 12 skips it.
			if (countryId == 1 || countryId == 2 || countryId == 3 || countryId == 9) {
				HashMap<String, Object> mapIns = new HashMap<>();
				mapIns.put("tvItemName", getString(R.string.label_instagram));
				mapIns.put("tvItemIcon", R.drawable.instagram);
				data.add(mapIns);
			}
		} else {
			HashMap<String, Object> wbMap = new HashMap<>();
			wbMap.put("tvItemName", getString(R.string.label_weibo));
			wbMap.put("tvItemIcon", R.drawable.weibo);
			data.add(wbMap);

			HashMap<String, Object> weChatMap = new HashMap<>();
			weChatMap.put("tvItemName", getString(R.string.label_wechat));
			weChatMap.put("tvItemIcon", R.drawable.wechat);
			data.add(weChatMap);
		}

		SimpleAdapter listAdapter = new SimpleAdapter(this, data, R.layout.follow_list_item, from, to);
		// FollowSettings takes over binding for both columns, so the icon is set from the resource
		// id and an empty label hides its text view.
		listAdapter.setViewBinder(new FollowSettings());
		lv.setAdapter(listAdapter);
		lv.setBackgroundColor(Color.TRANSPARENT);
		lv.setDivider(null);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The bounds check guards against a position outside the list built above.
				if (data != null && position > -1 && position < data.size()) {
					HashMap<String, Object> follow = data.get(position);
					if (follow != null) {
						String name = (String) follow.get("tvItemName");
						if (name != null) {
							// Rows are matched by their localized label, compared ignoring case,
							// rather than by position, because which rows exist and their order
							// vary with the country id.
							if (name.equalsIgnoreCase(getString(R.string.label_facebook))) {
								shareFacebook();
							} else if (name.equalsIgnoreCase(getString(R.string.label_twitter))) {
								shareTwitter();
							} else if (name.equalsIgnoreCase(getString(R.string.label_instagram))) {
								shareInstagram();
							} else if (name.equalsIgnoreCase(getString(R.string.label_weibo))) {
								AnalyticsUtils.trackTapEvent("Follow Us", "Follow Us on Weibo");
								Intent intent = new Intent(getApplication(), ShareActivity.class);
								intent.setAction("app.activity.action.BACK");
								intent.putExtra("com.dalnedor.android.ui.ShareActivity.URL", "http://weibo.cn/lvyouzu");
								startActivity(intent);
							} else if (name.equalsIgnoreCase(getString(R.string.label_wechat))) {
								AnalyticsUtils.trackTapEvent("Follow Us", "Follow Us on WeChat");
								// Without WeChat installed, the store listing is opened: the
								// market scheme is tried first and, if no activity handles it, the
								// web listing is opened instead.
								if (!WeChatConstants.isWeChatInstalled()) {
									final String appPackageName = getPackageName();
									try {
										startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.tencent.mm&hl=en")));
									} catch (ActivityNotFoundException anfe) {
										startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.tencent.mm&hl=en")));
									}
								} else {
									// With WeChat installed, a non-cancelable dialog asks before
									// copying the QR image to the gallery; the negative button
									// only closes it.
									new AlertDialog.Builder(FollowActivity.this.getActivity()).setMessage(R.string.wechat_download_qr_dialog_body).setCancelable(false)
											.setPositiveButton(R.string.Ensure, (dialogInterface, which) -> QRCopyToGallery.qrCopyToGallery(FollowActivity.this.getActivity()))
											.setNegativeButton(R.string.cancel, null).show();
								}
							}
						}
					}
				}
			}
		});
	}

	public void shareFacebook() {
		String url;
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplication());
		int countryId = sp.getInt("country", 1);
		AnalyticsUtils.trackTapEvent("Follow Us", "Like Us on Facebook");
		// Ids without a case, including the default 1, fall to the generic page; for example, id 6
		// has no case here and gets the default URL, while id 8 gets its own page.
		switch (countryId) {
		case 2:
			url = "http://m.facebook.com/dalnedorUK";
			break;
		case 3:
			url = "http://m.facebook.com/DalnedorDE";
			break;
		case 5:
			url = "http://m.facebook.com/DalnedorFrance";
			break;
		case 7:
			url = "http://m.facebook.com/DalnedorEspana";
			break;
		case 8:
			url = "http://m.facebook.com/DalnedorHK";
			break;
		case 9:
			url = "http://m.facebook.com/DalnedorJP";
			break;
		case 10:
			url = "http://m.facebook.com/DalnedorAU";
			break;
		case 13:
			url = "http://m.facebook.com/DalnedorAP";
			break;
		default:
			url = "http://m.facebook.com/dalnedor";
			break;
		}
		// Each share handler launches ShareActivity with the same action and passes the chosen URL
		// under the same extra key.
		Intent intent = new Intent(getApplication(), ShareActivity.class);
		intent.setAction("app.activity.action.BACK");
		ConfigurationUtils.printLogInfo("FOLLOW", countryId);
		intent.putExtra("com.dalnedor.android.ui.ShareActivity.URL", url);
		startActivity(intent);
	}

	public void shareTwitter() {
		String facbookUrl;
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplication());
		int countryId = sp.getInt("country", 1);
		// Ids 6 and 10 have their own handles here and unlisted ids use the default; the list
		// never offers Twitter for id 8, so its row cannot lead here.
		switch (countryId) {
			case 2:
				facbookUrl = "http://twitter.com/intent/user?screen_name=Dalnedor_UK";
				break;
			case 3:
				facbookUrl = "http://twitter.com/intent/user?screen_name=DalnedorDE";
				break;
			case 5:
				facbookUrl = "http://twitter.com/intent/user?screen_name=DalnedorFrance";
				break;
			case 6:
				facbookUrl = "http://twitter.com/intent/user?screen_name=DalnedorCanada";
				break;
			case 7:
				facbookUrl = "http://twitter.com/intent/user?screen_name=DalnedorEspana";
				break;
			case 9:
				facbookUrl = "http://twitter.com/intent/user?screen_name=Dalnedor_jp";
				break;
			case 10:
				facbookUrl = "http://twitter.com/intent/user?screen_name=DalnedorAUS";
				break;
			default:
				facbookUrl = "http://twitter.com/intent/user?screen_name=Dalnedor";
				break;
		}
		AnalyticsUtils.trackTapEvent("Follow Us", "Follow Us on Twitter");
		Intent intent = new Intent(getApplication(), ShareActivity.class);
		intent.setAction("app.activity.action.BACK");
		intent.putExtra("com.dalnedor.android.ui.ShareActivity.URL", facbookUrl);
		startActivity(intent);
	}

	public void shareInstagram() {
		String url;
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplication());
		int countryId = sp.getInt("country", 1);
		// Only 2, 3 and 9 have their own accounts; id 1, the other id that shows the Instagram
		// row, uses the default.
		switch (countryId) {
			case 2:
				url = "http://www.instagram.com/dalnedor_uk/";
				break;
			case 3:
				url = "http://www.instagram.com/dalnedor_de/";
				break;
			case 9:
				url = "http://www.instagram.com/dalnedor_japan/";
				break;
			default:
				url = "http://www.instagram.com/dalnedor/";
				break;
		}
		AnalyticsUtils.trackTapEvent("Follow Us", "Follow Us on Instagram");
		Intent intent = new Intent(getApplication(), ShareActivity.class);
		intent.setAction("app.activity.action.BACK");
		intent.putExtra("com.dalnedor.android.ui.ShareActivity.URL", url);
		startActivity(intent);
	}
}
