/*
 * Fills a hotel deal's overview screen from a database cursor. onCreateView inflates the page with
 * a loader showing and the content hidden, and nests the inherited list view in a hidden holder.
 * initHotelUI then reads the cursor's first row into the alert, rating, reviews, producer,
 * summary, bullet list, when section and disclaimers before swapping the loader for the content;
 * initHotelPoliciesUI performs the same swap. The hotel's position, name and price are kept in
 * hotelMapInfo for onMapFragmentClicked, and the FAQ and terms rows build site URLs from the
 * country in default shared preferences. The init methods find views through getView(), so the
 * fragment's view must already exist when they run.
 */
package com.dalnedor.android.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.squareup.timessquare.CalendarPickerView;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.ui.util.AdapterLDTextList;
import com.dalnedor.android.ui.util.Functions;
import com.dalnedor.android.ui.util.ImageDownloader;
import com.dalnedor.util.ApiLevel24;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.ImageUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Set the deals overview screen
 */
@SuppressLint("NewApi")
public class MLHHotelOverviewCommissionableFragment extends MLHListFragment {
    /**
     * Root layout inflated in onCreateView; it is returned as the fragment's view, and onDestroy
     * passes it to ImageUtils.unbindDrawables.
     */
    private ViewGroup parent;

    public int currentPage = 0;
    /**
     * Calendar dialog and its picker view; onConfigurationChanged reads both to decide whether the
     * picker must release and re-fix its size across a configuration change.
     */
    private AlertDialog theDialog;
    /**
     * Map target built by initHotelUI from the first cursor row. It stays null until a row is
     * read, and both onMapFragmentClicked and onSaveInstanceState read it.
     */
    private Bundle hotelMapInfo;

    private ImageView imgHotel;
    private String[] images;
    private RelativeLayout llImageContainer;
    private CalendarPickerView dialogView;

    private SupportMapFragment mSupportMapFragment;

    /**
     * Set in onCreateView and read by canScrollVertically, which answers false while it is still
     * null.
     */
    private ScrollView scrollView;

    /**
     * Builds the fragment with the search data nested in its arguments under a fixed key; using
     * the no-argument constructor plus setArguments lets the system recreate the fragment with the
     * same arguments.
     */
    public static MLHHotelOverviewCommissionableFragment newInstance(Bundle mlhSearchData) {
        Bundle args = new Bundle();
        args.putBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", mlhSearchData);
        MLHHotelOverviewCommissionableFragment f = new MLHHotelOverviewCommissionableFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // getBundleValues runs here only when a saved state exists, and before the superclass
        // restores the view state.
        if (savedInstanceState != null) {
            getBundleValues(savedInstanceState);
        }
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores hotelMapInfo under the same key that newInstance uses for the search data;
        // putBundle accepts a null value when no hotel row has been read yet.
        outState.putBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", hotelMapInfo);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getBundleValues is also called from onCreateView and onViewStateRestored, each time with
        // that callback's saved state, which is null on a first creation.
        getBundleValues(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getBundleValues(savedInstanceState);

        /*
         * Inflate the overview layout and host the list fragment's view
         * inside it, hidden
         */
        this.parent = (ViewGroup) inflater.inflate(R.layout.mlh_hotel_commisionable_fragment, container, false);
        // The list view built by the superclass stays in the view tree but is wrapped in a holder
        // set to GONE. This way the inherited list remains attached for initUI and
        // initHotelPoliciesUI to configure, yet takes no space on screen.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        RelativeLayout rlListHolder = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rlListHolder.setLayoutParams(lp);
        rlListHolder.addView(v);

        rlListHolder.setVisibility(View.GONE);

        parent.addView(rlListHolder);

        // Start with the loader shown and the content hidden; initHotelUI or initHotelPoliciesUI
        // reverses both once data has arrived.
        parent.findViewById(R.id.rlHotelOverviewLoader).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.rlHotelOverviewContainer).setVisibility(View.GONE);

        scrollView = (ScrollView) parent.findViewById(R.id.svHotelOverview);

        return parent;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void initUI() {

        // initialize UI components
        getListView().setItemsCanFocus(false);
        // White is used for the cache color hint and the first background. The later
        // setBackgroundColor call replaces that background with local_deal_background, so white
        // remains only as the cache hint.
        int white = ContextCompat.getColor(getContext(), android.R.color.white);
        getListView().setCacheColorHint(white);
        getListView().setBackgroundColor(white);

        // Uses a transparent selector and a one-pixel divider in text_white; setDividerHeight
        // takes pixels, not dp.
        getListView().setSelector(R.color.transparent);

        getListView().setDivider(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.text_white)));
        getListView().setDividerHeight(1);

        getListView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.local_deal_background));
    }

    /**
     * This method is to set hotel UI
     */
    public void initHotelUI(Cursor c) {


        // Only the first row is used. An empty cursor changes nothing, so the loader stays
        // visible.
        if (c.moveToFirst()) {

            // The hotel's place for the map screen that onMapFragmentClicked opens.
            hotelMapInfo = new Bundle();
            hotelMapInfo.putDouble("com.dalnedor.android.ui.MapDealsActivity.LATITUDE", c.getDouble(c.getColumnIndex("mlh_hotels_latitude")));
            hotelMapInfo.putDouble("com.dalnedor.android.ui.MapDealsActivity.LONGITUDE", c.getDouble(c.getColumnIndex("mlh_hotels_longitude")));
            hotelMapInfo.putString("com.dalnedor.android.ui.MapDealsActivity.CATEGORY", "Hotels");
            hotelMapInfo.putString("com.dalnedor.android.ui.MapDealsActivity.TITLE", c.getString(c.getColumnIndex("mlh_hotels_display_name")));
            hotelMapInfo.putString("com.dalnedor.android.ui.MapDealsActivity.PRICE", c.getString(c.getColumnIndex("mlh_hotels_cheapest_rate_converted_formatted")));

            String dealAlert = c.getString(c.getColumnIndex("mlh_hotels_deal_alert_details"));
            // The literal text null, in any letter case, counts as no alert, just like an empty or
            // null value.
            if (!TextUtils.isEmpty(dealAlert) && !dealAlert.equalsIgnoreCase("null")) {
                TextView txtAlert = (TextView) this.getView().findViewById(R.id.txtAlertText);
                txtAlert.setVisibility(View.VISIBLE);
                txtAlert.setText(ApiLevel24.fromHtml(dealAlert));
            }

            TextView txtRatingPercentage = (TextView) this.getView().findViewById(R.id.txtRatingPercentage);
            String ratingPercentage = c.getString(c.getColumnIndex("mlh_hotels_review_overall_rating"));
            boolean hasRating = false;


            if (c.getInt(c.getColumnIndex("mlh_hotels_has_rating")) == 1) {
                hasRating = true;
            }

            try {
                // The stored rating is a fraction. It is shown only when has_rating is 1 and the
                // fraction times 100 exceeds 85: for 0.876 the value becomes 87.6, HALF_UP rounds
                // it to 88, and the label reads 88%. A non-numeric rating throws inside the try,
                // and the block is left as the layout set it.
                if (!TextUtils.isEmpty(ratingPercentage) && Double.parseDouble(ratingPercentage) * 100 > 85 && hasRating) {
                    BigDecimal bd = new BigDecimal(Double.parseDouble(ratingPercentage) * 100);
                    String value = String.valueOf((int) bd.setScale(0, RoundingMode.HALF_UP).doubleValue());
                    txtRatingPercentage.setText(value + "%");

                    LinearLayout llRatingPercentage = (LinearLayout) getView().findViewById(R.id.llRatingPercentage);
                    llRatingPercentage.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {

            }

            TextView txtNoOfReviews = (TextView) this.getView().findViewById(R.id.txtNoOfReviews);
            String noOfReviews = c.getString(c.getColumnIndex("mlh_hotels_review_feedback_count"));
            try {
                // Integer.valueOf parses the untrimmed text, so a count with surrounding spaces or
                // a decimal point throws and is swallowed, and the label is not made visible. Only
                // a positive whole count is shown, trimmed, in the no_of_ratings format.
                if (!TextUtils.isEmpty(noOfReviews) && Integer.valueOf((noOfReviews)) > 0) {
                    txtNoOfReviews.setText(String.format(this.getString(R.string.no_of_ratings), noOfReviews.trim()));
                    txtNoOfReviews.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {

            }

            String producerPhotoUrl = c.getString(c.getColumnIndex("mlh_hotels_deal_expert_photo"));
            String producerName = c.getString(c.getColumnIndex("mlh_hotels_deal_expert_name"));
            String producerDetailedInfo = c.getString(c.getColumnIndex("mlh_hotels_deal_expert_detailed_information"));


            // The producer block needs all three values; initHotelUiWithProducerImage hides it
            // when any of them is empty.
            initHotelUiWithProducerImage(producerPhotoUrl, producerName, producerDetailedInfo);

            RelativeLayout llFaq = (RelativeLayout) getView().findViewById(R.id.llFaq);
            RelativeLayout llTermsAndConditions = (RelativeLayout) getView().findViewById(R.id.llTermsAndConditions);
            LinearLayout llService = (LinearLayout) getView().findViewById(R.id.llService);

            // new Handler() binds to the calling thread's looper, so the posted work runs after
            // the current message finishes rather than inside this call.
            Handler hnd = new Handler();
            hnd.post(new Runnable() {

                @Override
                public void run() {
                    // getFragmentManager() returns null once the fragment is detached, and then
                    // nothing is added. A service fragment already found by its tag is reused, so
                    // repeated calls add it only once. commitAllowingStateLoss lets the commit go
                    // through even after the state is saved. Because the variable is non-null
                    // after this block whenever a manager exists, llService is shown in every such
                    // case.
                    if (getFragmentManager() != null) {
                        MLHServiceFragment mServiceFragment = (MLHServiceFragment) getFragmentManager().findFragmentByTag(MLHServiceFragment.FRAGMENT_TAG);

                        if (mServiceFragment == null) {
                            FragmentManager fm = getFragmentManager();
                            FragmentTransaction ft = fm.beginTransaction();
                            mServiceFragment = MLHServiceFragment.newInstance(getMlhSearchData());
                            ft.replace(R.id.rlContainerService, mServiceFragment).commitAllowingStateLoss();
                        }

                        if (mServiceFragment != null) {
                            llService.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            //faq button
            llFaq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String faqURL;
                    String pathFaq = "/faq/hotelbookings/";

                    // country selected in the preferences, 1 by default
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
                    // Only the UK, DE and CA country codes add a path prefix, and any other stored
                    // value uses the host root. For DE, the URL is the mobile site host followed
                    // by /de/faq/hotelbookings/.
                    int countryCode = prefs.getInt("country", 1);
                    switch (countryCode) {
                        case CountryUtils.LOCALE_UK:
                            faqURL = ServiceManager.getMobileSiteHost() + "/uk" + pathFaq;
                            break;
                        case CountryUtils.LOCALE_DE:
                            faqURL = ServiceManager.getMobileSiteHost() + "/de" + pathFaq;
                            break;
                        case CountryUtils.LOCALE_CA:
                            faqURL = ServiceManager.getMobileSiteHost() + "/ca" + pathFaq;
                            break;
                        default:
                            faqURL = ServiceManager.getMobileSiteHost() + pathFaq;
                            break;
                    }

                    // The FAQ and terms rows open the same activity; the title and a
                    // screen-specific boolean extra tell the two apart.
                    Intent iDealInfo = new Intent(getActivity(), MLHBookingFAQActivity.class);
                    iDealInfo.setAction("app.activity.action.BACK");
                    iDealInfo.putExtra("com.dalnedor.android.ui.MLHBookingFAQActivity.URL", faqURL);
                    iDealInfo.putExtra("com.dalnedor.android.ui.MLHBookingFAQActivity.TITLE", getString(R.string.faqs));
                    iDealInfo.putExtra("com.dalnedor.android.ui.MLHBookingFAQActivity.FAQScreen", true);
                    startActivity(iDealInfo);
                }
            });


            //Terms And Conditions button
            llTermsAndConditions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String termsOfConditionsURL;
                    String tAndCUrl = "/terms-and-conditions/#body";

                    // country selected in the preferences, 1 by default
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
                    // Follows the same country rule as the FAQ row; for UK, the URL is the host
                    // followed by /uk/terms-and-conditions/#body.
                    int countryCode = prefs.getInt("country", 1);
                    switch (countryCode) {
                        case CountryUtils.LOCALE_UK:
                            termsOfConditionsURL = ServiceManager.getMobileSiteHost() + "/uk" + tAndCUrl;
                            break;
                        case CountryUtils.LOCALE_DE:
                            termsOfConditionsURL = ServiceManager.getMobileSiteHost() + "/de" + tAndCUrl;
                            break;
                        case CountryUtils.LOCALE_CA:
                            termsOfConditionsURL = ServiceManager.getMobileSiteHost() + "/ca" + tAndCUrl;
                            break;
                        default:
                            termsOfConditionsURL = ServiceManager.getMobileSiteHost() + tAndCUrl;
                            break;
                    }

                    Intent iDealInfo = new Intent(getActivity(), MLHBookingFAQActivity.class);
                    iDealInfo.setAction("app.activity.action.BACK");
                    iDealInfo.putExtra("com.dalnedor.android.ui.MLHBookingFAQActivity.URL", termsOfConditionsURL);
                    iDealInfo.putExtra("com.dalnedor.android.ui.MLHBookingFAQActivity.TITLE", getString(R.string.terms_conditions));
                    iDealInfo.putExtra("com.dalnedor.android.ui.MLHBookingFAQActivity.TERMSCONDITIONScreen", true);
                    startActivity(iDealInfo);
                }
            });

            // The summary HTML is trimmed before it is rendered, and an empty or null summary
            // hides its text view.
            String dealSummary = c.getString(c.getColumnIndex("mlh_hotels_deal_summary"));

            String whatsIncludedAndWhen = c.getString(c.getColumnIndex("mlh_hotels_deal_extras"));
            // The additional_information column is read twice: here for initHotelWhatsIncludedUI,
            // and again below as the fine print for initHotelWhenUi.
            String additionalInformation = c.getString(c.getColumnIndex("mlh_hotels_additional_information"));
            String whenSummary =  c.getString(c.getColumnIndex("mlh_hotels_when_summary"));

            TextView tvDefaultDealInfo = (TextView) getView().findViewById(R.id.txtDefaultDealInfo);

            if (!TextUtils.isEmpty(dealSummary)) {
                tvDefaultDealInfo.setText(ApiLevel24.fromHtml(dealSummary.trim()));
            }
            else {
                tvDefaultDealInfo.setVisibility(View.GONE);
            }

            initHotelWhatsIncludedUI(whatsIncludedAndWhen, whenSummary, additionalInformation);

            String ratesAndDates = c.getString(c.getColumnIndex("mlh_hotels_rates_and_dates"));
            String finePrint = c.getString(c.getColumnIndex("mlh_hotels_additional_information"));

            initHotelWhenUi(ratesAndDates, finePrint);


            // runOnUiThread runs the swap at once when already on the UI thread and otherwise
            // posts it. getActivity() is null when the fragment is detached, so no swap happens
            // then.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                                                 @Override
                                                 public void run() {
                                                     getView().findViewById(R.id.rlHotelOverviewLoader).setVisibility(View.GONE);
                                                     getView().findViewById(R.id.rlHotelOverviewContainer).setVisibility(View.VISIBLE);
                                                 }
                                             }
                );
            }

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
            int countryId = prefs.getInt("country", 1);

            // Upper-casing with Locale.ROOT avoids locale-specific case rules, so eur and EUR
            // match. The disclaimer then shows only when the hotel currency differs from the one
            // mapped from the stored country.
            String hotelCurrencyCode = c.getString(c.getColumnIndex("mlh_hotels_currency_code"));
            String userCurrencyCode = CountryUtils.getCurrencyCode(countryId);

            if (!TextUtils.isEmpty(hotelCurrencyCode)) {
                hotelCurrencyCode = hotelCurrencyCode.toUpperCase(Locale.ROOT);
            }

            TextView txtCurrencyDisclaimer = (TextView) getView().findViewById(R.id.txtDisclaimerCurrency);

            if (TextUtils.isEmpty(hotelCurrencyCode) || hotelCurrencyCode.compareTo(userCurrencyCode) == 0) {
                txtCurrencyDisclaimer.setVisibility(View.GONE);
            } else {
                // The disclaimer names the user's currency; it is formatted into
                // hotel_disclaimer_currency and rendered as HTML.
                Functions.setTextFromHtmlString(txtCurrencyDisclaimer, String.format(this.getString(R.string.hotel_disclaimer_currency), userCurrencyCode), false);
                txtCurrencyDisclaimer.setVisibility(View.VISIBLE);
            }

            String vipBenefitValueSumConvertedAmount = c.getString(c.getColumnIndex("mlh_hotels_vip_benefits_value_sum"));

            TextView txtDisclaimerExclusive = (TextView) getView().findViewById(R.id.txtDisclaimerExclusive);
            // Any non-empty VIP benefits sum shows the exclusive disclaimer; the amount itself is
            // not displayed here.
            if (!TextUtils.isEmpty(vipBenefitValueSumConvertedAmount)) {
                txtDisclaimerExclusive.setVisibility(View.VISIBLE);
            } else {
                txtDisclaimerExclusive.setVisibility(View.GONE);
            }

            // Both checks are static methods on MLHHotelActivity. The no-tax notice appears only
            // when isEAN is true and isDisplayTaxInclusivePrice is false.
            if(MLHHotelActivity.isEAN(MLHHotelActivity.getSupplierArray()) ){
                TextView txtDisclaimerEAN =  (TextView) getView().findViewById(R.id.txtDisclaimerEAN);
                txtDisclaimerEAN.setVisibility(View.VISIBLE);

                if(!MLHHotelActivity.isDisplayTaxInclusivePrice()){
                    TextView txtNoTaxLegalEAN =  (TextView) getView().findViewById(R.id.txtNoTaxLegalEAN);
                    txtNoTaxLegalEAN.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    public void initHotelUiWithProducerImage(String photoUrl, String producerName, String producerDetailedInfo) {
        ImageView imgProducerPhoto = (ImageView) getView().findViewById(R.id.imgProducer);
        TextView tvProducerName = (TextView) getView().findViewById(R.id.txtProducerName);
        TextView tvProducerDetailedInfo = (TextView) getView().findViewById(R.id.txtProducerDetailedInfo);
        LinearLayout llProducerInfo = (LinearLayout) getView().findViewById(R.id.llProducer);

        float scaledDensity = this.getActivity().getResources().getDisplayMetrics().density;

        ImageDownloader mImageDownloader = new ImageDownloader();

        // If the photo, name or details is empty, the whole producer block is hidden. Otherwise
        // the image is fetched through ImageDownloader and stretched with FIT_XY to the view's
        // bounds, ignoring its aspect ratio.
        if (TextUtils.isEmpty(photoUrl) || TextUtils.isEmpty(producerName) || TextUtils.isEmpty(producerDetailedInfo)) {
            llProducerInfo.setVisibility(View.GONE);
        } else {
            // set the image
            mImageDownloader.getPicture(imgProducerPhoto, photoUrl);
            imgProducerPhoto.setScaleType(ImageView.ScaleType.FIT_XY);

            // The name gets a fixed English prefix rather than a string resource.
            tvProducerName.setText("by "+ producerName);

            tvProducerDetailedInfo.setText(producerDetailedInfo);
        }

    }

    /**
     * Inserts a stylesheet link right after the first <head> tag. For the template used by
     * initHotelWhenUi, indexOf returns 6, so the link goes in at offset 12, directly after
     * <html><head>.
     */
    private String addStyleDefinition(String html) {
        String headTag = "<head>";
        int index = html.indexOf(headTag);
        StringBuffer buff = new StringBuffer(html);
        buff.insert(headTag.length() + index, "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/dealDetailStyle.css\" />");
        return buff.toString();
    }


    public void initHotelWhenUi(String when, String finePrint) {
        // When both inputs are empty, the section and its divider are hidden. Otherwise the
        // section is shown even if only one of them has content.
        if (TextUtils.isEmpty(when) && TextUtils.isEmpty(finePrint)) {
            LinearLayout llWhen = (LinearLayout) this.getView().findViewById(R.id.llWhen);
            llWhen.setVisibility(View.GONE);

            View dividerWhen = this.getView().findViewById(R.id.dividerWhen);
            dividerWhen.setVisibility(View.GONE);
        } else {
            // when
            WebView whenText = (WebView) getView().findViewById(R.id.wvWhenSection);
            whenText.setWebChromeClient(new WebChromeClient());
            // A null when value becomes an empty body. Loading with the android_asset base URL
            // gives the page access to asset files such as the stylesheet.
            String whenWithCSS = addStyleDefinition(String.format("<html><head></head><body>%1$s </body></html>", TextUtils.isEmpty(when) ? "" : when));

            whenText.loadDataWithBaseURL("file:///android_asset/", whenWithCSS, "text/html", "utf-8", "");

            // Fine Print
            LinearLayout llWhen = (LinearLayout) getView().findViewById(R.id.llWhen);
            TextView txtFinePrint = (TextView) getView().findViewById(R.id.txtFinePrint);
            if (!TextUtils.isEmpty(finePrint)) {
                txtFinePrint.setVisibility(View.VISIBLE);
                // The fine print is HTML converted to plain text with toString(), which drops
                // links and styling spans.
                txtFinePrint.setText(ApiLevel24.fromHtml(finePrint).toString());
            } else {
                txtFinePrint.setVisibility(View.GONE);
            }
            llWhen.setVisibility(View.VISIBLE);
        }
    }


    public void initHotelWhatsIncludedUI(String whatsIncludedAndWhen, String whenSummary, String additionalInformation) {


        List<String> tagValues = new ArrayList<String>();

        // The section is hidden and emptied only when both the extras and the when summary are
        // empty.
        if (TextUtils.isEmpty(whatsIncludedAndWhen) && TextUtils.isEmpty(whenSummary)) {
            LinearLayout llWhatsIncludedAndWhen = (LinearLayout) this.getView().findViewById(R.id.llWhatsIncludedAndWhen);
            llWhatsIncludedAndWhen.setVisibility(View.GONE);

            LinearLayout llWhatsIncludedAndWhenContent = (LinearLayout) this.getView().findViewById(R.id.llWhatsIncludedAndWhenContent);
            llWhatsIncludedAndWhenContent.removeAllViews();
        } else {
            if (!TextUtils.isEmpty(whatsIncludedAndWhen)) {
                // Each item is split off at its closing </li>, so a piece keeps its opening tags
                // but not its closing one. For <li>Spa</li><li>Dinner</li>, the pieces are <li>Spa
                // and <li>Dinner, since split drops the trailing empty string. Any piece whose
                // text is blank once tags and spaces are stripped is skipped.
                String[] liList = whatsIncludedAndWhen.split("</li>");

                String val0;

                for (String curr : liList) {
                    val0 = ApiLevel24.fromHtml(curr).toString().trim(); //remove the HTML markup and white spaces - just to check if the <li> tag has real content

                    if (val0.length() > 0) {
                        tagValues.add(curr);
                    }
                }
            }

            // When-summary items are appended after the extras in the same way, so the bullets
            // list the extras first.
            if (!TextUtils.isEmpty(whenSummary)) {

                // when summary
                String[] liListWhenSummary = whenSummary.split("</li>");

                String val1;

                for (String curr : liListWhenSummary) {
                    val1 = ApiLevel24.fromHtml(curr).toString().trim(); //remove the HTML markup and white spaces - just to check if the <li> tag has real content

                    if (val1.length() > 0) {
                        tagValues.add(curr);
                    }
                }
            }

            LinearLayout llWhatsIncludedAndWhen = (LinearLayout) this.getView().findViewById(R.id.llWhatsIncludedAndWhen);

            LinearLayout llWhatsIncludedAndWhenContent = (LinearLayout) this.getView().findViewById(R.id.llWhatsIncludedAndWhenContent);
            // Clearing first keeps repeated calls from stacking duplicate rows.
            llWhatsIncludedAndWhenContent.removeAllViews();

            AdapterLDTextList adapterLDTextList = new AdapterLDTextList(this.getActivity(), tagValues, R.drawable.bullet, null, true);

            // Density falls back to 1 when the fragment is detached, so the padding then equals
            // the dp values in pixels.
            float scaledDensity = 1;

            if(this.getActivity() != null){
                scaledDensity = this.getActivity().getResources().getDisplayMetrics().density;
            }

            if (adapterLDTextList.getCount() > 0) {
                // Converts dp to pixels with rounding: at density 2, 6 dp gives (int)(12 + 0.5) =
                // 12 px. Horizontal padding is always 0.
                int paddingHorizontal = (int) (0 * scaledDensity + 0.5f);
                int paddingVertical = (int) (6 * scaledDensity + 0.5f);

                // Rows are built with getView and added to a plain LinearLayout, so every item is
                // laid out at once inside the scroll view instead of being recycled.
                for (int i = 0; i <= (adapterLDTextList.getCount() -1); i++) {

                    View item = adapterLDTextList.getView(i, null, null);

                    // The first row has no top padding and the last has no bottom padding, so only
                    // the gaps between rows are padded. A single row takes the first branch: top
                    // 0, bottom 6 dp.
                    if (i == 0) {
                        item.setPadding(paddingHorizontal, 0, paddingHorizontal, paddingVertical);
                    } else if (i == (adapterLDTextList.getCount() -1)) {
                        item.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, 0);
                    } else {
                        item.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
                    }

                    llWhatsIncludedAndWhenContent.addView(item);
                }
            }

            llWhatsIncludedAndWhen.setVisibility(View.VISIBLE);
        }
    }

    public void initHotelVIPBenefitsUI(Cursor c) {
    }


    // this function is used to make terms and conditions link clickable
    protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        // Swaps the URLSpan for a ClickableSpan over the same range with the same flags. The
        // span's own URL is ignored: every link opens TermsCondsActivity with the caller TERMS
        // HOTEL.
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent iTermsHotel = new Intent(getActivity(), TermsCondsActivity.class);
                iTermsHotel.putExtra("com.dalnedor.android.ui.TermsCondsActivity.CALLER", "TERMS HOTEL");
                iTermsHotel.setAction("app.activity.action.BACK");
                startActivity(iTermsHotel);
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    protected void setTextViewHTML(TextView text, String html) {
        CharSequence sequence = ApiLevel24.fromHtml(html);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        // All URL spans in the converted text are collected into an array before any is replaced,
        // so removing them inside the loop does not change the array being walked.
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls) {
            makeLinkClickable(strBuilder, span);
        }
        text.setText(strBuilder);
        text.setLinksClickable(true);
    }

    public void initHotelPoliciesUI(Cursor c) {

        //restore the previous list scroll position
        if (listState != null) {
            // listState comes from the superclass; when it is set, it restores the hidden list's
            // scroll position.
            this.getListView().onRestoreInstanceState(listState);
        }

        if (this.getActivity() != null) {
            this.getActivity().runOnUiThread(new Runnable() {
                                                 @Override
                                                 public void run() {
                                                     getView().findViewById(R.id.rlHotelOverviewLoader).setVisibility(View.GONE);
                                                     getView().findViewById(R.id.rlHotelOverviewContainer).setVisibility(View.VISIBLE);


                                                     // This local variable shadows the field of the same
                                                     // name. Casting to LinearLayout.LayoutParams
                                                     // requires the container's parent to be a
                                                     // LinearLayout. The top margin is reset to 0 and
                                                     // reapplied through setLayoutParams, which requests
                                                     // a new layout.
                                                     RelativeLayout llImageContainer = (RelativeLayout) getView().findViewById(R.id.llImageContainer);
                                                     LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) llImageContainer.getLayoutParams();

                                                     p.topMargin = 0;
                                                     llImageContainer.setLayoutParams(p);
                                                 }

                                             }
            );
        }


    }




    public void setDealImageVisible(boolean val) {
        // Does nothing while imgHotel is null. INVISIBLE hides the image but keeps its space,
        // unlike GONE.
        if (imgHotel != null)
            imgHotel.setVisibility(val ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The check is taken once, before the change. If the dialog was showing, the picker's size
        // is released before super applies the new configuration, and fixed again in a runnable
        // posted to the picker, so it runs after the current pass.
        boolean calendarStillShowing = theDialog != null && theDialog.isShowing();
        if (calendarStillShowing) {
            dialogView.unfixDialogDimens();

        }
        super.onConfigurationChanged(newConfig);
        if (calendarStillShowing) {
            dialogView.post(new Runnable() {
                @Override
                public void run() {
                    dialogView.fixDialogDimens();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This runs after super, on the layout inflated in onCreateView.
        ImageUtils.unbindDrawables(this.parent);
    }

    public void setMapVisibility(boolean visibility) {
        // Both the map fragment and its view are checked, since the view is null before the
        // fragment creates it and after it is destroyed. GONE removes the map from the layout.
        if (mSupportMapFragment != null && mSupportMapFragment.getView() != null) {
            mSupportMapFragment.getView().setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    public void onMapFragmentClicked() {
        Intent iMap = new Intent(getActivity(), MapDealsActivity.class);
        // This requires hotelMapInfo, which initHotelUI sets from the hotel's row. A missing
        // double key yields 0.0.
        iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.LATITUDE", hotelMapInfo.getDouble("com.dalnedor.android.ui.MapDealsActivity.LATITUDE"));
        iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.LONGITUDE", hotelMapInfo.getDouble("com.dalnedor.android.ui.MapDealsActivity.LONGITUDE"));
        iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.CATEGORY", hotelMapInfo.getString("com.dalnedor.android.ui.MapDealsActivity.CATEGORY"));
        iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.TITLE", hotelMapInfo.getString("com.dalnedor.android.ui.MapDealsActivity.TITLE"));
        iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.PRICE", hotelMapInfo.getString("com.dalnedor.android.ui.MapDealsActivity.PRICE"));
        iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.FROM_HOTEL_DETAIL", true);
        startActivity(iMap);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Delegates to the overview scroll view: a negative direction asks about scrolling up, a
        // positive one about scrolling down. Before onCreateView, it answers false.
        if (scrollView != null) {
            return scrollView.canScrollVertically(direction);
        } else {
            return false;
        }
    }
}
