/*
 * A fragment that shows one local deal's details. onCreateView inflates the layout in a loading
 * state and wires two expandable panels so their handle buttons switch labels on collapse and
 * expand. initUI(Cursor) then reads the first row, cleans up the HTML held in three columns
 * (what's included, fine print, terms), renders it, and hides any section that ends up with no
 * text; it also shows an expiry or sold-out line. initUI looks views up through getActivity() and
 * getView(), so it must run only after the view exists and the fragment is attached.
 */
package com.dalnedor.android.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.AdapterLDTextList;
import com.dalnedor.android.ui.util.ExpandablePanel;
import com.dalnedor.util.ApiLevel24;
import com.dalnedor.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class LocalDealsDealInfoFragment extends Fragment  {
	protected static final String TAG = LocalDealsDealInfoFragment.class.getSimpleName();
	private boolean mDealInfoSoldOut = false;

	/**
	 * Countdown timer kept in a field so onPause can cancel it; null means none has been set.
	 */
	private CountDownTimer chron = null;

	/**
	 * Constructor for LDDealInfo
	 */
	public LocalDealsDealInfoFragment() {
	}

	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

		// attachToRoot is false because the fragment machinery adds the returned view to the
		// container itself.
		final View v = inflater.inflate(R.layout.local_deal_dealinfo,
				container, false);

		ExpandablePanel panelfinePrint = (ExpandablePanel) v
				.findViewById(R.id.deal_fineprint_panel);
		// Fine print panel: the handle button reads seeTerms while collapsed and readless while
		// expanded.
		panelfinePrint.setOnExpandListener(new ExpandablePanel.OnExpandListener() {
			@Override
			public void onCollapse(View handle, View content) {
				((Button) handle).setText(R.string.seeTerms);
			}

			@Override
			public void onExpand(View handle, View content) {
				((Button) handle).setText(R.string.readless);
			}
		});

		ExpandablePanel panelTerms = (ExpandablePanel) v
				.findViewById(R.id.deal_termsCond_panel);

		// Terms panel: the same toggle, but its collapsed label is readmore instead of seeTerms.
		panelTerms.setOnExpandListener(new ExpandablePanel.OnExpandListener() {
			@Override
			public void onCollapse(View handle, View content) {
				((Button) handle).setText(R.string.readmore);
			}

			@Override
			public void onExpand(View handle, View content) {
				((Button) handle).setText(R.string.readless);
			}
		});

		// Starts in the loading state: the loader is visible and the content container is GONE, so
		// it takes no layout space.
		v.findViewById(R.id.local_deal_dealinfo_loader).setVisibility(View.VISIBLE);
		v.findViewById(R.id.local_deal_dealinfo_container).setVisibility(View.GONE);

		return v;
	}

	@Override
	public void onPause() {
		// The null check is needed because the timer may never have been created; cancelling stops
		// further callbacks while the fragment is paused.
		if (chron != null) {
			chron.cancel();
		}
		super.onPause();
	}


	/**
	 * Fills the deal info views from the first row of the cursor.
	 * @param c cursor holding the local deal
	 */
	public void initUI(Cursor c) {
		// Only the first row is used. On an empty cursor nothing in the UI changes and only a log
		// line is written.
		if (c.moveToFirst()){
			/* Initialize the UI */

			String whatsIncludedString = c.getString(c.getColumnIndex("local_deal_whats_included"));

			AdapterLDTextList DescrAdapter = null;
			List<String> descrStrings = null;
			// List markup is stripped entirely here, so items become plain lines. All line breaks
			// are normalized to the exact form "<br />" because the text is later split on that
			// string. Example: "<ul><li>Pizza\r\n<li>Drink" becomes "Pizza<br />Drink".
			if (!TextUtils.isEmpty(whatsIncludedString)) {
				whatsIncludedString = whatsIncludedString.replace("<ul><li>", "");
				whatsIncludedString = whatsIncludedString.replace("\r\n", "<br />");
				whatsIncludedString = whatsIncludedString.replace("<li>", "");
				whatsIncludedString = whatsIncludedString.replace("<STRONG>", "<b>");
				whatsIncludedString = whatsIncludedString.replace("</STRONG>", "</b>");

				whatsIncludedString = whatsIncludedString.replace("<strong>", "<b>");
				whatsIncludedString = whatsIncludedString.replace("</strong>", "</b>");

				whatsIncludedString = whatsIncludedString.replace("<br>",
						"<br />");

				// Every tag starting with "<p" gets an inline zero margin and padding style.
				whatsIncludedString = whatsIncludedString.replace("<p",
						" <p style='margin:0; padding:0;' ");

				// A single non-overlapping pass, so longer runs shrink only partly: six
				// consecutive breaks become two.
				whatsIncludedString = whatsIncludedString.replace("<br /><br /><br />", "<br />");


				// The last "<div" is renamed to "<span", then the final six characters ("</div>")
				// are cut. If no "<div" exists, lastIndexOf gives -1 and substring throws; that is
				// caught and logged, but the trailing "</div>" is still removed.
				if (whatsIncludedString.endsWith("</div>")){
					String exact_tag = "<div";
					int index = whatsIncludedString.lastIndexOf(exact_tag);
					try{
						whatsIncludedString = whatsIncludedString.substring(0, index)+"<span"+whatsIncludedString.substring(index + exact_tag.length(), whatsIncludedString.length());
					}catch(Exception e){
						Utils.printLogInfo("DESCR", "Something went wrong in substr");
					}
					whatsIncludedString = whatsIncludedString.substring(0, whatsIncludedString.length()-6);
				}
				// The trims run in the order div, font, br, p, and each removes at most one tag.
				// So "...</p></div>" loses both endings, while "...</div></p>" loses only "</p>".
				if (whatsIncludedString.endsWith("</font>")){
					whatsIncludedString = whatsIncludedString.substring(0, whatsIncludedString.length()-7);
				}
				if (whatsIncludedString.endsWith("<br />")){
					whatsIncludedString = whatsIncludedString.substring(0, whatsIncludedString.length()-6);
				}
				if (whatsIncludedString.endsWith("</p>")){
					whatsIncludedString = whatsIncludedString.substring(0, whatsIncludedString.length()-4);
				}

				Utils.printLogInfo("DESCRAFTER", whatsIncludedString);

				// The fromHtml result is discarded; the call only tests whether the string parses.
				// The replaceAll drops the href="#samplemenu" attributes first.
				try{
					whatsIncludedString = whatsIncludedString.replaceAll("href=\"#samplemenu\"", "");

					ApiLevel24.fromHtml(whatsIncludedString);
				}catch(Exception ex){
					// Fallback after a failed parse: the italic and bold tags are padded with
					// spaces, and the same normalization and trailing trims are repeated.
					whatsIncludedString = whatsIncludedString.replace("<i>", " <i> ");
					whatsIncludedString = whatsIncludedString.replace("</i>", " </i> ");
					whatsIncludedString = whatsIncludedString.replace("<b>", " <b> ");
					whatsIncludedString = whatsIncludedString.replace("</b>", " </b> ");

					whatsIncludedString = whatsIncludedString.replace("<br>", "<br />");
					whatsIncludedString = whatsIncludedString.replace("<p", " <p style='margin:0; padding:0;' ");

					whatsIncludedString = whatsIncludedString.replace("<br /><br /><br />", "<br />");


					if (whatsIncludedString.endsWith("</div>")){
						String exact_tag = "<div";
						int index = whatsIncludedString.lastIndexOf(exact_tag);
						try{
							whatsIncludedString = whatsIncludedString.substring(0, index)+"<span"+whatsIncludedString.substring(index + exact_tag.length(), whatsIncludedString.length());
						}catch(Exception e){
							Utils.printLogInfo("DESCR", "Something went wrong in substr");
						}
						whatsIncludedString = whatsIncludedString.substring(0, whatsIncludedString.length()-6);
					}
					if (whatsIncludedString.endsWith("</font>")){
						whatsIncludedString = whatsIncludedString.substring(0, whatsIncludedString.length()-7);
					}
					if (whatsIncludedString.endsWith("<br />")){
						whatsIncludedString = whatsIncludedString.substring(0, whatsIncludedString.length()-6);
					}
					if (whatsIncludedString.endsWith("</p>")){
						whatsIncludedString = whatsIncludedString.substring(0, whatsIncludedString.length()-4);
					}
				}

				descrStrings = new ArrayList<>();
				Utils.printLogInfo("LOCAL_DEALS", "whatsIncluded: "+whatsIncludedString);

				// Each "<br />" separated piece becomes one list row. Empty pieces are skipped, as
				// are pieces that render to empty text, such as "<b></b>". If rendering a piece
				// throws, the piece is kept.
				String[] strings = whatsIncludedString.split(
						"<br />");


				for (int i = 0; i < strings.length; i++) {
					if (!TextUtils.isEmpty(strings[i])) {
						try {
							// skip lines that render to no text
							if (TextUtils.isEmpty(ApiLevel24.fromHtml(strings[i])))
							{
								continue;
							}
						}catch (Exception ex){

						}
						Utils.printLogInfo("LOCAL_DEALS", "strings["+i+"]: "+strings[i]);
						descrStrings.add(strings[i]);
					}
				}

				// removeAllViews ensures that calling initUI again replaces the rows instead of
				// appending duplicates.
				LinearLayout llWhatsIncluded = (LinearLayout) getActivity()
						.findViewById(R.id.whatsinclude_info);
				llWhatsIncluded.removeAllViews();

				// Rows are built from descrStrings with the bullet drawable. Each row view is
				// requested with no convertView and no parent.
				DescrAdapter = new AdapterLDTextList(getActivity(), descrStrings,
						R.drawable.bullet, null);

				if (DescrAdapter.getCount() > 0) {
					// Converts dp to px as dp * density + 0.5, truncated. At density 2.0, 6dp
					// gives 12.5, which becomes 12px. Left and right padding are always 0.
					float scale = 1;
					if (getActivity() != null) {
						scale = getActivity().getResources().getDisplayMetrics().density;
					}
					int leftPadding = (int) (0 * scale + 0.5f);
					int rightPadding = leftPadding;
					int topPadding = (int) (6 * scale + 0.5f);
					int bottomPadding = topPadding;

					// The first row gets no top padding and the last row gets no bottom padding,
					// so adjacent rows are separated by 12dp in total. A single row takes the i ==
					// 0 branch and keeps its 6dp bottom padding.
					for (int i = 0; i < DescrAdapter.getCount(); i++) {
						View v = DescrAdapter.getView(i, null, null);
						if (i == 0) {
							v.setPadding(leftPadding, 0, rightPadding,
									bottomPadding);
						} else {
							if (i == DescrAdapter.getCount() - 1) {
								v.setPadding(leftPadding, topPadding,
										rightPadding, 0);
							} else {
								v.setPadding(leftPadding, topPadding,
										rightPadding, bottomPadding);
							}
						}
						llWhatsIncluded.addView(v);
					}
					llWhatsIncluded.setVisibility(View.VISIBLE);
				}
			}
			// The title, list and spacer are hidden when the column was empty (the adapter then
			// stays null) or when every piece was filtered out.
			if (TextUtils.isEmpty(whatsIncludedString) || DescrAdapter== null || DescrAdapter.getCount() <= 0) {
				TextView txtWhatsIncludedTitle = (TextView) getView()
						.findViewById(R.id.deal_whatsinclude_titleTV);
				txtWhatsIncludedTitle.setVisibility(View.GONE);
				LinearLayout llWhatsIncludedInfo = (LinearLayout) getView()
						.findViewById(R.id.whatsinclude_info);
				llWhatsIncludedInfo.setVisibility(View.GONE);

				View space1 = getView().findViewById(R.id.space1);
				space1.setVisibility(View.GONE);
			}

            /* Fine Print */
			TextView tvFinePrint = (TextView) getActivity().findViewById(
					R.id.deal_fineprintTV);


            // Unlike the what's-included text, list items here become bullet entities in a single
            // TextView. Example: "<ul><li>A<li>B" becomes "&bull;A<br />&bull;B".
            String finePrintSt = c.getString(c.getColumnIndex("local_deal_fineprint"));
            if (!TextUtils.isEmpty(finePrintSt)) {
                finePrintSt = finePrintSt.replace("<ul><li>", "&bull;");
                finePrintSt = finePrintSt.replace("\r\n", "<br />");
                finePrintSt = finePrintSt.replace("<li>", "<br />&bull;");
                finePrintSt = finePrintSt.replace("<STRONG>", "<b>");
                finePrintSt = finePrintSt.replace("</STRONG>", "</b>");
                finePrintSt = finePrintSt.replace("<strong>", "<b>");
                finePrintSt = finePrintSt.replace("</strong>", "</b>");
                finePrintSt = finePrintSt.replace("<br>", "<br />");

                finePrintSt = finePrintSt.replace("<p", " <p style='margin:0; padding:0;' ");

                finePrintSt = finePrintSt.replace("<br /><br /><br />", "<br />");
                try{
                    // If parsing throws, the tags are padded with spaces and parsed again. The
                    // second call is not wrapped, so an exception there propagates out of initUI.
                    tvFinePrint.setText(ApiLevel24.fromHtml(finePrintSt));
                }catch(Exception ex){
                    finePrintSt = finePrintSt.replace("<i>", " <i> ");
                    finePrintSt = finePrintSt.replace("</i>", " </i> ");
                    finePrintSt = finePrintSt.replace("<b>", " <b> ");
                    finePrintSt = finePrintSt.replace("</b>", " </b> ");
                    finePrintSt = finePrintSt.replace("<br>", "<br />");

                    finePrintSt = finePrintSt.replace("<p", " <p style='margin:0; padding:0;' ");

                    finePrintSt = finePrintSt.replace("<br /><br /><br />", "<br />");

                    tvFinePrint.setText(ApiLevel24.fromHtml(finePrintSt));
                }
                // Makes links in the rendered fine print respond to taps.
                tvFinePrint.setMovementMethod(LinkMovementMethod.getInstance());
            }

			// The decision rests on the text actually shown in the view, so a null column and HTML
			// that renders to nothing both hide the section.
			if (TextUtils.isEmpty(tvFinePrint.getText().toString())){
				LinearLayout llFinePrint = (LinearLayout) getView().findViewById(R.id.finePrint_info);
				llFinePrint.setVisibility(View.GONE);

				TextView txtFinePrintTitle = (TextView) getView().findViewById(R.id.deal_fineprint_titleTV);
				txtFinePrintTitle.setVisibility(View.GONE);

				View space3 = getView().findViewById(R.id.space3);
				space3.setVisibility(View.GONE);
			}

			/* Expiry/Sold Out Date */
			TextView tvExpiryDate = (TextView) getActivity().findViewById(
					R.id.dealExpire);
			// The expiry is read as epoch milliseconds. The value named yesterday holds the
			// current instant; the GMT calendar does not change getTimeInMillis.
			long expiry = c.getLong(c.getColumnIndex("local_deal_expiry_date"));

			final long yesterday = Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis();
			// An expiry at or before now shows "sold out on" with an abbreviated-month date.
			// Otherwise a selling flag of 0 shows plain "sold out", and any other value leaves the
			// view's text as it was.
			if (expiry <= yesterday) {
				String pattern = DateUtils.formatDateTime(getActivity(), expiry,
						DateUtils.FORMAT_SHOW_DATE  | DateUtils.FORMAT_ABBREV_MONTH);
				tvExpiryDate.setText(getString(R.string.sold_out_on, pattern));
			} else {
				int selling_bool = c.getInt(c.getColumnIndex("local_deal_selling_bool"));
				Utils.printLogInfo("DEALINFOSELLING", selling_bool);
				if (selling_bool  == 0){
					tvExpiryDate.setText(R.string.sold_out);
				}
			}
			
			// The expiry line is hidden whenever neither branch (nor the layout) gave it text.
			if(TextUtils.isEmpty(tvExpiryDate.getText().toString())){
				tvExpiryDate.setVisibility(View.GONE);
			}

			final TextView tvterms = (TextView) getActivity().findViewById(
					R.id.deal_termsCondTV);
			// Terms use the bullet conversion from the fine print, plus the trailing-tag trimming
			// from the what's-included text.
			String termsSt = c.getString(c.getColumnIndex("local_deal_terms_conditions"));
			if (!TextUtils.isEmpty(termsSt)) {
				termsSt = termsSt.replace("<ul><li>", "&bull;");
				termsSt = termsSt.replace("\r\n", "<br />");
				termsSt = termsSt.replace("<li>", "<br />&bull;");
				termsSt = termsSt.replace("<STRONG>", "<b>");
				termsSt = termsSt.replace("</STRONG>", "</b>");
				termsSt = termsSt.replace("<strong>", "<b>");
				termsSt = termsSt.replace("</strong>", "</b>");
				termsSt = termsSt.replace("<br>", "<br />");
				termsSt = termsSt.replace("<p", " <p style='margin:0; padding:0;' ");

				termsSt = termsSt.replace("<br /><br /><br />", "<br />");

				if (termsSt.endsWith("</div>")){
					String exact_tag = "<div";
					int index = termsSt.lastIndexOf(exact_tag);
					try{
						termsSt = termsSt.substring(0, index)+"<span"+termsSt.substring(index + exact_tag.length(), termsSt.length());
					}catch(Exception e){
						Utils.printLogInfo("DESCR", "Something went wrong in substr");
					}
					termsSt = termsSt.substring(0, termsSt.length()-6);
				}
				if (termsSt.endsWith("</font>")){
					termsSt = termsSt.substring(0, termsSt.length()-7);
				}
				if (termsSt.endsWith("<br />")){
					termsSt = termsSt.substring(0, termsSt.length()-6);
				}
				if (termsSt.endsWith("</p>")){
					termsSt = termsSt.substring(0, termsSt.length()-4);
				}

				Utils.printLogInfo("DESCRAFTER", termsSt);

				try{
					tvterms.setText(ApiLevel24.fromHtml(termsSt));
				}catch(Exception ex){
					termsSt = termsSt.replace("<i>", " <i> ");
					termsSt = termsSt.replace("</i>", " </i> ");
					termsSt = termsSt.replace("<b>", " <b> ");
					termsSt = termsSt.replace("</b>", " </b> ");
					termsSt = termsSt.replace("<br>", "<br />");

					termsSt = termsSt.replace("<p", " <p style='margin:0; padding:0;' ");

					termsSt = termsSt.replace("<br /><br /><br />", "<br />");

					if (termsSt.endsWith("</div>")){
						String exact_tag = "<div";
						int index = termsSt.lastIndexOf(exact_tag);
						try{
							termsSt = termsSt.substring(0, index)+"<span"+termsSt.substring(index + exact_tag.length(), termsSt.length());
						}catch(Exception e){
							Utils.printLogInfo("DESCR", "Something went wrong in substr");
						}
						termsSt = termsSt.substring(0, termsSt.length()-6);
					}
					if (termsSt.endsWith("</font>")){
						termsSt = termsSt.substring(0, termsSt.length()-7);
					}
					if (termsSt.endsWith("<br />")){
						termsSt = termsSt.substring(0, termsSt.length()-6);
					}
					if (termsSt.endsWith("</p>")){
						termsSt = termsSt.substring(0, termsSt.length()-4);
					}
					tvterms.setText(ApiLevel24.fromHtml(termsSt));
				}
				tvterms.setMovementMethod(LinkMovementMethod.getInstance());
			}

			// With no terms text, the panel's collapsed height is set to 200. The terms title and
			// container are hidden only if the expiry text is empty too; otherwise the section
			// stays visible.
			if (TextUtils.isEmpty(tvterms.getText().toString())) {
				ExpandablePanel pnlDealTermsCond = (ExpandablePanel) getActivity().findViewById(R.id.deal_termsCond_panel);
				pnlDealTermsCond.setCollapsedHeight(200);

				if (TextUtils.isEmpty(tvExpiryDate.getText().toString())) {
					getActivity().findViewById(R.id.deal_termsCond_titleTV)
							.setVisibility(View.GONE);
					getActivity().findViewById(R.id.termsCond_info)
							.setVisibility(View.GONE);
				} 
			}
			
			// Reads a static flag on LocalDealInfoActivity. When the deal is not sold out, the
			// scroll view gets a 5px bottom margin. The cast requires the scroll view's parent to
			// be a RelativeLayout.
			if (!LocalDealInfoActivity.mDealSoldOut) {
                RelativeLayout.LayoutParams lp;
                ScrollView svd = (ScrollView) getActivity().findViewById(R.id.scroll_view_dealinfo);
                lp = (RelativeLayout.LayoutParams) svd.getLayoutParams();
                lp.setMargins(0, 0, 0, 5);
                svd.setLayoutParams(lp);
            }

		}else{
			// Reached only when the cursor has no rows; the UI is left as it was.
			Utils.printLogInfo("DEALINFO", "Exit");
		}
	}
}
