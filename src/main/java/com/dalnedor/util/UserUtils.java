/*
 * Static helpers for the signed-in user, whose state lives in the default SharedPreferences.
 * Readers build a User from the stored keys: a full user when a phone or email plus a password or
 * token are present, otherwise a temp user. signOutUser blanks those keys, unselects cards, clears
 * the discount code and empties the purchases table on a background thread. A language map is kept
 * in a static field and mirrored as JSON under "languages": getLanguagesCached loads it and
 * saveLanguagesToPref writes it back. Card-expiry checks, error-code messages and user-status
 * checks round it out.
 */
package com.dalnedor.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Patterns;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.ui.util.creditCardUtils.CreditCardUtils;
import com.dalnedor.db.DatabaseCreator;
import com.dalnedor.db.DalnedorDatabase;
import com.dalnedor.db.entity.MemberInfoEntity;
import com.dalnedor.model.User;
import com.dalnedor.util.crypto.SimpleCrypto;
import com.dalnedor.util.tracking.AnalyticsUtils;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class UserUtils {
    public static int nrActivitiesRunning;
    public static ArrayList<ContentValues> cities;
    public static String pass = "tzEncryption";
    /**
     * Set to 1 by VouchersActivity when the user leaves its sign-in without signing in; the
     * vouchers lists then show their signed-out state instead of asking again.
     */
    public static int hasCanceledVoucherLogin;
    /**
     * Release time of today's Top 20 in epoch milliseconds, as text. Null until known; readers then
     * fall back to the stored "releaseDate".
     */
    public static String releaseDateTop20;
    /**
     * Shared in-memory language map, loaded lazily by getLanguagesCached and persisted only when
     * saveLanguagesToPref is called.
     */
    public static HashMap<String, Integer> languages = new HashMap<String, Integer>();
    /** Set when the city search was reached from the cities screen. */
    public static boolean isFromCities = false;

    /**
     * Both fields are filled once, when the class loads, and hold "0" if the package lookup fails.
     */
    public  static String currentVersion = getCurrentAppVersion();
    public  static String currentVersionWS = getCurrentAppVersion();

    /**
     * Reads this app's versionName from the package manager; any exception is swallowed and the
     * default "0" is returned.
     */
    private static String getCurrentAppVersion() {
        String appVersion = "0";
        try {
            appVersion = MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        return appVersion;
    }

    /**
     * Loads from preferences only while the map is null or empty, so an empty stored map is parsed
     * again on each call; later calls return the same map object.
     */
    public static HashMap<String, Integer> getLanguagesCached() {
        if(languages == null || languages.size() == 0) {
            String jsonFromPreferences = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getString("languages", "");
            // An empty stored string, as written by clearLanguagesList, means no saved map and
            // gives a new empty one.
            if(!TextUtils.isEmpty(jsonFromPreferences)) {
                Gson gson = new Gson();
                Type type = new TypeToken<HashMap<String, Integer>>() {
                }.getType();
                languages = gson.fromJson(jsonFromPreferences, type);
            } else {
                languages = new HashMap<String, Integer>();
            }
        }
        return languages;
    }

    /**
     * Only ensures a non-null map and never reads preferences, so callers that need the saved data
     * must call getLanguagesCached first.
     */
    public static HashMap<String,Integer> getLanguages() {
        if(languages == null) {
            languages = new HashMap<String, Integer>();
        }
        return languages;
    }

    /**
     * Writes an empty string, which getLanguagesCached treats as no saved map, and drops the
     * in-memory entries too.
     */
    public static void clearLanguagesList() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).edit();
        editor.putString("languages", "");
        editor.apply();
        languages = new HashMap<>();
    }

    public static void saveLanguagesToPref() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).edit();
        // Serializes whatever the in-memory map holds at call time, pretty-printed, under the same
        // key getLanguagesCached reads.
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().setPrettyPrinting().create();
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        editor.putString("languages", gson.toJson(UserUtils.getLanguages(), type));
        editor.apply();
    }

    public static User hasLoginCredentials() {
        return hasLoginCredentials(MyApp.getContext());
    }

    /**
     * Returns a full User when isUserSignedIn accepts the stored keys, otherwise a temp user built
     * from "tempUserEmail"; the locale defaults to 1 when "country" is unset.
     */
    public static User hasLoginCredentials(Context context){
        User user = null;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String mail = sp.getString("userEmail", "");
        String name = sp.getString("userName", "");
        String lastname = sp.getString("userLastname", "");
        String tempMail = sp.getString("tempUserEmail", "");
        String phoneNumber = sp.getString("phoneNumber", "");
        String userPass = sp.getString("userPass", "");
        String memberEncryptedId = sp.getString("USER_MEMBER_ID_ENCRYPTED", "");
        String responsiveToken = sp.getString("authResponsiveToken", "");
        int localeId = sp.getInt("country", 1);

        // A stored password that is empty or fails to decrypt becomes "", so a token-only user
        // still gets a User with an empty password.
        String pass = tryToDecryptPass(userPass);
        // The test uses the stored encrypted text, not the decrypted result, so a password that
        // fails to decrypt still counts as present.
        if (isUserSignedIn(phoneNumber, mail, userPass, responsiveToken)) {
            user = new User(mail, pass, responsiveToken);
            user.setFirstname(name);
            user.setLastname(lastname);
            user.setPhoneNumber(phoneNumber);
            user.setLocaleId(localeId);
            user.setMemberIdEncrypted(memberEncryptedId);
        } else {
            user = new User().createTempUser(tempMail);
        }

        return user;
    }

    /**
     * Needs an identity and a secret: phone "x", email "", password "", token "t" gives true;
     * email "e" with neither password nor token gives false.
     */
    public static boolean isUserSignedIn(String phoneNumber, String mail, String userPass, String responsiveToken) {
        return (!TextUtils.isEmpty(phoneNumber) || !TextUtils.isEmpty(mail))
                        && (!TextUtils.isEmpty(userPass) || !TextUtils.isEmpty(responsiveToken));
    }

    private static String tryToDecryptPass(String userPass) {
        if (userPass != null && !userPass.equals("")) {
            //Decrypt password
            try {
                return SimpleCrypto.decrypt(MyApp.getContext(), userPass);
            } catch (Exception e) {
                ConfigurationUtils.printStackTrace(e);
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Unlike hasLoginCredentials, this always builds a full User, whether or not anyone is signed
     * in, and also fills signup date, status and membership locale; status defaults to 0, which is
     * UserStatus.Unknown.
     */
    public static User getUserInfo(){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
        String userPass = "";
        String mail = sp.getString("userEmail", "");
        String userCryptPass = sp.getString("userPass", "");
        String userPhone = sp.getString("phoneNumber", "");
        String responsiveToken = sp.getString("authResponsiveToken", "");
        int country = sp.getInt("country", 1);
        String userSignupDate = sp.getString("userSignupDate", "");
        int userSignupTzLocale = sp.getInt("userSignupTzlocale", 0);
        int userStatus = sp.getInt("userStatus", 0);
        int userPaidMembershipTzlocale = sp.getInt("userPaidMembershipTzlocale", 0);
        // A failed decrypt leaves the password null here, whereas tryToDecryptPass gives "".
        try {
            userPass = SimpleCrypto.decrypt(MyApp.getContext(), userCryptPass);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
            userPass = null;
        }
        User user = new User(mail, userPass, responsiveToken);
        user.setPhoneNumber(userPhone);
        user.setLocaleId(country);
        user.setSignupDate(userSignupDate);
        user.setSignupTzlocale(userSignupTzLocale);
        user.setUserStatus(userStatus);
        user.setPaidMembershipTzlocale(userPaidMembershipTzlocale);
        return user;
    }

    /**
     * 0 when no id was stored, which is also the value signOutUser writes.
     */
    public static Integer getUserId(){
        return PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("userID", 0);
    }

    /**
     * The tracking flag keeps getCustomDimension reporting MAIL even if the temp email is later
     * removed.
     */
    public static void saveTempEmail(String tempEmail){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).edit();
        editor.putString("tempUserEmail", tempEmail);
        editor.putBoolean("USER_IS_EMAIL_LOGIN_FOR_TRACKING", true);
        editor.apply();
    }

    /**
     * 	deletes the temp mail of the user
     */
    public static void deleteTempUser(){
        // Only a temp user has the temp email and saved cards removed; a fully signed-in user is
        // left untouched.
        if(hasLoginCredentials()!=null && hasLoginCredentials().isTempUser()){
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).edit();
            editor.remove("tempUserEmail");
            editor.apply();
            CreditCardUtils.deleteCards(MyApp.getContext());
        }
    }

    public static void setMemberId(int userId) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).edit();
        editor.putInt("userID", userId);
        editor.apply();
    }

    /**
     * 	deletes the user id, email, password
     */
    public static void signOutUser(){
        // setMemberId commits through its own editor right away; every other reset below waits for
        // the final apply.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).edit();
        setMemberId(0);
        editor.putString("userEmail", "");
        editor.putBoolean("USER_IS_EMAIL_LOGIN_FOR_TRACKING", false);
        editor.putString("tempUserEmail", "");
        editor.putString("userPass", "");
        editor.putString("phoneNumber", "");
        editor.putString("USER_MEMBER_ID_ENCRYPTED", "");
        editor.putString("authResponsiveToken", "");
        editor.putString("userSignupDate", "");
        editor.putInt("userSignupTzlocale", 0);
        editor.putInt("userStatus", 0);
        editor.putInt("userPaidMembershipTzlocale", 0);

        // Unselects the saved card for each listed id in turn.
        final int[] cardIds = {1, 2, 3, 5, 7, 8, 9, 10, 12};
        for (int id : cardIds){
            CreditCardUtils.removeSelectedCard(MyApp.getContext(), id);
        }


        editor.putBoolean("userNewsletter", false);

        ConfigurationUtils.printLogInfo("COUNTRIES", "reset discount");
        // Uses its own editor and commits before this method's editor does.
        removeSignDiscountCode(MyApp.getContext());

        editor.putString("selected_categories_what_", "");
        editor.putString("selected_categories_where_", "");

        // The purchases table is cleared on a background thread, so it may still hold rows when
        // this method returns.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                DalnedorDatabase db = DatabaseCreator.getInstance(MyApp.getContext()).getDatabase();
                // If no database is available yet, the purchase rows are left as they are.
                if (db == null) {
                    return;
                }
                // The deletion only sticks if setTransactionSuccessful runs before endTransaction;
                // an exception rolls it back.
                db.beginTransaction();
                try {
                    db.purchasesDao().deleteAll();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
        });

        // Commits all the key resets above together, asynchronously.
        editor.apply();
    }

    /**
     * Writes the text "null" rather than removing the keys, so readers must compare against that
     * string; the value type goes back to 0.
     */
    public static void removeSignDiscountCode(Context con){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(con).edit();
        editor.putString("userDiscountCode", "null"); // null user code
        editor.putString("userDiscountPercentage", "null"); // null percentage
        editor.putString("userDiscountValue", "null"); // null value
        editor.putInt("userDiscountValueType", 0); // null value type
        editor.putString("userDiscountCurrency", "null"); //null currency
        editor.apply();
    }


    /**
     * Parses a month, a hyphen and a four-digit year, with the month one or two digits; text that
     * does not parse gives null.
     */
    public static Date stringToDateMMyyyy(String datecard){
        SimpleDateFormat monthYear = new SimpleDateFormat("M-yyyy");
        try {
            return monthYear.parse(datecard);
        } catch (ParseException e) {
            return null;
        }
    }

    /** check card expire if the card date > actual date
     *
     * @param dateCard
     * @return boolean
     */
    public static boolean isCardExpired(String dateCard){
        // Empty or unparseable text counts as expired.
        if(TextUtils.isEmpty(dateCard)){
            return true;
        }
        Date date = stringToDateMMyyyy(dateCard);
        if(date == null){
            return true;
        }
        Calendar cCard = Calendar.getInstance();
        cCard.setTime(date);
        Calendar cDateTo = Calendar.getInstance();
        cDateTo.setTime(new Date());

        // A later year is valid and an earlier one expired; in the same year only a card month
        // before the current month is expired, so card month 3 against current month 4 is expired
        // and the current month itself is not.
        int yearCard = cCard.get(Calendar.YEAR);
        int yearCurrent = cDateTo.get(Calendar.YEAR);

        // compare the years
        if (yearCard > yearCurrent)
            return false;
        else if (yearCard < yearCurrent)
            return true;
        else if(yearCard == yearCurrent){
            //compare the month
            if(cCard.get(Calendar.MONTH) < cDateTo.get(Calendar.MONTH))
                return true;
            else
                return false;
        }else{
            return true;
        }

    }

    /**
     * False only when the "isNeededRedirectToLogin" flag is set and both email and phone are
     * empty; with the flag unset it is always true.
     */
    public static boolean isNotFirstTimeUser() {
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
        return !shared.getBoolean("isNeededRedirectToLogin", false)
                || !TextUtils.isEmpty(shared.getString("userEmail", ""))
                || !TextUtils.isEmpty(shared.getString("phoneNumber", ""));
    }

    /**
     * The intro opens the sign-in screen first when the edition forces a sign-in (stored flag
     * "isNeededRedirectToLogin") and nobody is signed in with an email or a phone number.
     */
    public static boolean isNeededRedirectToIntroLoginScreen() {
        return !isNotFirstTimeUser();
    }

    /**
     * Only editions with paid membership can redirect, and a temp user always does.
     */
    public static boolean needToRedirectToLoginForPaidMembership() {
        if (CountryUtils.isPaidMembershipAvailable()) {
            User signedInUser = UserUtils.hasLoginCredentials();
            if(signedInUser.isTempUser()) {
                return true;
            }
            try {
                // A failure here is logged and ignored, and the check goes on with whatever status
                // is stored.
                ServiceManager.getInstance().getMemberInfo(signedInUser, CountryUtils.getLocale());
            } catch (Exception e) {
                ConfigurationUtils.printStackTrace(e);
            }
            // The status is read back from preferences, and viewer statuses (ActiveViewer or
            // Unconfirmed) need the redirect.
            User currentUser = UserUtils.getUserInfo();
            return isViewerUser(currentUser.getUserStatus());
        }
        return false;
    }

    /**
     * 	method return the error code result from web service
     *
     * @param errorCode
     * @return the string result
     */
    public static String signUpStatus(Context context, int errorCode, boolean isMobile){
        // Maps a service error code to a localized message; only code 5 has a separate mobile
        // text.
        String errorMessage = "";
        switch(errorCode){
            case 0:
                errorMessage = context.getString(R.string.error_invalid_argument);
                break;
            case 3:
                errorMessage = context.getString(R.string.error_missing_password);
                break;
            case 5:
                if(isMobile)
                    errorMessage = context.getString(R.string.mobile_error_incorrect_password);
                else
                    errorMessage = context.getString(R.string.error_incorrect_password);
                break;
            case 6:
                errorMessage = context.getString(R.string.error_incorrect_data);
                break;
            case 9:
                errorMessage = context.getString(R.string.error_record_exists);
                break;
            case 11:
                errorMessage = context.getString(R.string.error_error_occurred);
                break;
            case 12:
                errorMessage = context.getString(R.string.error_not_authorized);
                break;
            // Any other code gives an empty string, so callers can test for no message.
            default:
                errorMessage = "";

        }

        return errorMessage;

    }


    /**
     * The site's home page of the country, for sharing the app: the US site has no path, the UK
     * site is under /uk and any other under its lowercase country code.
     */
    public static String getShareLinkCountry(int country) {
        if (country == CountryUtils.LOCALE_US) {
            return ServiceManager.getSiteHost();
        }
        if (country == CountryUtils.LOCALE_UK) {
            return ServiceManager.getSiteHost() + "/uk";
        }
        return ServiceManager.getSiteHost() + "/" + CountryUtils.getCountryCode(country).toLowerCase();
    }

    /**
     * Null or empty input is rejected before matching, and the platform email pattern must match
     * the whole text.
     */
    public final static boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * FULL uses the same signed-in test as hasLoginCredentials; otherwise MAIL if a temp email
     * exists or the tracking flag set by saveTempEmail is still true, else EMPTY.
     */
    public static AnalyticsUtils.CustomDimension getCustomDimension() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
        String mail = sp.getString("userEmail", "");
        String phoneNumber = sp.getString("phoneNumber", "");
        String userPass = sp.getString("userPass", "");
        String responsiveToken = sp.getString("authResponsiveToken", "");
        if (UserUtils.isUserSignedIn(phoneNumber, mail, userPass, responsiveToken)) {
            return AnalyticsUtils.CustomDimension.FULL;
        } else {
            String tempMail = sp.getString("tempUserEmail", "");
            boolean isEmailLogin = (tempMail != null && !tempMail.isEmpty());
            isEmailLogin = isEmailLogin || sp.getBoolean("USER_IS_EMAIL_LOGIN_FOR_TRACKING", false);
            if (isEmailLogin) {
                return AnalyticsUtils.CustomDimension.MAIL;
            } else {
                return AnalyticsUtils.CustomDimension.EMPTY;
            }
        }
    }

    /**
     * Stored statuses are compared by ordinal, so Unknown is 0, Paid 2, ActiveViewer 4,
     * Unconfirmed 5 and ClubMemberSpecial 7; reordering or inserting constants changes what stored
     * values mean.
     */
    public enum UserStatus {
        Unknown,
        Grandfathered,
        Paid,
        PaidLapsed,
        ActiveViewer,
        Unconfirmed,
        ClubNonMember,
        ClubMemberSpecial
    }

    /**
     * Status 2 (Paid) or 7 (ClubMemberSpecial) counts as paid; PaidLapsed does not.
     */
    public static boolean isPaidMember(int status){
        return status == UserStatus.Paid.ordinal() || status == UserStatus.ClubMemberSpecial.ordinal();
    }

    public static boolean isClubMemberSpecial(int status){
        return status == UserStatus.ClubMemberSpecial.ordinal();
    }

    public static boolean isViewerUser(int status){
        return status == UserStatus.ActiveViewer.ordinal() || status == UserStatus.Unconfirmed.ordinal();
    }

    /**
     * Joins the non-empty first and last names with a single space: first "A" and last "B" give "A
     * B", first only gives "A", both empty give "".
     */
    public static String getMemberName(MemberInfoEntity mMemberInfoEntity) {
        if (TextUtils.isEmpty(mMemberInfoEntity.first_name)
                && TextUtils.isEmpty(mMemberInfoEntity.last_name)) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(mMemberInfoEntity.first_name)) {
                sb.append(mMemberInfoEntity.first_name);
            }
            if (!TextUtils.isEmpty(mMemberInfoEntity.last_name)) {
                // The space is added only when a first name was written, so a last name alone has
                // no leading space.
                if (!TextUtils.isEmpty(sb)) {
                    sb.append(" ");
                }
                sb.append(mMemberInfoEntity.last_name);
            }
            return sb.toString();
        }
    }

    /** The date pattern of the site edition; the old screens ask UserUtils for it. */
    public static String getDateFormatByCountry(int countryId) {
        return CountryUtils.getDateFormatByCountry(countryId);
    }
}
