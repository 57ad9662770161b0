/*
 * Builds and fires Android Intents for the app's navigation: deal detail screens, in-app web pages
 * for external offers, blogs, FAQ and terms, login, the main screen for deep links, and outside
 * apps such as the dialer, email, maps, a PDF viewer and the share sheet. The class holds no
 * fields, so every method is independent and can be called in any order. Each start* method first
 * logs a Firebase content-view event and then starts an activity whose extras use literal string
 * keys. Most deal starters target DealInfoActivity and set a numeric deal_type. The hotel starters
 * also nest ids and the edition in a Bundle. Launches into outside apps are first checked with
 * resolveActivity and otherwise end in a toast or do nothing.
 */
package com.dalnedor.android.ui.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.ui.DealInfoActivity;
import com.dalnedor.android.ui.LoginActivity;
import com.dalnedor.android.ui.LoginNewActivity;
import com.dalnedor.android.ui.MLHBookingFAQActivity;
import com.dalnedor.android.ui.MainActivity;
import com.dalnedor.android.ui.SignInPMActivity;
import com.dalnedor.android.ui.TravelDealExternalInfoActivity;
import com.dalnedor.model.Order;
import com.dalnedor.model.SearchObject;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.FirebaseEventsUtil;

import java.io.File;

public class StartIntentHelper {

    /**
     * Opens the detail screen for a travel deal after logging the title and id. Extra keys are
     * literal strings, so DealInfoActivity must read them with exactly this spelling; a typo on
     * either side just yields a missing extra. Latitude and longitude travel as unparsed strings.
     * The boxed dealCategory goes through the Serializable overload of putExtra and may be null.
     */
    public static void startTravelDeal(
            Context context, String dealTitle, int dealId, String priceText, String latitude,
            String longitude, Integer dealCategory, SearchObject searchObject) {
        FirebaseEventsUtil.firebaseEventContentView(dealTitle, "Travel Deal", dealId);

        Intent i = new Intent(context, DealInfoActivity.class);
        i.setAction("app.activity.action.BACK");
        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing DealInfoActivity in
        // the task, so opening one deal from another does not pile copies onto the back stack.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        i.putExtra("com.dalnedor.android.ui.DealInfoActivity.ID", dealId);
        i.putExtra("com.dalnedor.android.ui.DealInfoActivity.EXTRA_PRICE_TEXT", priceText);
        i.putExtra("com.dalnedor.android.ui.DealInfoActivity.EXTRA_LATITUDE", latitude);
        i.putExtra("com.dalnedor.android.ui.DealInfoActivity.EXTRA_LONGITUDE", longitude);
        i.putExtra("com.dalnedor.android.ui.DealInfoActivity.deal_category", dealCategory);
        // deal_type tells the detail screen which kind of deal it shows. The starters here use 0
        // for startTravelDeal, 1 for startVoucherDeal, 2 for startHotelDeal, 3 for
        // startHotelCommisionableDeal and 4 for startMEEDeal.
        i.putExtra("com.dalnedor.android.ui.DealInfoActivity.deal_type", 0);

        i.putExtra("com.dalnedor.android.ui.DealInfoActivity.SearchObject", searchObject);
        context.startActivity(i);
    }

    /**
     * Same as the overload above, but also passes the site edition. That value is stored under a
     * key built from DealResultsFragment's name, not DealInfoActivity's, so the receiver must look
     * it up under that key.
     */
    public static void startTravelDeal(
            Context context, String dealTitle, int dealId, String priceText, String latitude,
            String longitude, Integer dealCategory, Integer dealEdition, SearchObject searchObject) {
        FirebaseEventsUtil.firebaseEventContentView(dealTitle, "Travel Deal", dealId);

        Intent i = new Intent(context, DealInfoActivity.class);
        i.setAction("app.activity.action.BACK");
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        i.putExtra("com.dalnedor.android.ui.DealInfoActivity.ID", dealId);
        i.putExtra("com.dalnedor.android.ui.DealInfoActivity.EXTRA_PRICE_TEXT", priceText);
        i.putExtra("com.dalnedor.android.ui.DealInfoActivity.EXTRA_LATITUDE", latitude);
        i.putExtra("com.dalnedor.android.ui.DealInfoActivity.EXTRA_LONGITUDE", longitude);
        i.putExtra("com.dalnedor.android.ui.DealInfoActivity.deal_category", dealCategory);
        i.putExtra("com.dalnedor.android.ui.DealInfoActivity.deal_type", 0);
        i.putExtra("com.dalnedor.android.ui.DealResultsFragment.EXTRA_SITE_EDITION", dealEdition);
        i.putExtra("com.dalnedor.android.ui.DealInfoActivity.SearchObject", searchObject);

        context.startActivity(i);
    }

    /**
     * Shows an external offer page inside TravelDealExternalInfoActivity rather than a browser.
     * Analytics records the provider as the title with id 0, since there is no numeric deal id. No
     * CLEAR_TOP flag is set, so under the default launch mode each call stacks a new screen.
     */
    public static void startTravelDealExternal(
            Context context, String siteUrl, String offerProvider) {
        FirebaseEventsUtil.firebaseEventContentView(offerProvider, "Travel Deal External", 0);

        Intent intent = new Intent(context, TravelDealExternalInfoActivity.class);
        intent.setAction("app.activity.action.BACK");
        intent.putExtra("com.dalnedor.android.ui.TravelDealExternalInfoActivity.URL", siteUrl);
        intent.putExtra("com.dalnedor.android.ui.TravelDealExternalInfoActivity.PROVIDER", offerProvider);
        context.startActivity(intent);
    }

    /**
     * Matches startTravelDealExternal except for the analytics label and the IS_BLOG extra.
     * IS_BLOG is the only extra by which the shared screen can tell it is showing a blog page.
     */
    public static void startBlogExternal(
            Context context, String siteUrl, String offerProvider) {
        FirebaseEventsUtil.firebaseEventContentView(offerProvider, "Blog External", 0);

        Intent intent = new Intent(context, TravelDealExternalInfoActivity.class);
        intent.setAction("app.activity.action.BACK");
        intent.putExtra("com.dalnedor.android.ui.TravelDealExternalInfoActivity.URL", siteUrl);
        intent.putExtra("com.dalnedor.android.ui.TravelDealExternalInfoActivity.PROVIDER", offerProvider);
        intent.putExtra("com.dalnedor.android.ui.TravelDealExternalInfoActivity.IS_BLOG", true);
        context.startActivity(intent);
    }

    /**
     * Opens a voucher deal. Unlike travel deals, it sends the title and an image URL instead of
     * price and coordinates. It also sets a FROM_TD flag whose key names a different activity
     * class, and DealInfoActivity must read that exact key.
     */
    public static void startVoucherDeal(Context context,
                                        String dealTitle,
                                        int dealId,
                                        String imageUrl,
                                        SearchObject searchObject) {
        FirebaseEventsUtil.firebaseEventContentView(dealTitle, "Voucher Deal", dealId);

        Intent i = new Intent(context, DealInfoActivity.class);
        i.setAction("app.activity.action.BACK");
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        i.putExtra("com.dalnedor.android.ui.DealInfoActivity.ID", dealId);
        i.putExtra("com.dalnedor.android.ui.DealInfoActivity.TITLE", dealTitle);
        i.putExtra("com.dalnedor.android.ui.toremove.LocalDealInfoActivity.FROM_TD", true);
        i.putExtra("com.dalnedor.android.ui.DealInfoActivity.EXTRA_IMAGE_URL", imageUrl);
        i.putExtra("com.dalnedor.android.ui.DealInfoActivity.deal_type", 1);
        i.putExtra("com.dalnedor.android.ui.DealInfoActivity.SearchObject", searchObject);
        context.startActivity(i);
    }

    /**
     * Voucher variant that also forwards the site edition. Here the edition is a primitive int, so
     * unlike the travel overload it is never null.
     */
    public static void startVoucherDeal(Context context,
                                        String dealTitle,
                                        int dealId,
                                        String imageUrl,
                                        int dealEdition,
                                        SearchObject searchObject) {
        FirebaseEventsUtil.firebaseEventContentView(dealTitle, "Voucher Deal", dealId);

        Intent i = new Intent(context, DealInfoActivity.class);
        i.setAction("app.activity.action.BACK");
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        i.putExtra("com.dalnedor.android.ui.DealInfoActivity.ID", dealId);
        i.putExtra("com.dalnedor.android.ui.DealInfoActivity.TITLE", dealTitle);
        i.putExtra("com.dalnedor.android.ui.toremove.LocalDealInfoActivity.FROM_TD", true);
        i.putExtra("com.dalnedor.android.ui.DealInfoActivity.EXTRA_IMAGE_URL", imageUrl);
        i.putExtra("com.dalnedor.android.ui.DealInfoActivity.deal_type", 1);
        i.putExtra("com.dalnedor.android.ui.DealResultsFragment.EXTRA_SITE_EDITION", dealEdition);
        i.putExtra("com.dalnedor.android.ui.DealInfoActivity.SearchObject", searchObject);
        context.startActivity(i);
    }

    /**
     * Opens a hotel deal. Hotel data goes in two places: a nested Bundle under mlhSearchData, and
     * top-level extras holding the converted price strings. dealID fills both hotelId and dealId
     * in that bundle. The edition is written both inside the bundle and on the intent, so readers
     * of either one find it.
     */
    public static void startHotelDeal(Context context,
                                      int dealID,
                                      int dealEdition,
                                      String cheapestRateConvertedFormatted,
                                      String vipBenefitValueSumConvertedAmount,
                                      String hotelFeesDue, String strikeThruPriceConvertedAmount,
                                      Bundle hotelBundle, SearchObject searchObject) {
        FirebaseEventsUtil.firebaseEventContentView("", "Hotel Deal", dealID);

        // A null bundle is replaced by an empty one. A non-null bundle belongs to the caller and
        // is changed in place, so the caller's own object gains the id and edition keys written
        // below.
        if (hotelBundle == null) {
            hotelBundle = new Bundle();
        }

        // Any hotelId the caller already put in the bundle gives way to dealID, so the detail
        // screen opens the hotel passed in as dealID.
        if (hotelBundle.containsKey("com.dalnedor.android.ui.MLHListFragment.hotelId")) {
            hotelBundle.remove("com.dalnedor.android.ui.MLHListFragment.hotelId");
        }
        hotelBundle.putInt("com.dalnedor.android.ui.MLHListFragment.hotelId", dealID);
        hotelBundle.putInt("com.dalnedor.android.ui.MLHListFragment.dealId", dealID);
        hotelBundle.putInt("com.dalnedor.android.ui.DealResultsFragment.EXTRA_SITE_EDITION", dealEdition);

        Intent intent = new Intent(context, DealInfoActivity.class);
        intent.putExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", hotelBundle);
        intent.setAction("app.activity.action.BACK");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("com.dalnedor.android.ui.DealResultsFragment.EXTRA_SITE_EDITION", dealEdition);

        // isFromTravelDeals is false here and in startMEEDeal, and true in all three
        // commissionable starters. Every hotel starter sets primary_click to true.
        intent.putExtra("com.dalnedor.android.ui.MLHListFragment.isFromTravelDeals", false);
        intent.putExtra("key_cheapestRateConvertedFormatted",
                cheapestRateConvertedFormatted);
        intent.putExtra("key_hotelFeesDue", hotelFeesDue);
        intent.putExtra("key_strikeThruPriceConvertedAmount",
                strikeThruPriceConvertedAmount);
        intent.putExtra("key_vipBenefitValueSumConvertedAmount",
                vipBenefitValueSumConvertedAmount);
        intent.putExtra("com.dalnedor.android.ui.MLHListFragment.primary_click", true);
        intent.putExtra("com.dalnedor.android.ui.DealInfoActivity.deal_type", 2);
        // The cheapest formatted rate is sent twice: under its own key, and as the generic price
        // text, which is the same key the travel starters fill.
        intent.putExtra("com.dalnedor.android.ui.DealInfoActivity.EXTRA_PRICE_TEXT", cheapestRateConvertedFormatted);
        intent.putExtra("com.dalnedor.android.ui.DealInfoActivity.ID", dealID);
        intent.putExtra("com.dalnedor.android.ui.DealInfoActivity.SearchObject", searchObject);
        context.startActivity(intent);
    }

    /**
     * Opens a commissionable hotel deal from a fresh bundle, so nothing from the caller is merged
     * in. Only the cheapest rate is sent as a price, without the VIP, fee or strike-through
     * amounts that startHotelDeal sends. dealID serves as both hotel id and deal id.
     */
    public static void startHotelCommisionableDeal(Context context,
                                                   int dealID,
                                                   int dealEdition,
                                                   String cheapestRateConvertedFormatted,
                                                   SearchObject searchObject) {
        FirebaseEventsUtil.firebaseEventContentView("", "Hotel Deal", dealID);

        Bundle hotelBundle = new Bundle();
        hotelBundle.putInt("com.dalnedor.android.ui.MLHListFragment.hotelId", dealID);
        hotelBundle.putInt("com.dalnedor.android.ui.MLHListFragment.dealId", dealID);
        hotelBundle.putInt("com.dalnedor.android.ui.DealResultsFragment.EXTRA_SITE_EDITION", dealEdition);

        Intent intent = new Intent(context, DealInfoActivity.class);
        intent.putExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", hotelBundle);
        intent.setAction("app.activity.action.BACK");

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("com.dalnedor.android.ui.DealResultsFragment.EXTRA_SITE_EDITION", dealEdition);

        intent.putExtra("com.dalnedor.android.ui.MLHListFragment.isFromTravelDeals", true);
        intent.putExtra("com.dalnedor.android.ui.MLHListFragment.primary_click", true);

        intent.putExtra("com.dalnedor.android.ui.DealInfoActivity.deal_type", 3);
        intent.putExtra("com.dalnedor.android.ui.DealInfoActivity.ID", dealID);
        intent.putExtra("com.dalnedor.android.ui.DealInfoActivity.EXTRA_PRICE_TEXT", cheapestRateConvertedFormatted);
        intent.putExtra("com.dalnedor.android.ui.DealInfoActivity.SearchObject", searchObject);

        context.startActivity(intent);
    }

    /**
     * Overload for when the hotel id differs from the deal id. The bundle keeps both ids, but the
     * top-level ID extra carries hotelId, while analytics still logs dealID. For example, dealID
     * 12 and hotelId 345 give bundle hotelId 345, bundle dealId 12, an ID extra of 345 and an
     * event logged for 12.
     */
    public static void startHotelCommisionableDeal(Context context, int dealID, int dealEdition,
                                                   String cheapestRateConvertedFormatted,
                                                   int hotelId, SearchObject searchObject) {
        FirebaseEventsUtil.firebaseEventContentView("", "Hotel Deal", dealID);

        Bundle hotelBundle = new Bundle();
        hotelBundle.putInt("com.dalnedor.android.ui.MLHListFragment.hotelId", hotelId);
        hotelBundle.putInt("com.dalnedor.android.ui.MLHListFragment.dealId", dealID);
        hotelBundle.putInt("com.dalnedor.android.ui.DealResultsFragment.EXTRA_SITE_EDITION", dealEdition);

        Intent intent = new Intent(context, DealInfoActivity.class);
        intent.putExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", hotelBundle);
        intent.setAction("app.activity.action.BACK");

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("com.dalnedor.android.ui.DealResultsFragment.EXTRA_SITE_EDITION", dealEdition);

        intent.putExtra("com.dalnedor.android.ui.MLHListFragment.isFromTravelDeals", true);
        intent.putExtra("com.dalnedor.android.ui.MLHListFragment.primary_click", true);

        intent.putExtra("com.dalnedor.android.ui.DealInfoActivity.deal_type", 3);
        intent.putExtra("com.dalnedor.android.ui.DealInfoActivity.ID", hotelId);
        intent.putExtra("com.dalnedor.android.ui.DealInfoActivity.EXTRA_PRICE_TEXT", cheapestRateConvertedFormatted);
        intent.putExtra("com.dalnedor.android.ui.DealInfoActivity.SearchObject", searchObject);

        context.startActivity(intent);
    }

    /**
     * Overload that adds a marketType extra and sends no SearchObject. It sets no CLEAR_TOP flag,
     * so with the default launch mode it opens a new DealInfoActivity on top of any existing one
     * instead of clearing back to it.
     */
    public static void startHotelCommisionableDeal(Context context,
                                                   int dealID,
                                                   int dealEdition,
                                                   int marketType,
                                                   String cheapestRateConvertedFormatted) {
        FirebaseEventsUtil.firebaseEventContentView("", "Hotel Deal", dealID);

        Bundle hotelBundle = new Bundle();
        hotelBundle.putInt("com.dalnedor.android.ui.MLHListFragment.hotelId", dealID);
        hotelBundle.putInt("com.dalnedor.android.ui.MLHListFragment.dealId", dealID);
        hotelBundle.putInt("com.dalnedor.android.ui.DealResultsFragment.EXTRA_SITE_EDITION", dealEdition);

        Intent intent = new Intent(context, DealInfoActivity.class);
        intent.putExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", hotelBundle);
        intent.setAction("app.activity.action.BACK");

        intent.putExtra("com.dalnedor.android.ui.DealResultsFragment.EXTRA_SITE_EDITION", dealEdition);

        intent.putExtra("com.dalnedor.android.ui.MLHListFragment.isFromTravelDeals", true);
        intent.putExtra("com.dalnedor.android.ui.MLHListFragment.primary_click", true);
        intent.putExtra("com.dalnedor.android.ui.MLHListFragment.marketType", marketType);

        intent.putExtra("com.dalnedor.android.ui.DealInfoActivity.deal_type", 3);
        intent.putExtra("com.dalnedor.android.ui.DealInfoActivity.ID", dealID);
        intent.putExtra("com.dalnedor.android.ui.DealInfoActivity.EXTRA_PRICE_TEXT", cheapestRateConvertedFormatted);

        context.startActivity(intent);
    }

    /**
     * Opens a hotel MEE deal with is_mee set. hotelID and dealEdition are boxed and may be null.
     * Because Bundle.putInt takes a primitive, the null checks below stop a null from being
     * unboxed and throwing NullPointerException.
     */
    public static void startMEEDeal(Context context,
                                    Integer hotelID,
                                    String cheapestRateConvertedFormatted,
                                    String vipBenefitValueSumConvertedAmount,
                                    Integer dealEdition,
                                    SearchObject searchObject) {
        FirebaseEventsUtil.firebaseEventContentView("", "Hotel MEE Deal", hotelID);

        Bundle hotelBundle = new Bundle();
        if (hotelID != null) {
            hotelBundle.putInt("com.dalnedor.android.ui.MLHListFragment.hotelId", hotelID);
            hotelBundle.putInt("com.dalnedor.android.ui.MLHListFragment.dealId", hotelID);
        }
        if (dealEdition != null) {
            hotelBundle.putInt("com.dalnedor.android.ui.DealResultsFragment.EXTRA_SITE_EDITION", dealEdition);
        }

        Intent intent = new Intent(context, DealInfoActivity.class);
        intent.putExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", hotelBundle);
        intent.setAction("app.activity.action.BACK");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The edition goes on the intent even when it is null. The top-level extra can then exist
        // with a null value while the bundle lacks the key, and getIntExtra on it returns the
        // caller's default.
        intent.putExtra("com.dalnedor.android.ui.DealResultsFragment.EXTRA_SITE_EDITION", dealEdition);

        intent.putExtra("com.dalnedor.android.ui.MLHListFragment.is_mee", true);
        intent.putExtra("com.dalnedor.android.ui.MLHListFragment.isFromTravelDeals", false);
        intent.putExtra("key_cheapestRateConvertedFormatted",
                cheapestRateConvertedFormatted);
        intent.putExtra("key_vipBenefitValueSumConvertedAmount",
                vipBenefitValueSumConvertedAmount);
        intent.putExtra("com.dalnedor.android.ui.MLHListFragment.primary_click", true);
        intent.putExtra("com.dalnedor.android.ui.DealInfoActivity.deal_type", 4);
        // The boxed hotelID is stored through the Serializable overload, possibly as null. When it
        // is non-null, getIntExtra still reads it back as an int.
        intent.putExtra("com.dalnedor.android.ui.DealInfoActivity.ID", hotelID);
        intent.putExtra("com.dalnedor.android.ui.DealInfoActivity.EXTRA_PRICE_TEXT", cheapestRateConvertedFormatted);
        intent.putExtra("com.dalnedor.android.ui.DealInfoActivity.SearchObject", searchObject);

        context.startActivity(intent);
    }

    /**
     * Opens the dialer with the number filled in. ACTION_DIAL does not place the call, so no call
     * permission is needed. stripSeparators drops spaces and dashes, so "12 34-56" becomes
     * "123456" and the URI becomes tel:123456. When no app handles dialing, a long toast appears
     * instead.
     */
    public static void openCall(Context context, String number) {
        String stripedPhone =
                PhoneNumberUtils.stripSeparators(number); /* deleting spaces, comas from string */
        String fixedPhoneString = "tel:" + stripedPhone;
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(fixedPhoneString));
        if (context.getPackageManager().resolveActivity(intent, 0) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, context.getString(R.string.err_call_not_supported),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Offers the user's email apps through a chooser with no title. The message/rfc822 type
     * narrows the chooser to apps that handle email messages. Only the recipient is set, with no
     * subject or body. If nothing resolves, the call returns silently.
     */
    public static void openEmail(Context context, String email) {
        String[] recipients = new String[]{email};
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        if (context.getPackageManager().resolveActivity(intent, 0) != null) {
            context.startActivity(Intent.createChooser(intent, null));
        }
    }

    /**
     * Takes an Activity because it needs startActivityForResult. The activity's onActivityResult
     * receives request code 200 when the user returns from system settings.
     */
    public static void openSettings(Activity context) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        context.startActivityForResult(intent, 200);
    }

    /**
     * Builds a maps.google.com URL with daddr set to the coordinates, so 51.5 and -0.12 give
     * daddr=51.5,-0.12. Any app that handles the URL may open it, a browser included. If none
     * resolves, nothing happens.
     */
    public static void openMaps(Context context, double fixedLatitude, double fixedLongitude) {
        String uri = "http://maps.google.com/maps?f=d&daddr="
                + fixedLatitude
                + "," + fixedLongitude;

        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (context.getPackageManager().resolveActivity(i, 0) != null) {
            context.startActivity(i);
        }
    }

    /**
     * Uri.encode keeps spaces and commas in the free-text address intact within the query. The
     * explicit component pins the intent to the Google Maps app's activity. When that app is
     * absent, resolveActivity returns null and nothing opens, with no fallback to a browser.
     */
    public static void openMaps(Context context, String address) {
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?f=d&daddr=" + Uri.encode(address)));

        intent.setComponent(new ComponentName("com.google.android.apps.maps",
                "com.google.android.maps.MapsActivity"));

        if (context.getPackageManager().resolveActivity(intent, 0) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Shows a local PDF in an outside viewer through a FileProvider content URI. The authority
     * string must match a provider declared in the manifest, and the file must lie in a path that
     * provider exposes; otherwise getUriForFile throws IllegalArgumentException. A missing file
     * returns without any message.
     */
    public static void openPdf(Context context, String pathToFIle) {
        File pdfFile = new File(pathToFIle);
        if (pdfFile.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri fileUri = FileProvider.getUriForFile(context,
                    "com.dalnedor.android.provider", pdfFile);
            intent.setDataAndType(fileUri, "application/pdf");
            // The read grant lets the viewer open the content URI without storage permission.
            // NO_HISTORY keeps the viewer off the back stack once the user leaves it.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                // The catch covers a viewer that resolves but then fails to launch, and shows the
                // same toast as the case where no viewer resolves.
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(context, context.getString(R.string.no_pdf_viewer),
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, context.getString(R.string.no_pdf_viewer),
                        Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Opens the hotel-booking FAQ in MLHBookingFAQActivity. The URL is localized from the country
     * id stored under "country" in the default shared preferences, which defaults to 1 when unset.
     * Country 1 uses the site root and 2 uses /uk/. Any other id uses its lowercased country code,
     * so a code of "FR" would give the host plus /fr/faq/hotelbookings/.
     */
    public static void openFAQ(Context context) {
        String faqsURL;
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(MyApp.getContext());
        int countryId = preferences.getInt("country",
                1);

        switch (countryId) {
            case 2:
                faqsURL = ServiceManager.getSiteHost() + "/uk/faq/hotelbookings/";
                break;
            case 1:
                faqsURL = ServiceManager.getSiteHost() + "/faq/hotelbookings/";
                break;
            default:
                // getCountryCode must return non-null for every stored id other than 1 and 2,
                // since a null here throws NullPointerException at toLowerCase.
                String countryCode = CountryUtils.getCountryCode(countryId);
                faqsURL = ServiceManager.getSiteHost() + "/" + countryCode.toLowerCase()
                        + "/faq/hotelbookings/";
                break;
        }
        Intent intent = new Intent(context, MLHBookingFAQActivity.class);
        intent.setAction("app.activity.action.BACK");
        intent.putExtra("com.dalnedor.android.ui.MLHBookingFAQActivity.URL", faqsURL);
        intent.putExtra("com.dalnedor.android.ui.MLHBookingFAQActivity.TITLE", context.getString(R.string.faqs));
        intent.putExtra("com.dalnedor.android.ui.MLHBookingFAQActivity.FAQScreen", true);
        context.startActivity(intent);
    }

    /**
     * Uses the same country-based URL scheme as openFAQ, but points at the terms page; country 2,
     * for instance, gives the host plus /uk/terms-and-conditions/. It opens the same activity,
     * flagged with TERMSCONDITIONScreen instead of FAQScreen.
     */
    public static void openTerms(Context context) {
        String termsURL;
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(MyApp.getContext());
        int countryId = preferences.getInt("country",
                1);

        switch (countryId) {
            case 2:
                termsURL = ServiceManager.getSiteHost() + "/uk/terms-and-conditions/";
                break;
            case 1:
                termsURL = ServiceManager.getSiteHost() + "/terms-and-conditions/";
                break;
            default:
                String countryCode = CountryUtils.getCountryCode(countryId);
                termsURL = ServiceManager.getSiteHost() + "/" + countryCode.toLowerCase()
                        + "/terms-and-conditions/";
                break;
        }

        Intent intent = new Intent(context, MLHBookingFAQActivity.class);
        intent.setAction("app.activity.action.BACK");
        intent.putExtra("com.dalnedor.android.ui.MLHBookingFAQActivity.URL", termsURL);
        intent.putExtra("com.dalnedor.android.ui.MLHBookingFAQActivity.TITLE", context.getString(R.string.terms_conditions));
        intent.putExtra("com.dalnedor.android.ui.MLHBookingFAQActivity.TERMSCONDITIONScreen", true);
        context.startActivity(intent);
    }

    /**
     * Routes a deep link back through MainActivity. CLEAR_TOP combined with SINGLE_TOP finishes
     * the activities above an existing MainActivity and hands this intent to it through
     * onNewIntent instead of recreating it.
     */
    public static void openDeepLinkFromHome(Activity activity,
            String deepLinkUrl, Uri deepLinkData) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("com.dalnedor.android.ISDEEPLINK", true);
        // The URL extra is added only for a non-empty string, so the receiver cannot tell null
        // from empty. The Uri data is set in either case, even when it is null.
        if (!TextUtils.isEmpty(deepLinkUrl)) {
            intent.putExtra("com.dalnedor.android.ISDEEPLINK.URL", deepLinkUrl);
        }
        intent.setData(deepLinkData);
        activity.startActivity(intent);
    }

    /**
     * Picks the login screen by region: LoginActivity when CountryUtils.isChina() is true,
     * otherwise SignInPMActivity when paid membership is available, otherwise LoginNewActivity.
     * Starting through the Fragment routes the result to the fragment's onActivityResult. The
     * request code also travels as an extra. requireActivity throws IllegalStateException if the
     * fragment is not attached.
     */
    public static void openLoginScreenFromFragment(Fragment context, int requestCode,
                                                   boolean fromIntro, boolean showLogin) {
        Intent intent = new Intent(context.requireActivity(), CountryUtils.isChina()
                ? LoginActivity.class : CountryUtils.isPaidMembershipAvailable()
                ? SignInPMActivity.class : LoginNewActivity.class);
        intent.setAction("app.activity.action.BACK");
        intent.putExtra("EXTRA_REQUEST_CODE", requestCode);
        intent.putExtra("com.dalnedor.android.ui.LoginActivity.EXTRA_FROM_INTRO", fromIntro);
        intent.putExtra("com.dalnedor.android.ui.LoginActivity.EXTRA_SHOW_LOGIN", showLogin);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Makes the same screen choice as the fragment variant, but starts without a result and sets
     * both FROM_INTRO and FROM_WEB to true.
     */
    public static void openLoginScreen(Context context) {
        Intent intent = new Intent(context, CountryUtils.isChina()
                ? LoginActivity.class : CountryUtils.isPaidMembershipAvailable()
                ? SignInPMActivity.class : LoginNewActivity.class);
        intent.setAction("app.activity.action.BACK");
        intent.putExtra("com.dalnedor.android.ui.LoginActivity.EXTRA_FROM_INTRO", true);
        intent.putExtra("com.dalnedor.android.ui.LoginActivity.EXTRA_FROM_WEB", true);
        context.startActivity(intent);
    }

    /**
     * Opens the system share sheet with a plain-text message about an order. A null activity does
     * nothing, and a null order sends empty text and an empty subject. With an order, the text is
     * the deal title, a dash and the deal URL, so title T and URL U give "T - U"; concatenating
     * the parsed Uri writes its string form.
     */
    public static void shareOrder(Activity activity, Order order) {
        if (activity != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // EXTRA_EMAIL holds a single empty string, so an email app picked from the sheet
            // starts with no real recipient.
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
            intent.putExtra(Intent.EXTRA_TEXT, order != null ? order.getDealTitle() + " - "
                    + Uri.parse(order.getDealUrl()) : "");
            intent.putExtra(Intent.EXTRA_SUBJECT, order != null ? order.getDealTitle() : "");
            intent.setType("text/plain");
            activity.startActivity(
                    Intent.createChooser(intent,
                            activity.getString(R.string.share_title)));
        }
    }
}
