/*
 * Fills a deal-details tab from one database row: an update notice with its time shown in a zone
 * chosen by the stored country setting, the short description, a producer line, a bulleted list of
 * included items, tips, and the fine print joined with the terms. onCreateView inflates the layout
 * and keeps the scroll view, which canScrollVertically then consults. initUI must run after that,
 * while the fragment is attached, because it finds views through both the activity and the
 * fragment's own view. Most HTML fields go through string rewrites of list, bold, break and
 * paragraph tags, and if parsing throws, a second, space-padded rewrite is tried. The included,
 * tips and fine-print sections are hidden when they end up empty or fail to render.
 */
package com.dalnedor.android.ui;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.AdapterLDTextList;
import com.dalnedor.android.ui.util.ExpandablePanel;
import com.dalnedor.util.ApiLevel24;
import com.dalnedor.util.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@SuppressWarnings("deprecation")
public class LocalDealTheDealFragment extends BaseTabFragment {

    /**
     * Root of the inflated layout, kept by onCreateView.
     */
    View viewRoot;
    /**
     * The scroll view inside viewRoot; it stays null until onCreateView has run.
     */
    View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        viewRoot = inflater.inflate(R.layout.fragment_local_deal_the_deal,
                container, false);
        // Kept so canScrollVertically can ask the inner scroll view rather than the root.
        view = viewRoot.findViewById(R.id.scroll_view_deal);
        return viewRoot;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Before onCreateView has run, this returns false instead of failing.
        return view != null && view.canScrollVertically(direction);
    }

    @SuppressWarnings("WrongConstant")
    public void initUI(Cursor cursor) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());

        TextView local_deal_update_title = (TextView) (getActivity().findViewById(R.id.deal_update_title));
        TextView local_deal_update_time = (TextView) (getActivity().findViewById(R.id.deal_update_time));
        TextView local_deal_update_description = (TextView) (getActivity().findViewById(R.id.deal_update_text));

        String local_deal_update = cursor.getString(cursor.getColumnIndex("local_deal_update"));
        String local_deal_update_time_string = cursor.getString(cursor.getColumnIndex("local_deal_update_time"));
        if (!TextUtils.isEmpty(local_deal_update) ) {
            local_deal_update_title.setText("Update ");
            String updateTime="";
            if(!TextUtils.isEmpty(local_deal_update_time_string)){
                DateFormat sdf;
                TimeZone timeZone;
                // With no saved "country" value, the id falls back to 1, which gets the 12-hour US
                // pattern and the America/Chicago zone.
                int countryId=settings.getInt("country", 1);
                // Only id 1 gets a 12-hour pattern with an am/pm marker; id 3 gets 24-hour time
                // with German month names, and every other id gets 24-hour time with English month
                // names.
                if(countryId==1) {
                    sdf = new SimpleDateFormat("h:mm aa MMMM dd", Locale.US);

                }
                else if(countryId==3){
                    sdf = new SimpleDateFormat("HH:mm dd. MMMM", Locale.GERMAN);
                }
                else{
                    sdf = new SimpleDateFormat("HH:mm dd. MMMM", Locale.US);
                }
                // Ids with no case here, such as 4 or 11, take the default zone, the same one as
                // id 1.
                switch(countryId){
                    case 1:
                        timeZone = TimeZone.getTimeZone("America/Chicago");
                        break;
                    case 2:
                        timeZone = TimeZone.getTimeZone("Europe/London");
                        break;
                    case 3:
                        timeZone = TimeZone.getTimeZone("CET");
                        break;
                    case 5:
                        timeZone = TimeZone.getTimeZone("CET");
                        break;
                    case 6:
                        timeZone = TimeZone.getTimeZone("Canada/Central");
                        break;
                    case 7:
                        timeZone = TimeZone.getTimeZone("CET");
                        break;
                    case 8:
                        timeZone = TimeZone.getTimeZone("Asia/Hong_Kong");
                        break;
                    case 9:
                        timeZone = TimeZone.getTimeZone("Japan");
                        break;
                    case 10:
                        timeZone = TimeZone.getTimeZone("Australia/Adelaide");
                        break;
                    case 12:
                        timeZone = TimeZone.getTimeZone("Asia/Shanghai");
                        break;
                    default:
                        timeZone = TimeZone.getTimeZone("America/Chicago");
                        break;
                }
                sdf.setTimeZone(timeZone);
                // The stored time is read as epoch milliseconds; a value that is not a number
                // throws NumberFormatException, which is not caught here and leaves initUI.
                updateTime = sdf.format(new Date(Long.parseLong(local_deal_update_time_string)));
                // Only the US pattern emits AM/PM, so for example "3:05 PM" becomes "3:05 p.m.";
                // with the 24-hour patterns both replacements do nothing.
                updateTime = updateTime.replace("AM", "a.m.");
                updateTime = updateTime.replace("PM", "p.m.");
            }
            // When the time column is empty, updateTime is still "", so the label shows "()".
            local_deal_update_time.setText("(" + updateTime + ")");
            local_deal_update_description.setText(local_deal_update);
            LinearLayout llDeal_updateContainer = (LinearLayout) (getActivity().findViewById(R.id.ll_deal_update));
            // The update block is only ever made visible here; when there is no update text, its
            // visibility is left as the layout sets it.
            llDeal_updateContainer.setVisibility(View.VISIBLE);
        }

        String str = cursor.getString(cursor.getColumnIndex("local_deal_short_description"));
        TextView tvDesc = (TextView) (getActivity().findViewById(R.id.deal_description));
        if (!TextUtils.isEmpty(str)) {
            // The first list item gets a bullet with no break, and later items get a break before
            // the bullet: "<ul><li>A</li><li>B</li></ul>" becomes "&bull;A</li><br
            // />&bull;B</li></ul>".
            str = str.replace("<ul><li>", "&bull;");
            str = str.replace("\r\n", "<br />");
            str = str.replace("<li>", "<br />&bull;");
            str = str.replace("<STRONG>", "<b>");
            str = str.replace("</STRONG>", "</b>");
            str = str.replace("<strong>", "<b>");
            str = str.replace("</strong>", "</b>");
            str = str.replace("<br>", "<br />");

            // Every tag that begins with "<p" gets an inline style with zero margin and padding,
            // so paragraphs add no extra space.
            str = str.replace("<p"," <p style='margin:0; padding:0;' ");
            // Runs of three breaks collapse to one, matched left to right without overlap, so four
            // breaks in a row become two.
            str = str.replace("<br /><br /><br />","<br />");
            if(str.endsWith("</div>")) {
                // turn the last <div into a <span and drop the trailing </div>
                int tmpInt = str.lastIndexOf("<div");
                try {
                    // When the text has no "<div", tmpInt is -1 and substring throws; the catch
                    // only logs, and the trailing six characters are still cut on the next line.
                    str = str.substring(0, tmpInt) + "<span" + str.substring(tmpInt + "<div".length(), str.length());
                } catch (Exception ex) {
                    Utils.printLogInfo("DESCR","Something went wrong in substr");
                }
                str = str.substring(0, str.length() - 6);
            }
            // Each trailing cut runs once, in this order, so "x</p><br />" first loses "<br />"
            // and then "</p>", leaving "x".
            if(str.endsWith("</font>")) {
                str = str.substring(0, str.length() - 7);
            }
            if(str.endsWith("<br />")){
                str = str.substring(0, str.length() - 6);
            }
            if(str.endsWith("</p>")){
                str = str.substring(0, str.length() - 4);
            }
            Utils.printLogInfo("DESCRAFTER", str);

            try {
                // If parsing throws, the fallback puts spaces around i and b tags, repeats the
                // cleanup and parses again, and that second parse has no catch around it.
                tvDesc.setText(ApiLevel24.fromHtml(str));
            } catch (Exception ex) {
                str = str.replace("<i>", " <i> ");
                str = str.replace("</i>", " </i> ");
                str = str.replace("<b>", " <b> ");
                str = str.replace("</b>", " </b> ");

                str = str.replace("<br>", "<br />");

                str = str.replace("<p"," <p style='margin:0; padding:0;' ");
                str = str.replace("<br /><br /><br />","<br />");
                if(str.endsWith("</div>")) {
                    int tmpInt = str.lastIndexOf("<div");
                    try {
                        str = str.substring(0, tmpInt) + "<span" + str.substring(tmpInt + "<div".length(), str.length());
                    } catch (Exception ex2) {
                        Utils.printLogInfo("DESCR","Something went wrong in substr");
                    }
                    str = str.substring(0, str.length() - 6);
                }
                if(str.endsWith("</font>")) {
                    str = str.substring(0, str.length() - 7);
                }
                if(str.endsWith("<br />")){
                    str = str.substring(0, str.length() - 6);
                }
                if(str.endsWith("</p>")){
                    str = str.substring(0, str.length() - 4);
                }
                tvDesc.setText(ApiLevel24.fromHtml(str));
            }
            // Lets links in the rendered description respond to taps.
            tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
        }

        TextView deaProducer=(TextView) getActivity().findViewById(R.id.deal_producer_local);
        String producer = cursor.getString(cursor.getColumnIndex("local_deal_producer"));
        // The producer line is hidden when the value is empty or contains either of the two marker
        // words; otherwise it shows the "by" string, a space, and the producer.
        if (TextUtils.isEmpty(producer) || producer.contains("DALNEDOR") || producer.contains("STAFF"))
            deaProducer.setVisibility(View.GONE);
        else
            deaProducer.setText(getString(R.string.by)+" " + cursor.getString(cursor.getColumnIndex("local_deal_producer")));


        // =================================================================== Whats include
        String deal_whats_include = cursor.getString(cursor.getColumnIndex("local_deal_whats_included"));
        // Only used to point in-page "#samplemenu" links at a real address.
        String special_menu_url = cursor.getString(cursor.getColumnIndex("local_deal_special_menu_url"));
        // Stays null when there is no included text, and the hiding check further down relies on
        // that.
        AdapterLDTextList adapter=null;
        if (!TextUtils.isEmpty(deal_whats_include)) {
            // Unlike the description, list tags are removed here without adding bullets, because
            // each row gets its bullet from the adapter's drawable.
            deal_whats_include = deal_whats_include.replace("<ul><li>", "");
            deal_whats_include = deal_whats_include.replace("\r\n", "<br />");
            deal_whats_include = deal_whats_include.replace("<li>", "");
            deal_whats_include = deal_whats_include.replace("<STRONG>", "<b>");
            deal_whats_include = deal_whats_include.replace("</STRONG>", "</b>");
            deal_whats_include = deal_whats_include.replace("<strong>", "<b>");
            deal_whats_include = deal_whats_include.replace("</strong>", "</b>");
            deal_whats_include = deal_whats_include.replace("<br>", "<br />");
            deal_whats_include = deal_whats_include.replace("<p"," <p style='margin:0; padding:0;' ");
            deal_whats_include = deal_whats_include.replace("<br /><br /><br />","<br />");
            if(deal_whats_include.endsWith("</div>")) {
                int tmpInt = deal_whats_include.lastIndexOf("<div");
                try {
                deal_whats_include = deal_whats_include.substring(0, tmpInt) + "<span" + deal_whats_include.substring(tmpInt + "<div".length(), deal_whats_include.length());
                } catch (Exception ex) {
                  Utils.printLogInfo("DESCR","Something went wrong in substr");
                }
                deal_whats_include = deal_whats_include.substring(0, deal_whats_include.length() - 6);
            }
            if(deal_whats_include.endsWith("</font>")) {
                deal_whats_include = deal_whats_include.substring(0, deal_whats_include.length() - 7);
            }
            if(deal_whats_include.endsWith("<br />")){
                deal_whats_include = deal_whats_include.substring(0, deal_whats_include.length() - 6);
            }
            if(deal_whats_include.endsWith("</p>")){
                deal_whats_include = deal_whats_include.substring(0, deal_whats_include.length() - 4);
            }
            Utils.printLogInfo("DESCRAFTER", deal_whats_include);


                try {
                    // The literal #samplemenu href is swapped for the special menu URL only when
                    // that URL is present; otherwise the anchor stays as it is.
                    if(deal_whats_include.contains("href=\"#samplemenu\"")){
                        if(!TextUtils.isEmpty(special_menu_url)){
                            deal_whats_include = deal_whats_include.replaceAll("href=\"#samplemenu\"", "href=\"".concat(special_menu_url).concat("\""));
                        }
                    }
                    // The parsed result is thrown away; this call only tests whether parsing
                    // throws, and if it does, the text goes through the space-padding fallback
                    // before it is split.
                    ApiLevel24.fromHtml(deal_whats_include);
                } catch (Exception ex) {
                    deal_whats_include = deal_whats_include.replace("<i>", " <i> ");
                    deal_whats_include = deal_whats_include.replace("</i>", " </i> ");
                    deal_whats_include = deal_whats_include.replace("<b>", " <b> ");
                    deal_whats_include = deal_whats_include.replace("</b>", " </b> ");
                    deal_whats_include = deal_whats_include.replace("<br>", "<br />");
                    deal_whats_include = deal_whats_include.replace("<p"," <p style='margin:0; padding:0;' ");
                    deal_whats_include = deal_whats_include.replace("<br /><br /><br />","<br />");
                    if(deal_whats_include.endsWith("</div>")) {
                        int tmpInt = deal_whats_include.lastIndexOf("<div");
                        try {
                            deal_whats_include = deal_whats_include.substring(0, tmpInt) + "<span" + deal_whats_include.substring(tmpInt + "<div".length(), deal_whats_include.length());
                        } catch (Exception ex2) {
                            Utils.printLogInfo("DESCR","Something went wrong in substr");
                        }
                        deal_whats_include = deal_whats_include.substring(0, deal_whats_include.length() - 6);
                    }
                    if(deal_whats_include.endsWith("</font>")) {
                        deal_whats_include = deal_whats_include.substring(0, deal_whats_include.length() - 7);
                    }
                    if(deal_whats_include.endsWith("<br />")){
                        deal_whats_include = deal_whats_include.substring(0, deal_whats_include.length() - 6);
                    }
                    if(deal_whats_include.endsWith("</p>")){
                        deal_whats_include = deal_whats_include.substring(0, deal_whats_include.length() - 4);
                    }
                }

            List<String> tagValues = null;
            tagValues = new ArrayList<String>();
            Utils.printLogInfo("LOCAL_DEALS", "whatsIncluded: " + deal_whats_include);
            // Items come from breaks only: for example "A\r\nB" became "A<br />B" above and splits
            // into "A" and "B".
            String[] strings = deal_whats_include.split("<br />");
            for (int iItem = 0; iItem < strings.length; iItem++) {
                if (!TextUtils.isEmpty(strings[iItem])) {
                    try {
                        // Pieces that render to no visible text, such as a stray "</li>", are
                        // dropped; a piece whose parse throws is kept as raw text.
                        if(!TextUtils.isEmpty(ApiLevel24.fromHtml(strings[iItem]))) {
                            Utils.printLogInfo("LOCAL_DEALS", "strings[" + iItem + "]: " + strings[iItem]);
                            tagValues.add(strings[iItem]);
                        }
                    }catch (Exception ex3) {
                        Utils.printLogInfo("LOCAL_DEALS", "strings[" + iItem + "]: " + strings[iItem]);
                        tagValues.add(strings[iItem]);
                    }
                }
            }
            LinearLayout llDealInfoContainer = (LinearLayout) (getActivity().findViewById(R.id.whatsinclude_info));
            // Clears rows from earlier calls so that calling initUI again does not add the items
            // twice.
            llDealInfoContainer.removeAllViews();
            adapter = new AdapterLDTextList(getActivity(), tagValues, R.drawable.bullet, null);
            if (adapter.getCount() > 0) {
                // Falls back to a density of 1 when the activity is gone, so the padding is then
                // read as plain pixels.
                float dip = getActivity()!=null?getActivity().getResources().getDisplayMetrics().density:1;
                int leftRightPadding = (int) ((0 * dip) + 0.5f);
                // Rounds 6dp to whole pixels: at density 2.0 this gives (int)(12 + 0.5) = 12, and
                // the side padding always works out to 0.
                int topPading = (int) ((6 * dip) + 0.5f);
                for (int i = 0; i < adapter.getCount(); i++) {
                    // Each row is built fresh by the adapter, with no recycled view, and added
                    // straight to the LinearLayout.
                    View v = adapter.getView(i, null, null);
                    // The first row gets padding only below it, the last row only above it, and
                    // middle rows on both sides; a single row takes the first branch.
                    if(i == 0)
                        v.setPadding(leftRightPadding, 0, leftRightPadding, topPading);
                    else if(i==adapter.getCount() - 1)
                        v.setPadding(leftRightPadding, topPading, leftRightPadding, 0);
                    else
                        v.setPadding(leftRightPadding, topPading, leftRightPadding, topPading);
                    llDealInfoContainer.addView(v);
                }
                llDealInfoContainer.setVisibility(View.VISIBLE);
            }
        }
        // Hides the title and the container when there was no text, when the adapter was never
        // built, or when no item survived the filtering.
        if (TextUtils.isEmpty(deal_whats_include) || adapter == null || adapter.getCount() <= 0) {
                TextView txtTitleWhatsIncluded = (TextView) getView().findViewById(R.id.deal_whatsinclude_titleTV);
                txtTitleWhatsIncluded.setVisibility(View.GONE);
                LinearLayout llwhatsIncluded = (LinearLayout) getView().findViewById(R.id.whatsinclude_info);
                llwhatsIncluded.setVisibility(View.GONE);
            }
        //====================================================================== Tips
        LinearLayout tzTipsContainer=(LinearLayout) getView().findViewById(R.id.tips_info);
        TextView tvTips=(TextView) (getActivity().findViewById(R.id.deal_tips));
        // Tips are rendered as they are, with none of the tag rewriting that the other fields get.
        String tipsData=cursor.getString(cursor.getColumnIndex("local_deal_tz_tips"));
        if(!TextUtils.isEmpty(tipsData)){
            try {
                tvTips.setMovementMethod(LinkMovementMethod.getInstance());

                tvTips.setText(ApiLevel24.fromHtml(tipsData));
            }catch (Exception ex){
                // A parse failure hides the whole tips section rather than showing raw markup.
                tzTipsContainer.setVisibility(View.GONE);
            }
        }
        else {
            tzTipsContainer.setVisibility(View.GONE);
        }
        //====================================================================== Fineprint
        LinearLayout finePrintContainer = (LinearLayout) (getView().findViewById(R.id.finePrint_info));
        TextView tvfinePrint = (TextView) (getActivity().findViewById(R.id.deal_fineprintTV));

        str = cursor.getString(cursor.getColumnIndex("local_deal_fineprint"));
        String tcStr=cursor.getString(cursor.getColumnIndex("local_deal_terms_conditions"));
        // The fine print and the terms are joined with a blank line. A missing part is left out,
        // so the result is empty only when both are missing.
        str = TextUtils.isEmpty(str) ? tcStr : (TextUtils.isEmpty(tcStr) ? str : str + "\n\n" + tcStr);
        // The fine print gets the same tag rewrites as the description but no trailing-tag
        // trimming.
        if (!TextUtils.isEmpty(str)) {
            str = str.replace("<ul><li>", "&bull;");
            str = str.replace("\r\n", "<br />");
            str = str.replace("<li>", "<br />&bull;");
            str = str.replace("<STRONG>", "<b>");
            str = str.replace("</STRONG>", "</b>");
            str = str.replace("<strong>", "<b>");
            str = str.replace("</strong>", "</b>");
            str = str.replace("<br>", "<br />");
            str = str.replace("<p"," <p style='margin:0; padding:0;' ");
            str = str.replace("<br /><br /><br />","<br />");
            try {
                tvfinePrint.setText(ApiLevel24.fromHtml(str));
            }catch (Exception ex) {
                str = str.replace("<i>", " <i> ");
                str = str.replace("</i>", " </i> ");
                str = str.replace("<b>", " <b> ");
                str = str.replace("</b>", " </b> ");
                str = str.replace("<br>", "<br />");
                str = str.replace("<p"," <p style='margin:0; padding:0;' ");
                str = str.replace("<br /><br /><br />", "<br />");
                tvfinePrint.setText(ApiLevel24.fromHtml(str));
            }
            tvfinePrint.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Checks what the TextView ended up showing, which also covers HTML that rendered to
        // nothing, and hides the section and its title when that is empty.
        if(TextUtils.isEmpty(tvfinePrint.getText().toString())){
            finePrintContainer.setVisibility(View.GONE);
            TextView txtTitleWhatsIncluded = (TextView) getView().findViewById(R.id.deal_fineprint_titleTV);
            txtTitleWhatsIncluded.setVisibility(View.GONE);
        }
        // The panel is only wired up when the text view sits directly inside an ExpandablePanel,
        // so the cast below cannot fail.
        if(!TextUtils.isEmpty(tvfinePrint.getText()) && tvfinePrint.getParent()!=null && tvfinePrint.getParent() instanceof ExpandablePanel){
            ExpandablePanel panelfinePrint = (ExpandablePanel) tvfinePrint.getParent();
                // The handle's label switches between the "see terms" and "read less" strings as
                // the panel collapses and expands.
                panelfinePrint.setOnExpandListener(new ExpandablePanel.OnExpandListener() {
                    public void onCollapse(View handle, View content) {
                        ((TextView) handle).setText(R.string.seeTerms); }
                    public void onExpand(View handle, View content) {
                        ((TextView) handle).setText(R.string.readless); }
                });
            // Shows the fine print section, because it has text and sits inside an expandable
            // panel.
            finePrintContainer.setVisibility(View.VISIBLE);
        }
    }
}
