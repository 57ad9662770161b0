/*
 * Shows one travel deal's details in a tab: onCreateView inflates the layout and keeps its scroll
 * view, then initDealUi fills the views from the first row of a cursor. That row gives a producer
 * byline, an HTML body shown in a WebView with a stylesheet from the app's assets, and fine print.
 * initDealUi looks views up through getView(), so it must run only after onCreateView has returned
 * a view.
 */
package com.dalnedor.android.ui;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalnedor.android.R;

public class TravelDealInfoFragment extends BaseTabFragment {

	private ViewGroup parent;

	private ScrollView scrollView;

	public TravelDealInfoFragment() {

	}

	public static TravelDealInfoFragment newInstance() {
		TravelDealInfoFragment fragment = new TravelDealInfoFragment();

		return fragment;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		parent = (ViewGroup) inflater.inflate(R.layout.travel_deal_the_deal_fragment, container, false);

		super.onCreateView(inflater, container, savedInstanceState);

		scrollView = (ScrollView) parent.findViewById(R.id.svContentDealTab);

		return parent;
	}

	/**
	 * Inserts the stylesheet link right after the first "<head>"; for the wrapper built in
	 * initDealUi, "<head>" starts at 6 and has length 6, so the link goes in at index 12.
	 */
	private String addStyleDefinition(String html) {
		String searchStr = "<head>";
		int indexOfSearch = html.indexOf(searchStr);
		int searchLen = searchStr.length();

		StringBuffer buff = new StringBuffer(html);
		buff.insert(searchLen + indexOfSearch, "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/style.css\" />");
		return buff.toString();
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void initDealUi(Cursor cursor) {
		// An empty cursor leaves every view as inflated.
		if (cursor.moveToFirst()) {
			String producer = cursor.getString(cursor.getColumnIndex("travel_deal_producer"));
			if (!TextUtils.isEmpty(producer)) {
				TextView txtProducerByline = (TextView) getView().findViewById(R.id.txtProducerByline);

				String bylineInfo = getResources().getString(R.string.travel_deal_by) + " " + producer;
				txtProducerByline.setText(bylineInfo);
				txtProducerByline.setVisibility(View.VISIBLE);
			}

			String body = cursor.getString(cursor.getColumnIndex("travel_deal_body"));
			WebView bodyText = (WebView) getView().findViewById(R.id.deal_body);
			bodyText.setWebChromeClient(new WebChromeClient());

			// Wraps the stored fragment in a full document so addStyleDefinition has a head to
			// insert into.
			body = String.format("<html><head></head><body>%1$s </body></html>", body);
			// Each bold run is also wrapped in a black span, so bold text shows black whatever
			// colour the stylesheet sets.
			body = body.replace("<b>", "<b><span style=\"color:black\">");
			body = body.replace("</b>", "</span></b>");
			String bodyWithStyle = addStyleDefinition(body);

			bodyText.loadDataWithBaseURL("file:///android_asset/", bodyWithStyle, "text/html", "utf-8", "");

			String finePrint = cursor.getString(cursor.getColumnIndex("travel_deal_terms"));
			if (!TextUtils.isEmpty(finePrint)) {
				TextView txtFinePrint = (TextView) getView().findViewById(R.id.txtFinePrintContent);
				txtFinePrint.setText(finePrint);
			} else {
				// With no terms, both the heading and the content are hidden so no empty section
				// shows.
				getView().findViewById(R.id.txtFinePrintContent).setVisibility(View.GONE);
				getView().findViewById(R.id.txtFinePrintTitle).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Narrows [start, end) past whitespace at both ends; for "  ab " with 0 and 5, start becomes 2
	 * and end 4, giving "ab".
	 */
	public static CharSequence trim(CharSequence s, int start, int end) {
		while (start < end && Character.isWhitespace(s.charAt(start))) {
			start++;
		}

		while (end > start && Character.isWhitespace(s.charAt(end - 1))) {
			end--;
		}

		return s.subSequence(start, end);
	}

	@Override
	public boolean canScrollVertically(int direction) {
		// Reports false until onCreateView has set scrollView.
		return scrollView != null && scrollView.canScrollVertically(direction);
	}
}
