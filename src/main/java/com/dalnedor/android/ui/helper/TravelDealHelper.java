/*
 * Builds the HTML and extras for the "get this deal" dialog from a DealDetailsEntity, then shows
 * it. handleOnClickGetThisDeal counts clicks in the default SharedPreferences; while AppRater
 * reports no rating, every second click shows the rate dialog first and opens the popup on its
 * dismissal. showPopupTerms asks getPopupTerms for the content. That goes either to a fixed "refer
 * to the deal screen" page or to prepareContentPopup, which assembles a link, instructions and a
 * phone line. The result is merged with the headline, deal id and type, and the bundle is passed
 * to WebViewFragmentDialog.
 */
package com.dalnedor.android.ui.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.AppRater;
import com.dalnedor.android.ui.util.Functions;
import com.dalnedor.android.ui.util.WebViewFragmentDialog;
import com.dalnedor.db.entity.DealDetailsEntity;

public class TravelDealHelper {

    /**
     * Holds the clicks since the last rate prompt; it is reset to 0 each time the prompt is shown.
     */
    private static final String PREF_RATE_GET_THIS_DEAL_CLICK_COUNT = "rate_get_this_deal_click_count";

    /**
     * The fixed fallback page is used only when all six contact fields are empty. If any one is
     * set, the full builder runs, even if it ends up with nothing to show. The provider name is
     * not part of this check.
     */
    public static Bundle getPopupTerms(Context context, DealDetailsEntity dealDetail) {
        String mBookingInstructions = dealDetail.mobileBookingInstructions;
        String mOnlineBookingInstructions = dealDetail.onlineBookingInstructions;
        String mBookingUrl = dealDetail.onlineBookingUrl;
        String mMobileBookingUrl = dealDetail.mobileBookingUrl;
        String mMobileTelephone = dealDetail.phone;
        String mPhoneInstructions = dealDetail.phoneInstructions;

        String mProvider = dealDetail.sourceName;

        if (TextUtils.isEmpty(mMobileTelephone) && TextUtils.isEmpty(mMobileBookingUrl)
                && TextUtils.isEmpty(mBookingUrl) && TextUtils.isEmpty(mPhoneInstructions) && TextUtils.isEmpty(mOnlineBookingInstructions) && TextUtils.isEmpty(mBookingInstructions)) {
            // All the contact information is empty
            return prepareEmptyContentPopup();
        }

        // The mobile booking instructions go in the last parameter, which prepareContentPopup
        // calls mMobileInstructions.
        return prepareContentPopup(context,  mBookingUrl,  mMobileBookingUrl,  mMobileTelephone, mProvider,  mPhoneInstructions, mOnlineBookingInstructions, mBookingInstructions);
    }

    /**
     * The returned bundle holds only the PopupTerms key, with no DealUrl or DealNumber entries.
     */
    public static Bundle prepareEmptyContentPopup() {

        StringBuilder popupTermsBuilder = new StringBuilder();

        popupTermsBuilder.append(String.format("<div class='c' id=\"blueBox\" style='float:left'><div class = 'row' style=\" color:#999999; margin-top:20px; margin-bottom:20px; margin-right:12px; margin-left:12px;\">%1$s</div></div>",
                "Please refer to the information on the deal detail screen."));
        String popupContent = null;
        if (popupTermsBuilder.length() != 0) {
            // The builder always has one appended div here, so popupContent is always set. The
            // head gets the style block and then the script, and the body gets the box.
            popupContent = String.format("<html><head>%1$s%2$s</head><body>%3$s </body></html>",
                    "<style type='text/css'>body, input {font-size: 14px; margin: 17;padding: 0;}body {background-color: #FFFFFF;}h1 {font-size: 16px;font-weight: bold;margin: 0;padding-bottom: 5px;}#DealImageCtl {float: left; height: 160; margin: 10 10 0 0px;}.dealProvider {color: #9D9D9D;font-size: 11px;font-weight: normal;margin: 0;padding: 0; text-align:left; vertical-align:middle;}.blueBox {border: 0px solid #0555AF;line-height: 16px;width: 100%%; margin-bottom: 4px; } a, a:visited {color: #003399;text-decoration: none;}.fullWidthDiv{width: 100%%;} .moreLess {position:relative; top:-13px;} p {line-height:15px;}, #fullDesc{font-weight:normal;}  .whenBox {float:left;  background: #FFFFFF; border: solid 1px #d7d7d7; padding: 5px 5px 5px 5px; -webkit-border-radius: 5px; border-radius: 5px; margin:1px 0 11px 0; width:288px}.whenBox h3 {font-size: 15px; margin:0!important; padding:0 !important; width:%dpx; color:#a0a0a0; float: left; line-height:16px; text-align:right;} .whenBox span.wheninfo {font-size:14px; font-weight:300; line-height:18px; \u00a0margin:10px 0 10 10; padding-left:10px; padding-bottom:7px; width:%dpx; position: relative; float: left; display: inline-block} .itemThumbnail {overflow: hidden; height:160px; width:320px; margin:10 0 0 -10px; display: inline-block}.itemThumbnail img { width:100%% } .clearer {display: inline-block; height:1px; line-height:1px; width:100%%; clear:both} .c { overflow: auto;  position: relative; top:0px;} p {line-height:1.2;} #blueBox ul { padding-left: 17px}#blueBox b { color:#000000;}#blueBox a b { color:#0555af;} </style>",
                    "<script language='javascript' type = 'text/javascript'>function moreClicked(){teaserDiv = document.getElementById('teaserDesc');teaserDiv.style.display = 'none';fullDiv = document.getElementById('fullDesc');fullDiv.style.display = 'block';}function lessClicked(){fullDiv = document.getElementById('fullDesc');fullDiv.style.display = 'none';\tteaserDiv = document.getElementById('teaserDesc');teaserDiv.style.display = 'block';}</script>",
                    popupTermsBuilder);
        }

        Bundle bundle = new Bundle();
        bundle.putString("com.dalnedor.android.ui.PopupTerms", popupContent);
        return bundle;
    }

    /**
     * Builds three HTML fragments: the online link, the booking instructions and the telephone
     * line. It wraps them in a page and returns a bundle with the page, the chosen URL and the
     * phone number.
     */
    public static Bundle prepareContentPopup(Context context, String  mBookingUrl, String mMobileBookingUrl, String mMobileTelephone, String mProvider, String mPhoneInstructions, String mOnlineBookingInstructions, String mMobileInstructions) {
        String onlineText = "";
        String onlineUrl = "";

        // First check for mobile booking URL
        if ((mMobileBookingUrl != null) && (mMobileBookingUrl.length() > 0)) {
            onlineText = context.getString(R.string.travel_deal_tap_here, mMobileBookingUrl, mProvider);
            onlineUrl = mMobileBookingUrl;
        } else if ((mBookingUrl != null) && (mBookingUrl.length() > 0)) {
            onlineText = context.getString(R.string.travel_deal_tap_here, mBookingUrl, mProvider);
            onlineUrl = mBookingUrl;
        }

        String bookingInstructionsText = "";
        String telephoneText = "";
        String phoneStr;
        // A phone must have more than one character. A one-character value counts as no phone and
        // is blanked at the else branch, so the number may later be pulled from the instructions.
        if ((mMobileTelephone != null) && (mMobileTelephone.length() > 1)) {
            // The resource is filled with the localized "call", the provider, "at", and the number
            // twice.
            phoneStr = context.getString(R.string.travel_deal_phone, context.getResources().getString(R.string.call), mProvider, context.getResources().getString(R.string.travel_deal_at),
                    mMobileTelephone, mMobileTelephone);
            if (!TextUtils.isEmpty(mPhoneInstructions)) {
                // Paragraph tags are stripped so the instructions run inline after the phone text,
                // inside the same div.
                mPhoneInstructions = mPhoneInstructions.replace("<p>","").replace("</p>","");
                telephoneText = String.format("<div class='row'><div class='leftCol' style='color:#999999'><div style='padding:0 0 5px'>%1$s %2$s</div></div></div>", phoneStr, mPhoneInstructions);
                if (telephoneText != null && telephoneText.length() < 1) {
                    telephoneText = String.format("<div class='row'><div class='leftCol' style='color:#999999'><div style='padding:0 0 5px'>%1$s</div></div></div>", mPhoneInstructions);
                }
            } else {
                telephoneText = String.format("<div class='row'><div class='leftCol' style='color:#999999'><div style='padding:0 0 5px'>%1$s</div></div></div>", phoneStr);
            }
        } else {
            mMobileTelephone = "";
        }

        // Mobile instructions win and need at least one character. Online instructions need more
        // than one, so a single-character value is ignored.
        if (mMobileInstructions != null && mMobileInstructions.length() > 0) {
            bookingInstructionsText = String.format("<div class='row'><div class='leftCol booking-instructions-text' style='padding:0 0; color:#999999; '>%1$s</div></div>", mMobileInstructions);
        } else if (mOnlineBookingInstructions != null && mOnlineBookingInstructions.length() > 1) {
            bookingInstructionsText = String.format("<div class='row'><div class='leftCol booking-instructions-text' style='padding:0 0; color:#999999;'>%1$s</div></div>", mOnlineBookingInstructions);
        }
        // Linkifying runs on every outcome, including the empty string when neither set of
        // instructions qualified.
        bookingInstructionsText = Functions.linkifyPhoneNumber(bookingInstructionsText, context);

        if(TextUtils.isEmpty(mMobileTelephone)){
            // The number is always pulled from the raw mobile instructions, even when the
            // displayed text came from the online instructions.
            mMobileTelephone = Functions.getPhoneNumber(mMobileInstructions);
        }

        if(TextUtils.isEmpty(onlineUrl)){
            // The URL fallback is pulled from the linkified instructions HTML, not from the raw
            // text.
            onlineUrl = Functions.getUrl(bookingInstructionsText);
        }

        StringBuilder popupTermsBuilder = new StringBuilder();
        // The fragments appear in the order link, instructions, phone, so the phone line is shown
        // last although it is built first.
        if (onlineText.length() >= 1 || telephoneText.length() >= 1 || bookingInstructionsText.length() >= 1) {
            popupTermsBuilder.append(String.format("<div class='c' id=\"blueBox\" style='float:left; margin-bottom:4px;'><div class = 'fullWidthDiv'> %1$s %2$s %3$s </div></div>", onlineText, bookingInstructionsText, telephoneText));

        }

        String popupContent = null;
        // If all three fragments are empty, popupContent stays null. Example: a deal with only
        // phone instructions and no phone number reaches this method, produces no fragment, and
        // stores null under PopupTerms.
        if (popupTermsBuilder.length() != 0) {
            popupContent = String.format("<html><head>%1$s%2$s</head><body>%3$s </body></html>",
                    "<style type='text/css'>body, input {font-size: 14px; margin: 17;padding: 0;}body {background-color: #ffffff;}h1 {font-size: 16px;font-weight: bold;margin: 0;padding-bottom: 5px;}#DealImageCtl {float: left; height: 160; margin: 10 10 0 0px;}.dealProvider {color: #9D9D9D;font-size: 11px;font-weight: normal;margin: 0;padding: 0; text-align:left; vertical-align:middle;}.blueBox {border: 0px solid #0555AF;line-height: 16px;width: 100%%; margin-bottom: 4px; } a, a:visited {color: #003399;text-decoration: none;}.fullWidthDiv{width: 100%%;} .moreLess {position:relative; top:-13px;} p {line-height:15px;}, #fullDesc{font-weight:normal;}  .whenBox {float:left;  background: #ffffff; border: solid 1px #d7d7d7; padding: 5px 5px 5px 5px; -webkit-border-radius: 5px; border-radius: 5px; margin:1px 0 11px 0; width:288px}.whenBox h3 {font-size: 15px; margin:0!important; padding:0 !important; width:%dpx; color:#a0a0a0; float: left; line-height:16px; text-align:right;} .whenBox span.wheninfo {font-size:14px; font-weight:300; line-height:18px; \u00a0margin:10px 0 10 10; padding-left:10px; padding-bottom:7px; width:%dpx; position: relative; float: left; display: inline-block} .itemThumbnail {overflow: hidden; height:160px; width:320px; margin:10 0 0 -10px; display: inline-block}.itemThumbnail img { width:100%% } .clearer {display: inline-block; height:1px; line-height:1px; width:100%%; clear:both} .c { overflow: auto;  position: relative; top:0px;} p {line-height:1.2;} #blueBox ul { padding-left: 17px}#blueBox b { color:#000000;}#blueBox a b { color:#0555af;} </style>",
                    "<script language='javascript' type = 'text/javascript'>function moreClicked(){teaserDiv = document.getElementById('teaserDesc');teaserDiv.style.display = 'none';fullDiv = document.getElementById('fullDesc');fullDiv.style.display = 'block';}function lessClicked(){fullDiv = document.getElementById('fullDesc');fullDiv.style.display = 'none';\tteaserDiv = document.getElementById('teaserDesc');teaserDiv.style.display = 'block';}</script>",
                    popupTermsBuilder);
        }

        Bundle bundle = new Bundle();
        bundle.putString("com.dalnedor.android.ui.PopupTerms", popupContent);
        // Both values may be "" when nothing was found; otherwise they are whatever the Functions
        // helpers returned.
        bundle.putString("com.dalnedor.android.ui.DealUrl", onlineUrl);
        bundle.putString("com.dalnedor.android.ui.DealNumber", mMobileTelephone);
        return bundle;
    }

    /**
     * The counter is kept in app-wide preferences. Example: with a stored 0, the first click saves
     * 1 and opens the popup at once. The second click reaches 2, saves 0, and shows the rate
     * dialog, with the popup opened after it is dismissed.
     */
    public static void handleOnClickGetThisDeal(final AppCompatActivity fragmentActivity, final DealDetailsEntity dealDetail) {
        if (!AppRater.checkIsRate(fragmentActivity)) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
            long rateGetThisDealClickCount = prefs.getLong(PREF_RATE_GET_THIS_DEAL_CLICK_COUNT, 0);
            rateGetThisDealClickCount++;

            SharedPreferences.Editor ed = prefs.edit();
            if (rateGetThisDealClickCount == 2) {
                // The reset is written before the dialog is shown, so the cycle restarts even if
                // the dialog is never dismissed.
                ed.putLong(PREF_RATE_GET_THIS_DEAL_CLICK_COUNT, 0);
                ed.apply();

                AppRater.showRateDialog(fragmentActivity, new DialogInterface.OnDismissListener() {
                    @Override public void onDismiss(DialogInterface dialog) {
                        // Opening the popup only on dismissal keeps the two dialogs from showing
                        // at the same time.
                        showPopupTerms(fragmentActivity, dealDetail, dealDetail.headline);
                    }
                });
            } else {
                ed.putLong(PREF_RATE_GET_THIS_DEAL_CLICK_COUNT, rateGetThisDealClickCount);
                ed.apply();
                showPopupTerms(fragmentActivity, dealDetail, dealDetail.headline);
            }
        } else {
            // Once rated, the counter is neither read nor changed.
            showPopupTerms(fragmentActivity, dealDetail, dealDetail.headline);
        }
    }

    /**
     * The headline comes from the parameter, not from dealDetail. The callers in this class pass
     * dealDetail.headline.
     */
    public static void showPopupTerms(AppCompatActivity  fragmentActivity, DealDetailsEntity dealDetail, String mHeadline) {
        Bundle bundle = new Bundle();
        Bundle popupTermsBundle = getPopupTerms(fragmentActivity, dealDetail);
        // Copies PopupTerms, plus DealUrl and DealNumber when the full builder ran, into the
        // bundle the dialog receives.
        bundle.putAll(popupTermsBundle);
        String headline = mHeadline;

        bundle.putString("com.dalnedor.android.ui.Headline", headline);

        int mDealId = dealDetail.id;
        // A null type is sent as 0.
        int mDealType = dealDetail.type != null ? dealDetail.type : 0;

        bundle.putInt("com.dalnedor.android.ui.DealId", mDealId);
        bundle.putInt("com.dalnedor.android.ui.DealType", mDealType);
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        DialogFragment webViewDialog = WebViewFragmentDialog.newInstance(bundle);
        // The style is set before show so the dialog opens without a title in the GetThisDeal
        // theme. It is added under the tag "bookThisDeal".
        webViewDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.GetThisDeal);
        webViewDialog.show(fragmentManager, "bookThisDeal");
    }
}
