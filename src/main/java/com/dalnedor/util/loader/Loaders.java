/*
 * Runs each network or database task the app needs in the background and reduces its outcome to a
 * LoaderPayload that the caller reads. Every nested class extends AsyncLoader. Its constructor
 * only stores arguments, and all work happens in loadInBackground. That method usually reads
 * "country" (default 1) and sometimes "language" from the default SharedPreferences. It then calls
 * the ServiceManager singleton and maps the result or exception to a status. Where they are
 * caught, a ConnectionException with status code 150 becomes a second payload value of -100, and a
 * MaintenanceException becomes STATUS_MAINTENANCE with 1. The loaders share state outside
 * themselves: the "userID" preference, LoaderUtils.hasFinishedSignIn, the static fields of
 * BuyActivity and CreateCardActivity, and the payment-method and credit-card tables.
 */
package com.dalnedor.util.loader;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.core.CollectedData;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.ui.BuyActivity;
import com.dalnedor.android.ui.CreateCardActivity;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.data.SharedPrefsUtil;
import com.dalnedor.db.DatabaseCreator;
import com.dalnedor.db.DalnedorDatabase;
import com.dalnedor.domain.RefreshSiteEditionStatus;
import com.dalnedor.domain.SiteEditionRepository;
import com.dalnedor.model.ConfirmSMSVerificationCode;
import com.dalnedor.model.CreateAccount;
import com.dalnedor.model.ProfileData;
import com.dalnedor.model.SignupNewMemberMobile;
import com.dalnedor.model.User;
import com.dalnedor.model.hotel.GetHotelDetails;
import com.dalnedor.model.hotel.PriceModification;
import com.dalnedor.model.responsive.SetFavoriteStatus;
import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.SLog;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.parsing.SiteEditionResult;
import com.dalnedor.util.tracking.AnalyticsUtils;

/**
 * Holds only static nested loader classes and has no state of its own, so callers create the
 * nested classes directly, as in new Loaders.AsyncLogin(context, user).
 */
public class Loaders {

    /**
     * Requests postcode options for the stored site edition, but only for two edition values; any
     * other edition makes no request.
     */
    public static class AsyncLoaderSignUpCountries extends AsyncLoader<LoaderPayload> {
        public AsyncLoaderSignUpCountries(final Context context) {
            super(context);
        }

        @Override
        public LoaderPayload loadInBackground() {
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
            final int siteEdition = prefs.getInt("country", 1);
            final int language = prefs.getInt("language", 0);
            final ServiceManager sm = ServiceManager.getInstance();

            try {
                // Each matching branch passes the edition value again as the second argument. For
                // example, edition 12 calls getPostcodeOptions(12, 12), while edition 3 skips both
                // branches and still reaches the STATUS_OK return.
                if (siteEdition == 12) {
                    sm.getPostcodeOptions(siteEdition, 12);
                } else if (siteEdition == 8) {
                    sm.getPostcodeOptions(siteEdition, 8);
                }

                // The value returned by getPostcodeOptions is not read here, so the payload
                // carries only the status.
                return new LoaderPayload(LoaderPayload.STATUS_OK);
            } catch (ConnectionException e) {
                // Code 150 yields (STATUS_ERROR, -100); any other code, for example 500, yields
                // (STATUS_ERROR, 0).
                return new LoaderPayload(LoaderPayload.STATUS_ERROR, (e.getStatusCode() == 150) ? -100 : 0);
            } catch (MaintenanceException e) {
                return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
            }
        }
    }

    /**
     * Creates a member account from the User together with the SMS verification code, unique id
     * and zip code. On success it stores the new member id under "userID" and returns that stored
     * id with any error text.
     */
    public static class AsyncRegisterMember extends AsyncLoader<LoaderPayload> {
        private User user;
        String SMSVerificationCode;
        String userUniqueId;
        String userPhoneNumber;
        String userPhoneNumberCountryCode;
        String userPass;
        String selectedZipCode;

        /**
         * Copies the arguments into fields. Of them, only user, SMSVerificationCode, userUniqueId
         * and selectedZipCode reach the createAccount request in loadInBackground.
         */
        public AsyncRegisterMember(final Context context, final String SMSVerificationCode,
                                  final String userUniqueId, final String userPhoneNumber,
                                  final String userPhoneNumberCountryCode, final String userPass,
                                  final String selectedZipCode, User user) {
            super(context);
            this.SMSVerificationCode = SMSVerificationCode;
            this.userUniqueId = userUniqueId;
            this.userPhoneNumber = userPhoneNumber;
            this.userPhoneNumberCountryCode = userPhoneNumberCountryCode;
            this.userPass = userPass;
            this.selectedZipCode = selectedZipCode;
            this.user = user;
        }

        @Override
        public LoaderPayload loadInBackground() {
            final ServiceManager sm = ServiceManager.getInstance();
            // This starts at 0 and is assigned only after the request returns, so the
            // connection-error branch reports 0 for any code other than 150.
            Integer resultMemberId = 0;
            try {
                final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                final SharedPreferences.Editor editorPrefs = prefs.edit();
                final int country = prefs.getInt("country", 1);
                final int language = prefs.getInt("language", 1);
                String errorMessage = null;

                // The user must be non-null here. An empty or null password skips the request
                // entirely, and the loader then returns STATUS_OK with whatever "userID" was
                // already stored, or 0.
                if (!TextUtils.isEmpty(user.getPassword())) {

                    CreateAccount memberId = sm.createAccount(user, country, language, userUniqueId, selectedZipCode, SMSVerificationCode);
                    if (memberId != null) {
                        // A server error object takes precedence: its message is returned and no
                        // member id is saved.
                        if (memberId.getErr() != null) {
                            errorMessage = memberId.getErr().getMsg();
                        } else {
                            // Only a positive id is persisted. apply() writes to disk
                            // asynchronously but updates the in-memory preferences at once, so the
                            // later getInt on the same prefs object already sees the new id.
                            if (memberId.getMemberId() > 0) {
                                editorPrefs.putInt("userID", memberId.getMemberId());
                                editorPrefs.apply();
                            }

                            // Any status other than 1 is turned into a localized message by
                            // UserUtils.signUpStatus, which also depends on whether the user
                            // logged in by phone. The id saved just above stays stored even then.
                            if (memberId.getStatus() != 1) {
                                errorMessage = UserUtils.signUpStatus(getContext(), memberId.getStatus(), user.isLoggedWithPhone());
                            }
                        }

                    }
                }

                // The id is read back from preferences rather than from the response. For example,
                // a response with member id 4711 and status 1 gives (STATUS_OK, 4711, null), while
                // an error response gives the previously stored id, or 0, together with the
                // message.
                resultMemberId = prefs.getInt("userID", 0);
                return new LoaderPayload(LoaderPayload.STATUS_OK, resultMemberId, errorMessage);
            } catch (ConnectionException e) {
                return new LoaderPayload(LoaderPayload.STATUS_ERROR, (e.getStatusCode() == 150) ? -100 : (int) resultMemberId);
            } catch (MaintenanceException me) {
                return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
            }
        }
    }

    /**
     * Loads the payment methods for one site edition. When started from the intro flow, it first
     * clears the locally cached payment methods.
     */
    public static class AsyncUpdatePaymentMethods extends AsyncLoader<LoaderPayload> {
        int siteEdition;
        boolean isFromIntroActivity;

        public AsyncUpdatePaymentMethods(final Context context, int siteEdition, boolean isFromIntroActivity) {
            super(context);
            this.siteEdition = siteEdition;
            this.isFromIntroActivity = isFromIntroActivity;
        }

        @Override
        public LoaderPayload loadInBackground() {
            final ServiceManager sm = ServiceManager.getInstance();
            try {
                // Only the intro flow wipes the payment-method rows; other callers keep the
                // existing rows and simply request the list.
                if (isFromIntroActivity) {
                    DalnedorDatabase dalnedorDatabase = DatabaseCreator.getInstance(MyApp.getContext()).getDatabase();
                    // A null database skips the clearing step, and the request below still runs.
                    if (dalnedorDatabase!= null) {

                        // The begin, mark-successful, end sequence commits the delete only if
                        // setTransactionSuccessful is reached. If deleteAll throws, endTransaction
                        // in the finally block rolls the delete back.
                        dalnedorDatabase.beginTransaction();
                        try {
                            dalnedorDatabase.paymentMethodsDao().deleteAll();
                            dalnedorDatabase.setTransactionSuccessful();
                        } finally {
                            dalnedorDatabase.endTransaction();
                        }
                    }
                }

                // The second argument here is 0, whereas the hotel-details loader passes 2 for the
                // same call.
                CollectedData countries = sm.getEditionPaymentMethods(siteEdition, 0);
                // A null result yields STATUS_ERROR with no second value. Otherwise only the aux
                // data of the result is handed on.
                if (countries != null) {
                    return new LoaderPayload(LoaderPayload.STATUS_OK, countries.getAuxData());
                } else {
                    return new LoaderPayload(LoaderPayload.STATUS_ERROR);
                }
            } catch (ConnectionException e) {
                return new LoaderPayload(LoaderPayload.STATUS_ERROR, (e.getStatusCode() == 150) ? -100 : 0);
            } catch (MaintenanceException me) {
                return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
            }
        }
    }

    /**
     * Sends the given ProfileData to the server for the currently logged-in user and returns the
     * aux data of the response.
     */
    public static class AsyncUpdateProfileData extends AsyncLoader<LoaderPayload> {
        ProfileData profileData;

        public AsyncUpdateProfileData(final Context context, ProfileData profileData) {
            super(context);
            this.profileData = profileData;
        }

        @Override
        public LoaderPayload loadInBackground() {
            final ServiceManager sm = ServiceManager.getInstance();
            try {
                final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                final int country = prefs.getInt("country", 1);
                // The credentials object is dereferenced immediately. A user who is not
                // authenticated leaves collectedData null, so the payload is STATUS_ERROR even
                // though no request was made.
                User user = UserUtils.hasLoginCredentials();
                CollectedData collectedData = null;

                if (user.isAuthUser()) {
                    collectedData = sm.updateProfileData(user, country, this.profileData);
                }

                if (collectedData != null) {
                    return new LoaderPayload(LoaderPayload.STATUS_OK, collectedData.getAuxData());
                } else {
                    return new LoaderPayload(LoaderPayload.STATUS_ERROR);
                }
            } catch (ConnectionException e) {
                return new LoaderPayload(LoaderPayload.STATUS_ERROR, (e.getStatusCode() == 150) ? -100 : 0);
            }
        }
    }

    /**
     * Fetches member info for an authenticated user and returns the whole CollectedData rather
     * than its aux data.
     */
    public static class AsynGetMemberInfo extends AsyncLoader<LoaderPayload> {

        public AsynGetMemberInfo(final Context context) {
            super(context);
        }

        @Override
        public LoaderPayload loadInBackground() {
            final ServiceManager sm = ServiceManager.getInstance();
            try {
                final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                final int country = prefs.getInt("country", 1);
                User user = UserUtils.hasLoginCredentials();
                CollectedData collectedData = null;

                if (user.isAuthUser()) {
                    collectedData = sm.getMemberInfo(user, country);
                }

                // STATUS_OK is returned even for a user who is not authenticated. In that case the
                // payload object is null, so callers must check it.
                return new LoaderPayload(LoaderPayload.STATUS_OK, collectedData);
            } catch (ConnectionException e) {
                return new LoaderPayload(LoaderPayload.STATUS_ERROR, (e.getStatusCode() == 150) ? -100 : 0);
            } catch (MaintenanceException me) {
                return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
            }
        }
    }

    /**
     * Fetches purchases for an authenticated user using only the stored country. Like the
     * member-info loader, it returns the whole CollectedData, or null when the user is not
     * authenticated, under STATUS_OK.
     */
    public static class AsynGetPurchasses extends AsyncLoader<LoaderPayload> {

        public AsynGetPurchasses(final Context context) {
            super(context);
        }

        @Override
        public LoaderPayload loadInBackground() {
            final ServiceManager sm = ServiceManager.getInstance();
            try {
                final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                final int country = prefs.getInt("country", 1);
                final int language = prefs.getInt("language", 1);
                User user = UserUtils.hasLoginCredentials();
                CollectedData collectedData = null;

                if (user.isAuthUser()) {
                    collectedData = sm.getPurchases(user, country);
                }

                return new LoaderPayload(LoaderPayload.STATUS_OK, collectedData);
            } catch (ConnectionException e) {
                return new LoaderPayload(LoaderPayload.STATUS_ERROR, (e.getStatusCode() == 150) ? -100 : 0);
            } catch (MaintenanceException me) {
                return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
            }
        }
    }

    /**
     * Requests personalised promo codes. It combines the current credentials with the static
     * BuyActivity.memberIdEncrypted, so that field must hold a value before this loader runs.
     */
    public static class AsynCustomerPersonalised extends AsyncLoader<LoaderPayload> {

        public AsynCustomerPersonalised(final Context context) {
            super(context);
        }

        @Override
        public LoaderPayload loadInBackground() {

            final ServiceManager sm = ServiceManager.getInstance();
            try {
                final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                final int country = prefs.getInt("country", 1);
                final int language = prefs.getInt("language", 1);

                CollectedData collectedData = sm.getCustomerPersonalisedPromocodes(UserUtils.hasLoginCredentials(), BuyActivity.memberIdEncrypted, country);
                // Both the aux data and the user-friendly message from the response are placed in
                // the OK payload. The response is dereferenced without a null check.
                return new LoaderPayload(LoaderPayload.STATUS_OK, collectedData.getAuxData(), collectedData.getUserFriendlyMessage());
            } catch (ConnectionException e) {
                return new LoaderPayload(LoaderPayload.STATUS_ERROR, (e.getStatusCode() == 150) ? -100 : 0);
            } catch (MaintenanceException me) {
                return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
            }
        }
    }

    /**
     * Confirms an SMS verification code for a phone number, site edition and unique id. The
     * response object is returned unchanged, so the caller decides whether the code was accepted.
     */
    public static class AsyncMobileVerifyCode extends AsyncLoader<LoaderPayload> {
        private String SMSVerificationCode;
        private String userUniqueId;
        private String userPhoneNumber;

        public AsyncMobileVerifyCode(final Context context,
                                     final String SMSVerificationCode, final String userUniqueId, final String userPhoneNumber) {
            super(context);
            this.SMSVerificationCode = SMSVerificationCode;
            this.userUniqueId = userUniqueId;
            this.userPhoneNumber = userPhoneNumber;
        }

        @Override
        public LoaderPayload loadInBackground() {
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
            final int countryId = prefs.getInt("country", 1);

            final ServiceManager sm = ServiceManager.getInstance();
            try {
                ConfirmSMSVerificationCode confirmSMSVerificationCode;
                confirmSMSVerificationCode = sm.confirmSMSMobile(userPhoneNumber, countryId, userUniqueId, SMSVerificationCode);
                return new LoaderPayload(LoaderPayload.STATUS_OK, confirmSMSVerificationCode);
            } catch (ConnectionException e) {
                return new LoaderPayload(LoaderPayload.STATUS_ERROR,
                        (e.getStatusCode() == 150) ? -100 : 0);
            } catch (MaintenanceException me) {
                return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
            }
        }

    }

    /**
     * Signs up a new member by mobile for the stored country and returns the SignupNewMemberMobile
     * response as the payload object.
     */
    public static class AsyncCreateMobileAccount extends AsyncLoader<LoaderPayload> {
        User user;

        public AsyncCreateMobileAccount(final Context context, User user) {
            super(context);
            this.user = user;
        }

        @Override
        public LoaderPayload loadInBackground() {
            final ServiceManager sm = ServiceManager.getInstance();
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
            final int country = prefs.getInt("country", 1);
            try {
                SignupNewMemberMobile signupNewMemberMobile = sm.signUpMobile(user, country);
                return new LoaderPayload(LoaderPayload.STATUS_OK, signupNewMemberMobile);
            } catch (ConnectionException e) {
                // Unlike the other loaders, a code other than 150 passes null as the second value
                // instead of 0. The caller must therefore handle a null here.
                return new LoaderPayload(LoaderPayload.STATUS_ERROR,
                        e.getStatusCode() == 150 ? Integer.valueOf(-100) : null);
            } catch (MaintenanceException me) {
                return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
            }
        }

    }

    /**
     * Replaces the cached cards for one site edition: it deletes that edition's rows in a
     * transaction, requests the user's cards again, and then clears the static card-entry fields
     * of CreateCardActivity.
     */
    public static class AsyncRefreshUserCardsForGuestUser extends AsyncLoader<LoaderPayload> {
        User user;
        private int countryId;
        boolean isHotel;

        public AsyncRefreshUserCardsForGuestUser(Context context, User user, int countryId, boolean isHotel) {
            super(context);
            this.user = user;
            this.countryId = countryId;
            this.isHotel = isHotel;
        }

        @Override
        public LoaderPayload loadInBackground() {
            final ServiceManager sm = ServiceManager.getInstance();
            try {
                DalnedorDatabase dalnedorDatabase = DatabaseCreator.getInstance(MyApp.getContext()).getDatabase();
                // The delete runs before the request. If getUserCards then throws, the edition is
                // left with no cached cards and the error payload is returned.
                if (dalnedorDatabase!= null) {

                    dalnedorDatabase.beginTransaction();
                    try {
                        dalnedorDatabase.creditCardsDao().deleteBySiteEdition(countryId);
                        dalnedorDatabase.setTransactionSuccessful();
                    } finally {
                        dalnedorDatabase.endTransaction();
                    }
                }

                // isHotel is passed through from the constructor. The response is not read here;
                // only the status reaches the caller.
                sm.getUserCards(this.user, countryId, isHotel);

                // The static card number and CVV are reset to empty strings only on the success
                // path; any exception returns before these two assignments.
                CreateCardActivity.creditCardNumber = "";
                CreateCardActivity.cvv = "";

                return new LoaderPayload(LoaderPayload.STATUS_OK);
            } catch (ConnectionException e) {
                return new LoaderPayload(LoaderPayload.STATUS_ERROR,
                        (e.getStatusCode() == 150) ? -100 : 0);
            } catch (MaintenanceException me) {
                return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
            }
        }
    }

    /**
     * Signs in an authenticated user if needed. When the stored "userID" is positive, it also
     * loads cards and member info, and in every case it fetches refund reasons. Success depends
     * only on whether signIn produced data.
     */
    public static class AsyncLogin extends AsyncLoader<LoaderPayload> {
        User user;
        private int countryId;
        /**
         * Defaults matter: requestLogin is true and isHotel false unless a constructor overrides
         * them. countryId is left at 0 by every constructor except the one that takes it, and 0
         * makes loadInBackground fall back to the stored country.
         */
        boolean requestLogin = true;
        boolean isHotel = false;

        public AsyncLogin(final Context context, final User user) {
            super(context);
            this.user = user;
            this.countryId = 0;
        }

        public AsyncLogin(final Context context, final User user, int countryId) {
            super(context);
            this.user = user;
            this.countryId = countryId;
        }

        public AsyncLogin(final Context context, boolean isHotel, final User user) {
            super(context);
            this.user = user;
            this.isHotel = isHotel;
        }

        public AsyncLogin(final Context context, final User user, boolean requestLogin) {
            super(context);
            this.user = user;
            this.requestLogin = requestLogin;
        }

        @Override
        public LoaderPayload loadInBackground() {
            final ServiceManager sm = ServiceManager.getInstance();
            int userId = 0;
            try {
                ConfigurationUtils.printLogInfo("INLOGIN", "IN login user");

                final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                // Any value below 1 is replaced from preferences and written back to the field.
                // For example, new AsyncLogin(ctx, user) with stored country 4 signs in with 4,
                // and a rerun of the same loader reuses that 4.
                if (countryId < 1) {
                    countryId = prefs.getInt("country", 1);
                }


                CollectedData collectedData = null;
                if (user != null && user.isAuthUser()) {

                    // The request is skipped only when requestLogin is false and
                    // LoaderUtils.hasFinishedSignIn is true. collectedData then stays null, and
                    // the loader ends with (STATUS_ERROR, -100) even if the later calls succeed.
                    if (requestLogin || !LoaderUtils.hasFinishedSignIn) {
                        collectedData = sm.signIn(user, countryId);
                    }

                    // The id is read after signIn, so the result depends on what the preference
                    // holds at this point, including any id stored during sign-in.
                    userId = prefs.getInt("userID", 0);

                    if (userId > 0) {
                        AnalyticsUtils.sendNewCustomDimension(AnalyticsUtils.CustomDimension.FULL);
                        // The responsive token is copied from "authResponsiveToken" (default "")
                        // onto the user before the card and member-info requests that take that
                        // user.
                        user.setTokenResponsive(prefs.getString("authResponsiveToken", ""));
                        sm.getUserCards(user, countryId, isHotel);
                        sm.getMemberInfo(user, countryId);
                    }

                }

                // Refund reasons are requested on every run, whether or not the user is
                // authenticated. Because this call uses the locale rather than the country id, a
                // connection failure here replaces an otherwise successful sign-in result with an
                // error payload.
                sm.getRefundReasons(CountryUtils.getLocale());

                if (collectedData != null) {
                    return new LoaderPayload(LoaderPayload.STATUS_OK, collectedData.getAuxData());
                } else {
                    return new LoaderPayload(LoaderPayload.STATUS_ERROR, -100);
                }
            } catch (ConnectionException e) {
                // userId holds the stored id only if the failure came after it was read. For
                // example, stored id 52 with getUserCards failing at code 500 gives (STATUS_ERROR,
                // 52); a failure inside signIn gives 0.
                return new LoaderPayload(LoaderPayload.STATUS_ERROR,
                        (e.getStatusCode() == 150) ? -100 : userId);
            } catch (MaintenanceException me) {
                return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
            }
        }
    }

    /**
     * Performs the sign-in through signInPM, with the same country fallback and skip rule as
     * AsyncLogin. It makes no card, member-info or refund-reason requests afterwards.
     */
    public static class AsyncSignIn extends AsyncLoader<LoaderPayload> {
        User user;
        private int countryId;
        /**
         * This is final and set only by the single constructor, so every caller must decide
         * explicitly whether to force the request.
         */
        private final boolean requestSignin;

        public AsyncSignIn(final Context context, User user, int countryId, boolean requestSignIn) {
            super(context);
            this.user = user;
            this.countryId = countryId;
            this.requestSignin = requestSignIn;
        }

        @Override
        public LoaderPayload loadInBackground() {
            final ServiceManager sm = ServiceManager.getInstance();
            int userId = 0;
            try {
                ConfigurationUtils.printLogInfo("INSIGNIN", "IN sign in user");
                final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                // As in AsyncLogin, a country id below 1 is replaced by the stored country.
                if (countryId < 1) {
                    countryId = prefs.getInt("country", 1);
                }
                CollectedData collectedData = null;
                if (user != null && user.isAuthUser()) {
                    if (requestSignin || !LoaderUtils.hasFinishedSignIn) {
                        collectedData = sm.signInPM(user, countryId);
                    }

                    userId = prefs.getInt("userID", 0);

                    if (userId > 0) {
                        AnalyticsUtils.sendNewCustomDimension(AnalyticsUtils.CustomDimension.FULL);
                    }
                }

                // Only the sign-in response decides the status. When the request was skipped, or
                // the user was null or not authenticated, the result is (STATUS_ERROR, -100).
                if (collectedData != null) {
                    return new LoaderPayload(LoaderPayload.STATUS_OK, collectedData.getAuxData());
                } else {
                    return new LoaderPayload(LoaderPayload.STATUS_ERROR, -100);
                }
            } catch (ConnectionException e) {
                return new LoaderPayload(LoaderPayload.STATUS_ERROR,
                        (e.getStatusCode() == 150) ? -100 : userId);
            } catch (MaintenanceException me) {
                return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
            }
        }
    }

    /**
     * Requests card countries for the given id. The request's result is not read, so the caller
     * learns only the status.
     */
    public static class AsyncSiteCardsIntro extends AsyncLoader<LoaderPayload> {
        int countryId;

        public AsyncSiteCardsIntro(final Context context, final int countryId) {
            super(context);
            this.countryId = countryId;
        }

        @Override
        public LoaderPayload loadInBackground() {
            final ServiceManager sm = ServiceManager.getInstance();
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
            final int language = prefs.getInt("language", 1);
            try {
                sm.getCardCountries(countryId);

                // Every branch of this loader returns 1 as the second value. Connection errors do
                // not single out code 150, so callers can tell outcomes apart only by the status.
                return new LoaderPayload(LoaderPayload.STATUS_OK, 1);
            } catch (ConnectionException e) {
                return new LoaderPayload(LoaderPayload.STATUS_ERROR, 1);
            } catch (MaintenanceException me) {
                return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
            }

        }
    }

    /**
     * Redeems a promo or voucher code for the current credentials, stored country and language. It
     * returns the response's aux data and user-friendly message.
     */
    public static class AsyncReedemVoucher extends AsyncLoader<LoaderPayload> {
        String voucherID;
        String mCode;

        public AsyncReedemVoucher(final Context context, String voucherID, String code) {
            super(context);
            this.voucherID = voucherID;
            this.mCode = code;
        }

        @Override
        public LoaderPayload loadInBackground() {

            final ServiceManager sm = ServiceManager.getInstance();
            try {
                final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                final int country = prefs.getInt("country", 1);
                // The language default here is 0, while most other loaders in this class default
                // to 1.
                final int language = prefs.getInt("language", 0);

                User user = UserUtils.hasLoginCredentials();

                CollectedData collectedData = sm.redeemCode(mCode, voucherID, country, language, user);

                // This uses the four-argument payload form: status, a fixed 0, the aux data, and
                // the message. The response is dereferenced without a null check.
                return new LoaderPayload(LoaderPayload.STATUS_OK, 0, collectedData.getAuxData(), collectedData.getUserFriendlyMessage());

            } catch (ConnectionException e) {
                return new LoaderPayload(LoaderPayload.STATUS_ERROR, (e.getStatusCode() == 150) ? -100 : 0);
            } catch (MaintenanceException me) {
                return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
            }
        }

    }

    /**
     * Removes every cached credit card locally, inside a transaction, without any network request.
     */
    public static class AsyncDeleteCreditCards extends AsyncLoader<LoaderPayload> {


        public AsyncDeleteCreditCards(final Context context) {
            super(context);
        }

        @Override
        public LoaderPayload loadInBackground() {
            DalnedorDatabase dalnedorDatabase = DatabaseCreator.getInstance(MyApp.getContext()).getDatabase();
            if (dalnedorDatabase!= null) {

                dalnedorDatabase.beginTransaction();
                try {
                    dalnedorDatabase.creditCardsDao().deleteAll();
                    dalnedorDatabase.setTransactionSuccessful();
                } finally {
                    dalnedorDatabase.endTransaction();
                }
            }

            // (STATUS_OK, 0) is returned whether or not a database was available to clear.
            return new LoaderPayload(LoaderPayload.STATUS_OK, 0);
        }
    }

    /**
     * Marks a deal as a favourite by calling setFavoriteStatus with true, the user's responsive
     * token and the type passed in. It reports the server's stat flag.
     */
    public static class AsyncFavoritesAddDeal extends AsyncLoader<LoaderPayload> {
        int mDealId;
        int type;

        public AsyncFavoritesAddDeal(final Context context, int mDealId, int type) {
            super(context);
            this.mDealId = mDealId;
            this.type = type;
        }

        @Override
        public LoaderPayload loadInBackground() {
            final ServiceManager sm = ServiceManager.getInstance();
            int stat = 0;
            try {
                // Preferences are read through MyApp.getContext() here instead of the loader's own
                // context.
                final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
                final int country = prefs.getInt("country", 1);

                User user = UserUtils.hasLoginCredentials();

                CollectedData collectedData = sm.setFavoriteStatus(country, mDealId, true, user.getTokenResponsive(), type);
                // The aux data is cast directly, so any type other than SetFavoriteStatus throws
                // ClassCastException. A null value falls through to the else branch.
                SetFavoriteStatus setFavoriteStatus = (SetFavoriteStatus) collectedData.getAuxData();

                if (setFavoriteStatus != null) {
                    // The stat flag goes in the third slot as 1 or 0, with 0 in the second slot.
                    // For example, stat true gives (STATUS_OK, 0, 1); a null response gives
                    // (STATUS_OK, 0, 0).
                    stat = (setFavoriteStatus.getStat()) ? 1 : 0;
                    return new LoaderPayload(LoaderPayload.STATUS_OK, 0, Integer.valueOf(stat));
                } else {
                    return new LoaderPayload(LoaderPayload.STATUS_OK, 0, Integer.valueOf(stat));
                }

            } catch (ConnectionException e) {
                return new LoaderPayload(LoaderPayload.STATUS_ERROR, (e.getStatusCode() == 150) ? -100 : 0);
            } catch (MaintenanceException me) {
                return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
            }
        }
    }

    /**
     * Removes a deal from favourites by calling setFavoriteStatus with false. It reports the
     * response's suc flag rather than stat.
     */
    public static class AsyncFavoritesRemoveDeal extends AsyncLoader<LoaderPayload> {
        int mDealId;
        int type;

        public AsyncFavoritesRemoveDeal(final Context context, int mDealId, int type) {
            super(context);
            this.mDealId = mDealId;
            this.type = type;
        }

        @Override
        public LoaderPayload loadInBackground() {
            final ServiceManager sm = ServiceManager.getInstance();

            try {
                final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
                final int country = prefs.getInt("country", 1);

                User user = UserUtils.hasLoginCredentials();

                CollectedData collectedData = sm.setFavoriteStatus(country, mDealId, false, user.getTokenResponsive(), type);
                SetFavoriteStatus setFavoriteStatus = (SetFavoriteStatus) collectedData.getAuxData();

                if (setFavoriteStatus != null) {
                    // Unlike the add loader, the result goes in the second slot: suc true gives
                    // (STATUS_OK, 1), and suc false or a null response gives (STATUS_OK, 0).
                    return new LoaderPayload(LoaderPayload.STATUS_OK, (setFavoriteStatus.getSuc()) ? 1 : 0);
                } else {
                    return new LoaderPayload(LoaderPayload.STATUS_OK, 0);
                }

            } catch (ConnectionException e) {
                return new LoaderPayload(LoaderPayload.STATUS_ERROR, (e.getStatusCode() == 150) ? -100 : 0);
            } catch (MaintenanceException me) {
                return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
            }
        }
    }

    /**
     * For an authenticated user, loads the voucher info and the customer's voucher for one voucher
     * id and locale. Otherwise it makes no request.
     */
    public static class AsyncVoucherInfo extends AsyncLoader<LoaderPayload> {
        String mVoucherId;
        int mVoucherLocale;

        public AsyncVoucherInfo(final Context context, String voucherId, int locale) {
            super(context);

            this.mVoucherId = voucherId;
            this.mVoucherLocale = locale;
        }

        @Override
        public LoaderPayload loadInBackground() {

            // The credentials are checked once here, and hasLoginCredentials() is called again for
            // each request below. Both requests also use the static BuyActivity.memberIdEncrypted.
            User user = UserUtils.hasLoginCredentials();
            if (user != null && user.isAuthUser()) {
                final ServiceManager sm = ServiceManager.getInstance();
                try {
                    ConfigurationUtils.printLogInfo("VOUCHERINFO", mVoucherId);

                    // The two requests run in sequence; if the first throws, the second is never
                    // made. Their results are not read here.
                    sm.userGetVoucherInfo(UserUtils.hasLoginCredentials(), BuyActivity.memberIdEncrypted, mVoucherLocale, mVoucherId);
                    sm.getVoucherForCustomer(UserUtils.hasLoginCredentials(), BuyActivity.memberIdEncrypted, mVoucherLocale, mVoucherId);

                    return new LoaderPayload(LoaderPayload.STATUS_OK, 1);

                } catch (ConnectionException e) {
                    // A code other than 150 yields 1 here, not 0 as in most loaders.
                    return new LoaderPayload(LoaderPayload.STATUS_ERROR, (e.getStatusCode() == 150) ? -100 : 1);
                } catch (MaintenanceException me) {
                    return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
                }

            } else {
                // An unauthenticated user gets the same (STATUS_OK, 1) as a successful load, so
                // callers cannot tell the two apart.
                return new LoaderPayload(LoaderPayload.STATUS_OK, 1);
            }
        }

    }

    /**
     * Loads hotel details for the search held in a Bundle, then also requests the user's hotel
     * cards and payment methods. When tracking is on, it may refresh the price-modification status
     * and send click and search tracking.
     */
    public static class AsyncHotelDetails extends AsyncLoader<LoaderPayload> {

        /**
         * The search arguments are read from this Bundle under keys prefixed with
         * com.dalnedor.android.ui.MLHListFragment.
         */
        Bundle mlhSearchData;
        int countryId;
        boolean isFromTravelDeals;
        int dealType;
        boolean isCommissionable;
        /**
         * This flag is overwritten by loadInBackground when the check-in date is missing. The
         * change stays on the field for later runs of the same instance.
         */
        boolean nullCheckInDateHack;
        /**
         * This starts from the constructor argument and is updated only when a price-modification
         * status is fetched. It is kept on the loader, not put into the payload.
         */
        Integer priceChanged;
        boolean isTrackOn;

        public AsyncHotelDetails(final Context context, int countryId, Bundle mlhSearchData,
                                 boolean isFromTravelDeals, int dealType, boolean isCommissionable,
                                 boolean nullCheckInDateHack, boolean isTrackOn, Integer priceChangeStatus) {

            super(context);
            this.countryId = countryId;
            this.mlhSearchData = mlhSearchData;
            this.isFromTravelDeals = isFromTravelDeals;
            this.dealType = dealType;
            this.isCommissionable = isCommissionable;
            this.nullCheckInDateHack = nullCheckInDateHack;
            this.isTrackOn = isTrackOn;
            this.priceChanged = priceChangeStatus;

        }

        @Override
        public LoaderPayload loadInBackground() {
            final ServiceManager sm = ServiceManager.getInstance();


            try {

                CollectedData collectedData;

                User user = UserUtils.hasLoginCredentials();
                // Missing keys default to 0 for hotelId and stayDuration, to 0 for dealId, to 2
                // for noOfAdults, and to null for the date.
                int hotelId = mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.hotelId");
                int dealId = mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.dealId", 0);
                String checkInDate = mlhSearchData.getString("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForAPI");
                int stayDuration = mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.stayDuration");
                int noOfAdults = mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults", 2);

                // Without a check-in date the request is sent with placeholder search values
                if ((!nullCheckInDateHack) && (checkInDate == null)) {
                    // For example, if the date is missing and the flag is false, the request is
                    // sent with the literal string "null", 0 nights and 2 adults. If the flag was
                    // already true, a missing date is passed on as an actual null.
                    nullCheckInDateHack = true;
                    checkInDate = "null";
                    stayDuration = 0;
                    noOfAdults = 2;
                }

                // After the details request, the cards request (hotel mode) and the
                // payment-methods request (type 2) run in order. Their results are not read, and
                // an exception from either one discards the details already loaded.
                collectedData = sm.getHotelDetails(countryId, hotelId, dealId, stayDuration, noOfAdults, isCommissionable, checkInDate);
                sm.getUserCards(user, countryId, true);

                sm.getEditionPaymentMethods(countryId, 2);

                // Tracking runs only when it is switched on and the aux data is a GetHotelDetails.
                // instanceof is false for null, which also guards the cast.
                if (isTrackOn && collectedData != null && collectedData.getAuxData() instanceof GetHotelDetails) {
                    GetHotelDetails getHotelDetails = (GetHotelDetails) collectedData.getAuxData();

                    if (getHotelDetails != null && getHotelDetails.getHtl() != null) {

                        // The price modification is fetched only when the price text is non-empty
                        // and the pm block exists with a stat other than 2. The aux data of that
                        // response is dereferenced without a null check.
                        if (!TextUtils.isEmpty(getHotelDetails.getHtl().getPri()))
                            if (getHotelDetails.getHtl().getPm() != null && getHotelDetails.getHtl().getPm().getStat() != 2) {
                                PriceModification priceModification = (PriceModification) sm.getPriceModification(countryId, hotelId).getAuxData();
                                if (priceModification != null && priceModification.getPm() != null) {
                                    priceChanged = priceModification.getPm().getStat();
                                }
                            }

                        // With excludeFieldsWithoutExposeAnnotation, Gson serializes only the
                        // @Expose fields of the object returned by getHti(). That JSON string is
                        // sent to both tracking calls.
                        GsonBuilder builder = new GsonBuilder();
                        builder.excludeFieldsWithoutExposeAnnotation();
                        Gson gson = builder.create();

                        String hotelDetails = gson.toJson(getHotelDetails.getHtl().getHti());

                        sm.trackHotelClick(countryId, dealId, hotelDetails, true, dealType);

                        // Search tracking needs a real date. After the placeholder substitution
                        // above the flag is true, so that case sends only the click.
                        if ((!nullCheckInDateHack) && (checkInDate != null)) {
                            sm.trackHotelSearch(countryId, hotelId, hotelDetails, noOfAdults, checkInDate, stayDuration, dealType);
                        }
                    }

                }

                // A non-empty user-friendly message takes precedence over the data, giving
                // STATUS_API_ERROR with a null second value and the message. Otherwise the aux
                // data is returned, or STATUS_ERROR when the response is null.
                if (collectedData != null && !TextUtils.isEmpty(collectedData.getUserFriendlyMessage())) {
                    return new LoaderPayload(LoaderPayload.STATUS_API_ERROR, null, collectedData.getUserFriendlyMessage());
                } else {
                    if (collectedData != null) {
                        return new LoaderPayload(LoaderPayload.STATUS_OK, collectedData.getAuxData());
                    } else {
                        return new LoaderPayload(LoaderPayload.STATUS_ERROR);
                    }
                }

            } catch (ConnectionException e) {
                return new LoaderPayload(LoaderPayload.STATUS_ERROR,
                        (e.getStatusCode() == 150) ? -100 : 0);
            } catch (MaintenanceException me) {
                return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
            }
        }
    }

    /**
     * Requests the app-update information. Its result is not read; only the status tells the
     * caller how the request went.
     */
    public static class AsyncUpdateApp extends AsyncLoader<LoaderPayload> {


        public AsyncUpdateApp(final Context context) {
            super(context);


        }

        @Override
        public LoaderPayload loadInBackground() {
            final ServiceManager sm = ServiceManager.getInstance();
            try {

                sm.getUpdateApp();

                return new LoaderPayload(LoaderPayload.STATUS_OK, 1);
            } catch (ConnectionException e) {
                // Status codes 200 and 400 yield (STATUS_ERROR, 1). Every other code, including
                // 150, yields -100.
                if (e.getStatusCode() == 200 ||
                        e.getStatusCode() == 400
                ) {
                    return new LoaderPayload(LoaderPayload.STATUS_ERROR, 1);
                } else {
                    return new LoaderPayload(LoaderPayload.STATUS_ERROR, -100);
                }

            } catch (MaintenanceException me) {
                return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
            }
        }
    }

    /**
     * Fetches refund reasons for the stored country and returns the aux data of the response.
     */
    public static class AsyncGetRefundReasons extends AsyncLoader<LoaderPayload> {

        public AsyncGetRefundReasons(final Context context) {
            super(context);
        }

        @Override
        public LoaderPayload loadInBackground() {
            final ServiceManager sm = ServiceManager.getInstance();
            try {
                final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                final int country = prefs.getInt("country", 1);


                CollectedData collectedData = sm.getRefundReasons(country);

                return new LoaderPayload(LoaderPayload.STATUS_OK, collectedData.getAuxData());
            } catch (ConnectionException e) {
                // As in AsyncUpdateApp, codes 200 and 400 map to 1 and all other codes map to
                // -100.
                if (e.getStatusCode() == 200 ||
                        e.getStatusCode() == 400
                ) {
                    return new LoaderPayload(LoaderPayload.STATUS_ERROR, 1);
                } else {
                    return new LoaderPayload(LoaderPayload.STATUS_ERROR, -100);
                }

            } catch (Exception e) {

                // This catch also takes MaintenanceException and runtime errors, such as a null
                // response. It logs the localized message, or an empty string when there is none,
                // so there is no maintenance status here.
                SLog.e("AsyncGetRefundReasons", e.getLocalizedMessage() != null ? e.getLocalizedMessage() : "");
                return new LoaderPayload(LoaderPayload.STATUS_ERROR, -100);
            }
        }
    }

    /**
     * Downloads the site-edition configurations and checks whether the edition in use is still
     * among the fresh ones. If it is not, the current locale is removed.
     */
    public static class AsyncRefreshSiteEditions extends AsyncLoader<LoaderPayload> {

        public AsyncRefreshSiteEditions(final Context context) {
            super(context);
        }

        @Override
        public LoaderPayload loadInBackground() {
            final ServiceManager sm = ServiceManager.getInstance();
            try {
                CollectedData collectedData = sm.getEditionConfigurations();

                // Only a SiteEditionResult payload is checked. Any other aux type falls through to
                // (STATUS_OK, 1), while a null response ends in the general catch block below with
                // -100.
                if (collectedData.getAuxData() instanceof SiteEditionResult) {
                    SiteEditionResult siteEditionResult = (SiteEditionResult) collectedData.getAuxData();
                    boolean invalidEdition = SiteEditionRepository.checkIfSiteEditionNotValid(getContext(), siteEditionResult.getFreshEditions());
                    if (invalidEdition) {
                        // The current locale is removed before the OUTDATED_EDITION status is
                        // returned, so the caller sees the cleared state when it handles that
                        // status.
                        SharedPrefsUtil.removeCurrentLocale(getContext());
                        return new LoaderPayload(LoaderPayload.STATUS_OK, RefreshSiteEditionStatus.OUTDATED_EDITION);
                    } else {
                        return new LoaderPayload(LoaderPayload.STATUS_OK, RefreshSiteEditionStatus.SITE_EDITION_IS_UP_TO_DATE);
                    }
                }
                return new LoaderPayload(LoaderPayload.STATUS_OK, 1);

            } catch (ConnectionException e) {
                // Codes 200 and 400 map to 1 and the rest to -100, matching the other
                // configuration loaders.
                if (e.getStatusCode() == 200 ||
                        e.getStatusCode() == 400) {
                    return new LoaderPayload(LoaderPayload.STATUS_ERROR, 1);
                } else {
                    return new LoaderPayload(LoaderPayload.STATUS_ERROR, -100);
                }
            } catch (Exception e) {
                // Any other exception, including MaintenanceException, is logged under the
                // loader's name and reported as (STATUS_ERROR, -100).
                SLog.e("AsyncRefreshSiteEditions", e.getLocalizedMessage() != null ? e.getLocalizedMessage() : "");
                return new LoaderPayload(LoaderPayload.STATUS_ERROR, -100);
            }
        }
    }
}
