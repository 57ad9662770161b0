/*
 * Turns each raw HTTP response body held in a CollectedData into a result object and, for many
 * kinds of response, into stored state: SharedPreferences entries, Room tables, ContentResolver
 * tables and static fields on screens and dialogs. parseResponse picks one private parser by the
 * integer parser type. A typical parser decodes the body with Gson limited to @Expose fields,
 * copies any server error text into the CollectedData through getUserFriendlyMessage, puts the
 * decoded object in auxData and clears the body in a finally block. Several parsers first read an
 * input the caller left in auxData, such as a locale id, booking reference, quote id, country id
 * or hotel deal id, and only then overwrite auxData, so the caller must set that value before
 * parsing. For users who are not paid members, deal lists are pruned in place by
 * removeConfidentialOrClubOffers before they are stored or handed back.
 */
package com.dalnedor.android.core;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.data.DB;
import com.dalnedor.android.data.DbProvider;
import com.dalnedor.android.ui.ChangePasswordActivity;
import com.dalnedor.android.ui.ConfirmBookingFragment;
import com.dalnedor.android.ui.CreateCardActivity;
import com.dalnedor.android.ui.DealResultsFragment;
import com.dalnedor.android.ui.LoginActivity;
import com.dalnedor.android.ui.LoginBaseActivity;
import com.dalnedor.android.ui.LoginNewActivity;
import com.dalnedor.android.ui.MLHBookingFragment;
import com.dalnedor.android.ui.SignInPMActivity;
import com.dalnedor.android.ui.VoucherDealDetailsFragment;
import com.dalnedor.android.ui.VoucherDetailsDetailedViewActivity;
import com.dalnedor.android.ui.util.LinkMemberDialog;
import com.dalnedor.android.wxapi.WXEntryActivity;
import com.dalnedor.db.DatabaseCreator;
import com.dalnedor.db.DalnedorDatabase;
import com.dalnedor.db.dao.HotelDao;
import com.dalnedor.db.entity.CategoryTagEntity;
import com.dalnedor.db.entity.CountriesListEntity;
import com.dalnedor.db.entity.DealsSearchEntity;
import com.dalnedor.db.entity.FavoriteEntity;
import com.dalnedor.db.entity.HotelRoom;
import com.dalnedor.db.entity.HotelRoomGroup;
import com.dalnedor.db.entity.LocationEntity;
import com.dalnedor.db.entity.MemberInfoEntity;
import com.dalnedor.db.entity.PaymentMethodsEntity;
import com.dalnedor.db.entity.PostcodeOptionsEntity;
import com.dalnedor.db.entity.QuickLinksEntity;
import com.dalnedor.db.entity.RefundReasonsEntity;
import com.dalnedor.domain.BookingRepositoryDeprecated;
import com.dalnedor.domain.mapper.EditionPaymentMapper;
import com.dalnedor.model.CancelBookingAction;
import com.dalnedor.model.ConfirmSMSVerificationCode;
import com.dalnedor.model.CountryOption;
import com.dalnedor.model.CreateAccount;
import com.dalnedor.model.Err;
import com.dalnedor.model.ForgotPassword;
import com.dalnedor.model.GeneralResponse;
import com.dalnedor.model.GetPostcodeDropdownOptions;
import com.dalnedor.model.GetRefundReasons;
import com.dalnedor.model.LinkAccount;
import com.dalnedor.model.MemberInfo;
import com.dalnedor.model.PayPalBraintreeClientToken;
import com.dalnedor.model.PostcodeOption;
import com.dalnedor.model.Purchases;
import com.dalnedor.model.RedeemVoucher;
import com.dalnedor.model.RefundReasons;
import com.dalnedor.model.RefundVoucher;
import com.dalnedor.model.Resource;
import com.dalnedor.model.SearchLocation;
import com.dalnedor.model.SignInPMResponse;
import com.dalnedor.model.SignInResponse;
import com.dalnedor.model.SignInWeChat;
import com.dalnedor.model.SignupNewMemberMobile;
import com.dalnedor.model.SiteCards;
import com.dalnedor.model.UpdateMemberInfo;
import com.dalnedor.model.UpdatePassword;
import com.dalnedor.model.WXUser;
import com.dalnedor.model.buy.BuyDeal;
import com.dalnedor.model.buy.PurchaseConfirmation;
import com.dalnedor.model.collection.GetCollection;
import com.dalnedor.model.collection.GetCollectionChunk;
import com.dalnedor.model.collection.GetCollectionItems;
import com.dalnedor.model.collection.TrendingDealsCollection;
import com.dalnedor.model.collection.TrendingDealsCollectionSection;
import com.dalnedor.model.editionconfigurations.GetEditionConfigurations;
import com.dalnedor.model.homescreen.GetHomeScreenItems;
import com.dalnedor.model.homescreen.HomeScreenCarouselItems;
import com.dalnedor.model.homescreen.Ite;
import com.dalnedor.model.homescreen.Ite_;
import com.dalnedor.model.hotel.GetHotelDetails;
import com.dalnedor.model.hotel.PriceModification;
import com.dalnedor.model.hotel.booking.BookingConfirmation;
import com.dalnedor.model.hotel.booking.Htl;
import com.dalnedor.model.hotel.booking.Pinf;
import com.dalnedor.model.hotel.booking.Rp;
import com.dalnedor.model.hotel.booking.Rrt;
import com.dalnedor.model.hotel.booking.Rt;
import com.dalnedor.model.hotel.booking.Vip;
import com.dalnedor.model.hotel.room.RoomAvailability;
import com.dalnedor.model.paymentmethod.CustomerSavedPaymentMethods;
import com.dalnedor.model.paymentmethod.DeletePaymentMethod;
import com.dalnedor.model.paymentmethod.EditionPaymentMethods;
import com.dalnedor.model.paymentmethod.PromoCodeValidation;
import com.dalnedor.model.paymentmethod.SaveCustomerCard;
import com.dalnedor.model.promocode.GetCustomerPersonalisedPromocodes;
import com.dalnedor.model.promocode.PurchaseDetailsResponse;
import com.dalnedor.model.promocode.PurchaseSummary;
import com.dalnedor.model.questionnaire.Questionnaire;
import com.dalnedor.model.quicklinks.Btn;
import com.dalnedor.model.quicklinks.Quicklink;
import com.dalnedor.model.responsive.Add;
import com.dalnedor.model.responsive.BookingCreate;
import com.dalnedor.model.responsive.CategoryTagFilterAutocomplete;
import com.dalnedor.model.responsive.Ctf;
import com.dalnedor.model.responsive.Dl;
import com.dalnedor.model.responsive.GetFavorites;
import com.dalnedor.model.responsive.Htr;
import com.dalnedor.model.responsive.Loc;
import com.dalnedor.model.responsive.LocationsAutocomplete;
import com.dalnedor.model.responsive.ResponsiveSearch;
import com.dalnedor.model.responsive.SetFavoriteStatus;
import com.dalnedor.model.search.GetOnwardNavDetails;
import com.dalnedor.model.story.StoriesSearch;
import com.dalnedor.model.story.StoryItems;
import com.dalnedor.model.top20.Top20Items;
import com.dalnedor.model.traveldeal.GetTravelDealDetails;
import com.dalnedor.model.voucherdeal.GetVoucherDealDetails;
import com.dalnedor.model.voucherdeal.GetVoucherDealWithChildren;
import com.dalnedor.model.voucherdeal.VoucherDetails;
import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.ImageByteUtils;
import com.dalnedor.util.LocaleHelper;
import com.dalnedor.util.SLog;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.loader.LoaderUtils;
import com.dalnedor.util.parsing.CreditCardsParsingUtil;
import com.dalnedor.util.parsing.DealDetailsParsingUtil;
import com.dalnedor.util.parsing.EditionConfigurationsParsingUtil;
import com.dalnedor.util.parsing.GetFavoritesParsingUtil;
import com.dalnedor.util.parsing.HotelDetailsParsingUtil;
import com.dalnedor.util.parsing.PurchaseParsingUtil;
import com.dalnedor.util.parsing.ResponsiveParsingUtil;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members and static state, so every parse runs through class-level methods with
 * no instance to create. parseResponse is protected, so dispatch is reachable only from this
 * package and subclasses. The database helpers insertDealsSearch and insertHotelDealsAndRooms and
 * the helper refreshEditionConfigurations are public and can be called without going through a
 * parser type.
 */
public class StreamParser
{
    private static final String TAG = "STREAM.PARSER";
    private static final String OPERATION_STATUS_FAILED = "1";
    private static final String MODE_MAINTENANCE = "2";
    /**
     * Compared with the cod field of the change-password, forgot-password and delete-card
     * responses. A cod of 2 makes those three parsers throw MaintenanceException, and that is the
     * only exception they let out of their catch blocks.
     */
    private static final int MODE_MAINTENANCE_INT = 2;

    public static final String KEY_OPERATION_STATUS = "OperationStatus";
    /**
     * Also read as StreamParser.KEY_ERROR by the two voucher parsers, which open this object to
     * read its Code when the expected field is missing. parseLoginInfo uses it to find the error
     * object at the top level of the streamed login body.
     */
    public static final String KEY_ERROR = "Error";
    /**
     * This is a Bundle key, not a JSON field name. parseRequestRefund stores the refund message
     * under it, so code that reads that Bundle must use this same constant rather than the literal
     * text.
     */
    public static final String KEY_RESULT_MESSAGE_TO_CUSTOMER = "ResponseMessage";
    /**
     * Name of the message field inside the Error object in the streamed login parse. Its text
     * becomes LoginActivity.errorMessage, and parsing stops right after it is read.
     */
    private static final String KEY_USER_MESSAGE = "UserFriendlyMessage";

    /**
     * Matched case-insensitively inside the LoginResponse object by parseLoginInfo. Its value must
     * be text that Integer.parseInt accepts, or the parse ends in the catch block.
     */
    private static final String KEY_USER_ID = "UserID";
    private static final String KEY_USER_EMAIL = "EmailAddress";
    private static final String KEY_USER_NEWSLETTER = "NewsletterSettings";
    private static final String KEY_USER_NAME = "Name";
    private static final String KEY_USER_SURNAME = "Surname";
    private static final String KEY_USER_TOKEN = "AuthToken";
    /**
     * Token field in the streamed login response. A non-empty value is saved under the
     * authResponsiveToken preference, which is the same key the Gson-based sign-in and
     * account-link parsers write.
     */
    private static final String KEY_USER_TOKEN_RESPOSIVE = "NewAuthToken";
    private static final String KEY_USER_STATUS = "Status";
    /**
     * JSON field of the voucher-for-customer response. Its Base64 text is decoded to bytes and
     * written to a file through ImageByteUtils.SaveImage.
     */
    private static final String KEY_USER_VOUCHER_INFO = "pdf";
    /**
     * JSON field of the user voucher response. Its text is copied unchanged into
     * VoucherDealDetailsFragment.mMobileHTMLContent.
     */
    private static final String KEY_USER_VOUCHER_MOBILE_INFO = "vc";
    private static final String KEY_PHONE_NUMBER = "PhoneNumber";
    private static final String KEY_IS_NEW_USER = "IsNewUser";
    private static final String KEY_USER_DISCOUNT = "Discount";
    private static final String KEY_USER_DISCOUNT_CODE = "Code";
    private static final String KEY_USER_DISCOUNT_CURRENCY = "CurrencyCode";
    private static final String KEY_USER_DISCOUNT_VALUE = "Value";
    private static final String KEY_USER_DISCOUNT_VALUE_TYPE = "ValueType";
    private static final String KEY_USER_DISCOUNT_PERCENTAGE = "Percentage";

    /**
     * Name of the object in the streamed login response that holds the status, member id,
     * encrypted member id and token.
     */
    private static final String KEY_LOGIN = "LoginResponse";
    private static final String KEY_SIGN_IN = "SignInResponse";
    /**
     * Field read from the Error object by the voucher parsers and compared against the sign-out
     * code. Its text is the same as KEY_USER_DISCOUNT_CODE, but it is read from a different
     * object.
     */
    private static final String KEY_USER_CODE = "Code";

    // data types
    public static final int TYPE_NONE							= 0;
    /**
     * Parser type codes that the caller stores in CollectedData and that parseResponse switches
     * on. The values must stay unique, because two equal case labels would stop the switch from
     * compiling. Unassigned codes such as 10, 13, 15, 16, 18, 20 and 49 have no case, so they
     * reach the default branch and throw.
     */
    public static final int TYPE_CHANGE_PASSWORD				= 1;
    public static final int TYPE_CREATE_CARD					    = 2;
    public static final int TYPE_VOUCHER_INFO_USER				= 3;
    public static final int TYPE_DELETE_CARD					    = 4;
    public static final int TYPE_FORGOT_PASSWORD				= 5;
    public static final int TYPE_SIGN_IN						    = 6;
    /**
     * Numbered out of order, but routed to the same case as TYPE_SIGN_IN. Both types therefore run
     * the parseSignInWeChat step before the main sign-in decode.
     */
    public static final int TYPE_SIGN_IN_WECHAT						    = 25;
    public static final int TYPE_SITE_CARDS_EDITIONS            = 7;
    public static final int TYPE_APPLY_DISCOUNT                 = 8;
    public static final int TYPE_REDEEM_VOUCHER                 = 9;
    public static final int TYPE_MLH_BOOKING_CREATE             = 11;
    public static final int TYPE_MLH_BOOKING_CANCEL             = 12;
    public static final int TYPE_LINK_ACCOUNTS                  = 14;
    public static final int TYPE_GET_RESOURCE                   = 17;
    public static final int TYPE_AIRFARE_SEARCH                 = 19;
    public static final int TYPE_SIGNUPMOBILE                   = 21;
    public static final int TYPE_CONFIRMSMSMOBILE               = 22;
    public static final int TYPE_POSTCODE_OPTIONS               = 23;
    public static final int TYPE_CREATE_ACCOUNT                 = 24;
    public static final int TYPE_REQUEST_REFUND                 = 26;
    public static final int TYPE_GET_RESPONSIVE_SEARCH_RESULTS  = 27;
    public static final int TYPE_GET_LOCATIONS_AUTOCOMPLETE     = 28;
    public static final int TYPE_GET_CATEGORY_TAG_AUTOCOMPLETE    = 29;
    public static final int TYPE_GET_CATEGORY_TAG_AUTOCOMPLETE_SEARCH    = 30;
    public static final int TYPE_GET_HOTEL_DETAILS               = 31;
    public static final int TYPE_POST_ROOM_AVAILABILITY          = 32;
    public static final int TYPE_POST_BOOKING_CONFIRMATION       = 33;
    public static final int TYPE_POST_CUSTOMER_SAVED_PAYMENT_METHODS       = 34;
    public static final int TYPE_GET_VOUCHER_DEAL_DETAILS       = 35;
    public static final int TYPE_GET_VOUCHER_DEAL_WITH_CHILDREN       = 36;
    public static final int TYPE_GET_TRAVEL_DEAL_DETAILS       = 37;
    /**
     * Set and get favorite status share parseFavoriteStatus and the SetFavoriteStatus model, so
     * both responses must have that shape.
     */
    public static final int TYPE_SET_FAVORITE_STATUS           = 38;
    public static final int TYPE_GET_FAVORITE_STATUS           = 39;
    public static final int TYPE_GET_FAVORITES                 = 40;
    public static final int TYPE_GET_HOME_SCREEN_ITEMS         = 41;
    public static final int TYPE_GET_HOME_SCREEN_CAROUSEL_ITEMS         = 42;
    public static final int TYPE_GET_TOP20_ITEMS               = 43;
    public static final int TYPE_GET_QUICK_LINKS               = 44;
    public static final int TYPE_GET_COLLECTION                = 45;
    public static final int TYPE_GET_COLLECTION_CHUNK          = 46;
    public static final int TYPE_GET_COLLECTION_ITEMS          = 47;
    /**
     * Tracking posts produce no decoded result. parseTracking only releases the response body.
     */
    public static final int TYPE_POST_TRACKING_INFO            = 48;
    public static final int TYPE_GET_PRICE_MODIFICATION        = 50;
    public static final int TYPE_BUY_DEAL                      = 51;
    public static final int TYPE_BUY_CONFIRMATION              = 52;
    public static final int TYPE_GET_VOUCHER_DETAILS           = 53;
    public static final int TYPE_GET_VOUCHER_INFO_FOR_CUSTOMER = 54;
    public static final int TYPE_CUSTOMER_PROMO_CODES          = 55;
    public static final int TYPE_GET_PURCHASE_DETAILS          = 56;
    public static final int TYPE_RECALCULATE_PURCHASE_SUMMARY  = 57;
    public static final int TYPE_GET_EDITION_PAYMENT_METHODS   = 58;
    public static final int TYPE_GET_PURCHASES                 = 59;
    public static final int TYPE_GET_EDITION_CONFIGURATIONS = 60;
    public static final int TYPE_GET_ONWARD_NAV_DETAILS = 61;
    public static final int TYPE_GET_MEMBER_INFO = 62;
    public static final int TYPE_UPDATE_MEMBER_INFO = 63;
    /**
     * Handled by InboxMessagesParser.parseInboxMessages outside this class. The auxData and
     * response-clearing rules for this type are decided there.
     */
    public static final int TYPE_GET_INBOX_MESSAGES = 64;
    public static final int TYPE_GET_REFUND_REASONS = 65;
    public static final int TYPE_TRENDING_DEALS_COLLECTION = 66;
    public static final int TYPE_GET_PAYPAL_BRAINTREE_CLIENT_TOKEN = 67;
    public static final int TYPE_GET_STORY_ITEMS = 68;
    public static final int TYPE_SIGN_IN_PM = 69;
    /**
     * Disabling and enabling auto-renewal share one parser, and both expect a GeneralResponse
     * body.
     */
    public static final int TYPE_DISABLE_PM_AUTO_RENEWAL  = 70;
    public static final int TYPE_ENABLE_PM_AUTO_RENEWAL  = 71;
    public static final int TYPE_GET_STORIES_SEARCH_RESULTS  = 72;
    /**
     * Membership activation, refund cancellation, payment-method confirmation and payment-method
     * deletion all go to parseMembershipDetailsAction. TYPE_UPDATE_PAYMENT_METHOD is the only
     * membership action with its own parser.
     */
    public static final int TYPE_ACTIVATE_MEMBERSHIP = 73;
    public static final int TYPE_CANCEL_REFUND = 74;
    public static final int TYPE_CONFIRM_PAYMENT_METHOD = 75;
    public static final int TYPE_UPDATE_PAYMENT_METHOD = 76;
    public static final int TYPE_DELETE_PAYMENT_METHOD = 77;
    public static final int TYPE_QUESTIONNAIRE_LIST = 78;
    public static final int TYPE_SUBMIT_QUESTIONNAIRE = 79;

    /**
     * Field inside LoginResponse that holds the encrypted member id. parseLoginInfo stores it
     * under USER_MEMBER_ID_ENCRYPTED, the same preference key the two Gson sign-in parsers write.
     */
    private static final String KEY_MEMBER_ID_ENCRYPTED = "MemberIdEncrypted";

    /**
     * One Jackson factory shared by the streaming parse in parseLoginInfo and the
     * edition-configuration helper. Parsers are created from it on each call instead of building a
     * new factory each time.
     */
    private static final JsonFactory JSON_FACTORY = new JsonFactory();

    /*
     * set while site cards are being parsed, so a second call in the meantime is skipped
     */
    private static boolean alreadyInSiteCards = false;

    /**
     * Runs exactly one parser chosen by cData's parser type, and several types share a parser:
     * both sign-in types, favorite get and set, the two auto-renewal toggles and most membership
     * actions. A type with no case throws IllegalArgumentException. MaintenanceException can come
     * out of the change-password, forgot-password and delete-card parsers. The timing log is
     * written only when the chosen parser returns normally.
     */
    protected static void parseResponse(CollectedData cData) throws MaintenanceException
    {
        // parse according to given type
        final int type = cData.getParserType();

        // Wall-clock start for the timing log at the end. The measured time covers the database
        // and preference writes that some parsers do, not only JSON decoding.
        long timer_t0 = System.currentTimeMillis();

        switch (type)
        {
            case TYPE_NONE:
                ConfigurationUtils.printLogInfo(TAG, "PARSER NONE");
                break;
            case TYPE_SIGN_IN:
            case TYPE_SIGN_IN_WECHAT:
                parseSignIn(cData);
                break;
            case TYPE_SIGN_IN_PM:
                parseSignInPM(cData);
                break;
            case TYPE_CREATE_CARD:
                parseCreateCard(cData);
                break;
            case TYPE_DELETE_CARD:
                parseDeleteCard(cData);
                break;
            case TYPE_CHANGE_PASSWORD:
                parseChangePassword(cData);
                break;
            case TYPE_FORGOT_PASSWORD:
                parseForgotPassword(cData);
                break;
            case TYPE_VOUCHER_INFO_USER:
                parseVoucherInfoUser(cData);
                break;
            case TYPE_SITE_CARDS_EDITIONS:
                parseSiteCards(cData);
                break;
            case TYPE_APPLY_DISCOUNT:
                parseApplyDiscount(cData);
                break;
            case TYPE_REDEEM_VOUCHER:
                parseRedeemVoucher(cData);
                break;
            case TYPE_REQUEST_REFUND:
                parseRequestRefund(cData);
                break;
            case TYPE_MLH_BOOKING_CREATE:
                parseMLHHotelBookingCreate(cData);
                break;
            case TYPE_MLH_BOOKING_CANCEL:
                parseMLHHotelBookingCancel(cData);
                break;
            case TYPE_LINK_ACCOUNTS:
                parseLinkAccountsResponse(cData);
                break;
            case TYPE_GET_RESOURCE:
                parseGetResource(cData);
                break;
            case TYPE_AIRFARE_SEARCH:
                parseLocationsAirfaire(cData);
                break;
            case TYPE_SIGNUPMOBILE:
                parseSignUpMobile(cData);
                break;
            case TYPE_CONFIRMSMSMOBILE:
                parseConfirmSMSMobile(cData);
                break;
            case TYPE_POSTCODE_OPTIONS:
                parsePostcodeOptions(cData);
                break;
            case TYPE_CREATE_ACCOUNT:
                parseCreateAccount(cData);
                break;
            case TYPE_GET_RESPONSIVE_SEARCH_RESULTS:
                parseResponsiveSearch(cData);
                break;
            case TYPE_GET_LOCATIONS_AUTOCOMPLETE:
                parseLocationsAutocomplete(cData);
                break;
            case TYPE_GET_CATEGORY_TAG_AUTOCOMPLETE:
                parseCategoryTagFilterAutocomplete(cData);
                break;
            case TYPE_GET_CATEGORY_TAG_AUTOCOMPLETE_SEARCH:
                parseCategoryTagFilterAutocompleteSearch(cData);
                break;
            case TYPE_GET_HOTEL_DETAILS:
                parseGetHotelDetails(cData);
                break;
            case TYPE_POST_ROOM_AVAILABILITY:
                parsePostRoomAvailability(cData);
                break;
            case TYPE_POST_BOOKING_CONFIRMATION:
                parseMLHGetBookingDetails(cData);
                break;
            case TYPE_POST_CUSTOMER_SAVED_PAYMENT_METHODS:
                parsePostCustomerSavedPaymentMethods(cData);
                break;
            case TYPE_GET_VOUCHER_DEAL_DETAILS:
                parseGetVoucherDealDetails(cData);
                break;
            case TYPE_GET_VOUCHER_DEAL_WITH_CHILDREN:
                parseGetVoucherDealWithChildren(cData);
                break;
            case TYPE_GET_TRAVEL_DEAL_DETAILS:
                parseGetTravelDealDetails(cData);
                break;
            case TYPE_SET_FAVORITE_STATUS:
                parseFavoriteStatus(cData);
                break;
            case TYPE_GET_FAVORITE_STATUS:
                parseFavoriteStatus(cData);
                break;
            case TYPE_GET_FAVORITES:
                parseFavorites(cData);
                break;
            case TYPE_GET_HOME_SCREEN_ITEMS:
                parseGetHomeScreenItems(cData);
                break;
            case TYPE_GET_HOME_SCREEN_CAROUSEL_ITEMS:
                parseGetHomeScreenCarouselItems(cData);
                break;
            case TYPE_GET_TOP20_ITEMS:
                parseTop20Items(cData);
                break;
            case TYPE_GET_QUICK_LINKS:
                parseGetQuickLinks(cData);
                break;
            case TYPE_GET_COLLECTION:
                parseGetCollection(cData);
                break;
            case TYPE_GET_COLLECTION_CHUNK:
                parseGetCollectionChunk(cData);
                break;
            case TYPE_GET_COLLECTION_ITEMS:
                parseGetCollectionItems(cData);
                break;
            case TYPE_POST_TRACKING_INFO:
                parseTracking(cData);
                break;
            case TYPE_GET_PRICE_MODIFICATION:
                 parseGetPriceModification(cData);
                 break;
            case TYPE_BUY_DEAL:
                parseBuyDealResponsive(cData);
                break;
            case TYPE_BUY_CONFIRMATION:
                parseBuyConfirmation(cData);
                break;
            case TYPE_GET_VOUCHER_DETAILS:
                parseGetVoucherdetails(cData);
                break;
            case TYPE_GET_VOUCHER_INFO_FOR_CUSTOMER:
                parseGetVoucherForCustomer(cData);
                break;
            case TYPE_CUSTOMER_PROMO_CODES:
                parseCustomerPromo(cData);
                break;
            case TYPE_GET_PURCHASE_DETAILS:
                parseGetPurchaseDetails(cData);
                break;
            case TYPE_RECALCULATE_PURCHASE_SUMMARY:
                parseRecalculatePuchaseSummary(cData);
                break;
            case TYPE_GET_EDITION_PAYMENT_METHODS:
                parseEditionPaymentMethods(cData);
                break;
            case TYPE_GET_PURCHASES:
                parseGetPurchases(cData);
                break;
            case TYPE_GET_EDITION_CONFIGURATIONS:
                parseGetEditionConfigurations(cData);
                break;
            case TYPE_GET_ONWARD_NAV_DETAILS:
                parseOnwardNavDetails(cData);
                break;
            case TYPE_GET_MEMBER_INFO:
                parseGetMemberInfo(cData);
                break;
            case TYPE_UPDATE_MEMBER_INFO:
                parseUpdateMemberInfo(cData);
                break;
            case TYPE_GET_INBOX_MESSAGES:
                InboxMessagesParser.parseInboxMessages(cData);
                break;
            case TYPE_GET_REFUND_REASONS:
                parseRefundReasons(cData);
                break;
            case TYPE_TRENDING_DEALS_COLLECTION:
                parseTrendingDealsCollection(cData);
                break;
            case TYPE_GET_PAYPAL_BRAINTREE_CLIENT_TOKEN:
                parseGetPayPalBraintreeClientToken(cData);
                break;
            case TYPE_GET_STORY_ITEMS:
                parseStoryItems(cData);
                break;
            case TYPE_DISABLE_PM_AUTO_RENEWAL:
            case TYPE_ENABLE_PM_AUTO_RENEWAL:
                parseEnableDisablePMAutoRenewal(cData);
                break;
            case TYPE_GET_STORIES_SEARCH_RESULTS:
                parseStoriesSearch(cData);
                break;
            case TYPE_CANCEL_REFUND:
                parseMembershipDetailsAction(cData);
                break;
            case TYPE_ACTIVATE_MEMBERSHIP:
                parseMembershipDetailsAction(cData);
                break;
            case TYPE_CONFIRM_PAYMENT_METHOD:
                parseMembershipDetailsAction(cData);
                break;
            case TYPE_UPDATE_PAYMENT_METHOD:
                parseMembershipDetailsPaymentUpdatesAction(cData);
                break;
            case TYPE_DELETE_PAYMENT_METHOD:
                parseMembershipDetailsAction(cData);
                break;
            case TYPE_QUESTIONNAIRE_LIST:
                parseQuestionnaireList(cData);
                break;
            case TYPE_SUBMIT_QUESTIONNAIRE:
                parseSubmitQuestionnaire(cData);
                break;
        default:
            // Reached for any code without a case, for example 10 or 49. The exception leaves
            // parseResponse before the timing log is written.
            throw new IllegalArgumentException("No parser defined for data!");
        }

        ConfigurationUtils.printLogInfo("TIME", "PARSING time (ms): ", System.currentTimeMillis()-timer_t0);
    }

    /**
     * Returns true whenever an error object is present, even when its message is empty. Callers
     * that return early on true therefore skip their success path for any server error. Only a
     * non-empty message replaces the user-friendly message already on cData. The result depends
     * only on whether error is null, never on its code.
     */
    private static boolean getUserFriendlyMessage (Err error, CollectedData cData) {
        if (error != null) {
            Integer code = -1;
            String message = error.getMsg();
            code = error.getCod();
            if (!TextUtils.isEmpty(message)) {
                cData.setUserFriendlyMessage(message);
            }
            return true;
        }
        return false;
    }

    /**
     * Same contract as the Err overload, but for the other error model, whose text comes from
     * getUserFriendlyMessage instead of getMsg.
     */
    private static boolean getUserFriendlyMessage (com.dalnedor.model.Error error, CollectedData cData) {
        if (error != null) {
            Integer code = -1;
            String message = error.getUserFriendlyMessage();
            code = error.getCode();
            if (!TextUtils.isEmpty(message)) {
                cData.setUserFriendlyMessage(message);
            }
            return true;
        }
        return false;
    }

    /**
     * Tracking responses are not turned into a result. auxData stays as the caller set it, and the
     * response body is released in finally whatever happens before it.
     */
    private static void parseTracking (CollectedData cData) {
        try {
            new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            cData.setHttpResponse(null);
        }
    }

    /**
     * Decodes a SiteCards response, copies each country option into a CountriesListEntity and
     * replaces the whole countries table with them. auxData is replaced only when country options
     * are present. The static alreadyInSiteCards flag is raised for the length of the work and
     * lowered in finally.
     */
    private static void parseSiteCards(CollectedData cData)
    {
        ConfigurationUtils.printLogInfo(TAG, "In parse cards");
        // A call made while the flag is set does nothing at all. It neither releases the response
        // nor changes auxData.
        if (!alreadyInSiteCards)
        {
            alreadyInSiteCards = true;
            try
            {
                Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                SiteCards siteCards = gson.fromJson(cData.getHttpResponse(), SiteCards.class);
                Err error = siteCards.getErr();
                // Recording an error does not stop the parse, so countries in the same response
                // are still stored.
                getUserFriendlyMessage(error, cData);
                List<CountriesListEntity> countries = new ArrayList<CountriesListEntity>();
                // Without country options, auxData keeps its input value, the table is not touched
                // and LoaderUtils.hasFinishedCardCountries is left unchanged.
                if (siteCards.getCountryOptions() != null) {
                    cData.setAuxData(siteCards);
                    //put countries
                    for (CountryOption option : siteCards.getCountryOptions()) {
                        CountriesListEntity countriesListEntity = new CountriesListEntity();
                        countriesListEntity.code = option.getCountryCode();
                        countriesListEntity.name = option.getCountryName();
                        countriesListEntity.international_prefix = option.getInternationalPrefix();
                        countries.add(countriesListEntity);
                    }

                    // The finished flag is raised after this call returns even when the write
                    // rolled back, because insertCountriesListForSignUP catches and logs its own
                    // exceptions.
                    insertCountriesListForSignUP(countries);
                    LoaderUtils.hasFinishedCardCountries = true;
                }
            }
            catch (Exception e)
            {
                ConfigurationUtils.printStackTrace(e);
            }
            finally
            {
                // Lowered in finally so that a decode error does not block every later site-card
                // parse.
                alreadyInSiteCards = false;
                cData.setHttpResponse(null);
            }
        }
    }

    /**
     * Replaces every stored country with the given list inside one transaction. If the insert
     * throws, setTransactionSuccessful is never reached, so endTransaction rolls back the delete
     * and the old rows stay. An unavailable database means nothing is written and nothing is
     * logged.
     */
    private static void insertCountriesListForSignUP(List<CountriesListEntity> list) {
        DalnedorDatabase database = DatabaseCreator.getInstance(MyApp.getContext()).getDatabase();
        if(database==null) {
            return;
        }

        // Delete and insert share this transaction, so readers never see an empty table between
        // the two steps once it commits.
        database.beginTransaction();
        try {
            database.countriesListDao().deleteAll();
            database.countriesListDao().insertAll(list);
            database.setTransactionSuccessful();
        }
        catch (Exception e) {
            ConfigurationUtils.printLog("DB",e.getMessage());
        }
        finally {
            database.endTransaction();
        }
    }

    /**
     * Decodes a LinkAccount and applies it to shared state whether or not it carries an error. The
     * member id goes to UserUtils, the status to the static LinkMemberDialog.userStatus and the
     * token to the authResponsiveToken preference. auxData ends as the decoded object. A null or
     * undecodable body fails at the first getter, is only logged, and leaves auxData as the caller
     * set it.
     */
    private static void parseLinkAccountsResponse(CollectedData cData ) throws MaintenanceException {
        try {

            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            String json = cData.getHttpResponse();
            LinkAccount linkAccount = gson.fromJson(json, LinkAccount.class);
            getUserFriendlyMessage(linkAccount.getErr(),cData);
            cData.setAuxData(linkAccount);
            UserUtils.setMemberId(linkAccount.getMemberId());
            LinkMemberDialog.userStatus =linkAccount.getStatus();



            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
            SharedPreferences.Editor editor = prefs.edit();
            // A null token removes the stored authResponsiveToken key, because putString with a
            // null value behaves like remove.
            editor.putString("authResponsiveToken",linkAccount.getAuthToken());
            editor.apply();
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        }  finally {
            cData.setHttpResponse(null);
        }

    }

    /**
     * Decodes the same body twice. parseSignInWeChat runs first to fill the WXUser and status,
     * then the body is decoded as a SignInResponse. On success, member details go to UserUtils and
     * preferences. On failure, the user is signed out and a message is put on LoginActivity.
     * auxData is finally replaced by a Bundle that holds only the identity fields filled on
     * success.
     */
    private static void parseSignIn(CollectedData cData) throws MaintenanceException {
        try{

            // Must run before the response is cleared, and it does not clear the response itself.
            // It sets LoginActivity.mUserStatus from the authentication status; the non-error path
            // below then replaces that value with getStatus().
            parseSignInWeChat(cData);
            Bundle bundle = new Bundle();
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            String json = cData.getHttpResponse();
            SignInResponse signInResponse = gson.fromJson(json, SignInResponse.class);
            getUserFriendlyMessage(signInResponse.getErr(),cData);
            // Replaced by the Bundle at the end of the try. Callers see the SignInResponse only if
            // a later step throws.
            cData.setAuxData(signInResponse);
            // A server error object wins over any status code. The same text goes to both login
            // screens' static errorMessage fields.
            if(signInResponse.getErr()!=null) {
                UserUtils.signOutUser();
                LoginActivity.errorMessage = signInResponse.getErr().getMsg();
                LoginNewActivity.errorMessage = signInResponse.getErr().getMsg();
            } else {
                Resources res = LocaleHelper.onAttach(MyApp.getContext()).getResources();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
                SharedPreferences.Editor editor = prefs.edit();
                LoginActivity.mUserStatus = signInResponse.getStatus();
                switch (signInResponse.getStatus()) {
                    // Only this branch fills the Bundle and writes preferences. Every other status
                    // leaves the Bundle empty and, except status 10, signs the user out.
                    case 1:	//success



                        UserUtils.setMemberId(signInResponse.getMemberId());

                        bundle.putInt("userID", signInResponse.getMemberId());
                        // Optional fields are copied only when present, so a missing phone number
                        // or email leaves its Bundle key absent rather than empty.
                        if(!TextUtils.isEmpty(signInResponse.getPhoneNumber())) {
                            bundle.putString("phoneNumber", signInResponse.getPhoneNumber());
                        }
                        if(!TextUtils.isEmpty(signInResponse.getEmailAddress())) {
                            bundle.putString("userEmail", signInResponse.getEmailAddress());
                        }
                        // The Boolean is boxed, so a missing value keeps whatever isNewUser flag
                        // was stored before.
                        if(null!=signInResponse.getIsNewUser()) {
                            editor.putBoolean("isNewUser", signInResponse.getIsNewUser());
                        }
                        if(!TextUtils.isEmpty(signInResponse.getAuthToken())) {
                            editor.putString("authResponsiveToken",signInResponse.getAuthToken());
                        }
                        if(!TextUtils.isEmpty(signInResponse.getMemberIdEncrypted())) {
                            editor.putString("USER_MEMBER_ID_ENCRYPTED",signInResponse.getMemberIdEncrypted());
                        }
                        if(!TextUtils.isEmpty(signInResponse.getFirstName())) {
                            editor.putString("userName", signInResponse.getFirstName());
                        }
                        if(!TextUtils.isEmpty(signInResponse.getLastName())) {
                            editor.putString("userLastname", signInResponse.getLastName());
                        }
                        // A zero percentage is stored as the text "null" rather than "0", so
                        // readers of userDiscountPercentage must treat that text as meaning no
                        // percentage. Any other percentage is stored through toString.
                        if(null!=signInResponse.getDiscount()) {
                            editor.putString("userDiscountCurrency", signInResponse.getDiscount().getCurrencyCode());
                            editor.putString("userDiscountCode", signInResponse.getDiscount().getCode());
                            editor.putString("userDiscountValue", signInResponse.getDiscount().getValue().toString());
                            if(signInResponse.getDiscount().getPercentage().equals(0)) {
                                editor.putString("userDiscountPercentage", "null");
                            } else {
                                editor.putString("userDiscountPercentage", signInResponse.getDiscount().getPercentage().toString());
                            }
                            editor.putInt("userDiscountValueType", signInResponse.getDiscount().getValueType());
                        }
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background, so later reads in this process see the new values
                        // straight away.
                        editor.apply();

                        break;
                    case 3:	// missing password
                        LoginActivity.errorMessage = res.getString(R.string.error_no_password);
                        UserUtils.signOutUser();
                        break;
                    case 4:	// account locked
                        LoginActivity.errorMessage = res.getString(R.string.error_account_locked);
                        UserUtils.signOutUser();
                        break;
                    case 5:	// wrong password
                        // The mobile sign-in flag chooses between the email and the phone wording
                        // of the same error.
                        if(!LoginBaseActivity.isMobileSignIn) {
                            LoginActivity.errorMessage = res.getString(R.string.error_incorrect_password);
                        } else {
                            LoginActivity.errorMessage = res.getString(R.string.mobile_sign_in_error_incorrect_password);
                        }
                        UserUtils.signOutUser();
                        break;
                    case 6:	// wrong data
                        if(!LoginBaseActivity.isMobileSignIn) {
                            LoginActivity.errorMessage = res.getString(R.string.error_incorrect_data);
                        } else {
                            LoginActivity.errorMessage = res.getString(R.string.error_incorrect_data_mobile_number);
                        }
                        UserUtils.signOutUser();
                        break;
                    case 9:
                        LoginActivity.errorMessage = res.getString(R.string.error_record_exists);
                        UserUtils.signOutUser();
                        break;
                    // Unlike the other failure statuses, this one sets a message but leaves the
                    // user signed in.
                    case 10:
                        LoginActivity.errorMessage = res.getString(R.string.error_already_subscribed_facebook);
                        break;
                    case 0:	// invalid argument
                        LoginActivity.errorMessage = res.getString(R.string.error_invalid_argument);
                        UserUtils.signOutUser();
                        break;
                    default:
                        LoginActivity.errorMessage = res.getString(R.string.error_error_occurred);
                        UserUtils.signOutUser();
                        break;
                }
            }
            // Success is judged by LoginActivity.errorMessage being empty at this point, not by
            // the status code.
            FirebaseEventsUtil.firebaseEventLogIn("members/SignIn", TextUtils.isEmpty(LoginActivity.errorMessage));
            cData.setAuxData(bundle);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        }  finally {
            cData.setHttpResponse(null);
        }
    }

    /**
     * Decodes a SignInPMResponse. On an error object it signs the user out and copies the message
     * and code to SignInPMActivity. Otherwise it marks the screen status as 1 and builds a Bundle
     * with member id, stored email and password flag. It writes signup details to preferences, and
     * records the member id and name only for accounts without a password. auxData ends as that
     * Bundle.
     */
    private static void parseSignInPM (CollectedData cData) throws MaintenanceException {
        try{
            Bundle bundle = new Bundle();
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            String json = cData.getHttpResponse();
            SignInPMResponse signInResponse = gson.fromJson(json, SignInPMResponse.class);
            getUserFriendlyMessage(signInResponse.getErr(),cData);
            cData.setAuxData(signInResponse);
            if(signInResponse.getErr()!=null) {
                UserUtils.signOutUser();
                SignInPMActivity.errorMessage = signInResponse.getErr().getMsg();
                SignInPMActivity.errorCode = signInResponse.getErr().getCod();
            } else {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
                SignInPMActivity.mUserStatus = 1;
                bundle.putInt("userID", signInResponse.getMemberId());
                // The email comes from preferences, not from the response, with "" when none was
                // stored.
                bundle.putString("userEmail", prefs.getString("userEmail", ""));
                bundle.putBoolean("userHasPassword", signInResponse.getHasPassword());
                // Member status goes to the Bundle and to preferences only when both the return
                // value and its status are present, so an older stored userStatus survives
                // otherwise.
                if(null!=signInResponse.getRegisterReturnValue() &&
                        null!=signInResponse.getRegisterReturnValue().getMemberStatus()) {
                    bundle.putInt("userStatus", signInResponse.getRegisterReturnValue().getMemberStatus());
                }
                SharedPreferences.Editor editor = prefs.edit();
                if(!TextUtils.isEmpty(signInResponse.getSignupDate())) {
                    editor.putString("userSignupDate", signInResponse.getSignupDate());
                }
                if(null!=signInResponse.getSignupTzlocale()) {
                    editor.putInt("userSignupTzlocale", signInResponse.getSignupTzlocale());
                }
                if(null!=signInResponse.getRegisterReturnValue() &&
                        null!=signInResponse.getRegisterReturnValue().getMemberStatus()) {
                    editor.putInt("userStatus", signInResponse.getRegisterReturnValue().getMemberStatus());
                }
                // Accounts that have a password do not get their member id, encrypted id or name
                // recorded here.
                if(!signInResponse.getHasPassword()) {
                    UserUtils.setMemberId(signInResponse.getMemberId());
                    if(!TextUtils.isEmpty(signInResponse.getMemberIdEncrypted())) {
                        editor.putString("USER_MEMBER_ID_ENCRYPTED",signInResponse.getMemberIdEncrypted());
                    }
                    if(!TextUtils.isEmpty(signInResponse.getFirstName())) {
                        editor.putString("userName", signInResponse.getFirstName());
                    }
                }
                editor.apply();
            }
            FirebaseEventsUtil.firebaseEventLogIn("members/SignInPM", signInResponse.getErr() == null);
            cData.setAuxData(bundle);
        } catch (Exception e) {
            // Unlike parseSignIn, any failure while parsing also signs the user out.
            UserUtils.signOutUser();
            ConfigurationUtils.printStackTrace(e);
        }  finally {
            cData.setHttpResponse(null);
        }
    }

    /**
     * Decodes an UpdatePassword, stores it in auxData and maps its result status to a localized
     * ChangePasswordActivity.errorMessage. Status 0, 2, 3 and 4 each choose a message. Any other
     * status, such as 1, leaves the field as it was. A missing result gives the generic error
     * text.
     */
    private static void parseChangePassword(CollectedData cData ) throws MaintenanceException {
        try {

            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            String json = cData.getHttpResponse();
            UpdatePassword updatePassword = gson.fromJson(json, UpdatePassword.class);
            cData.setAuxData(updatePassword);
            // The error text is recorded before the cod check, so a maintenance response can still
            // leave a user message on cData.
            getUserFriendlyMessage(updatePassword.getErr(),cData);
            // A missing cod ends the parse before any status is read, so
            // ChangePasswordActivity.errorMessage keeps its earlier value.
            if (updatePassword == null || updatePassword.getCod() == null) {
                return;
            }
            Resources res = LocaleHelper.onAttach(MyApp.getContext()).getResources();
            // cod 2 means maintenance. The exception skips the status mapping below.
            if (updatePassword.getCod() == MODE_MAINTENANCE_INT) {
                throw new MaintenanceException();
            }
            if(updatePassword.getResult()!=null) {
                if(updatePassword.getResult().getStatus() == 0) { //fail
                    ChangePasswordActivity.errorMessage = res.getString(R.string.error_not_authorized);
                } else if(updatePassword.getResult().getStatus() == 2) {//fail, password dont match
                    ChangePasswordActivity.errorMessage = res.getString(R.string.match_password_error_create);
                } else if(updatePassword.getResult().getStatus() == 3) {//fail - password not good enough rate, with suggestion!
                    ChangePasswordActivity.errorMessage = res.getString(R.string.password_suggestion);
                } else if(updatePassword.getResult().getStatus() == 4) {//fail - account locked
                    ChangePasswordActivity.errorMessage = res.getString(R.string.error_account_locked);
                }
            } else {
                // Reached when the response has no result object at all, not when the status is
                // unknown.
                ChangePasswordActivity.errorMessage = res.getString(R.string.error_error_occurred);
            }
        } catch (MaintenanceException e) {
            // Rethrown so that the generic catch below does not swallow it. The finally block
            // still clears the response before it leaves.
            throw e;
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        }  finally {
            cData.setHttpResponse(null);
        }
    }

    /**
     * Decodes a ForgotPassword response and stores it in auxData. Beyond recording the error text,
     * the only check is the maintenance cod, which turns into MaintenanceException.
     */
    private static void parseForgotPassword(CollectedData cData ) throws MaintenanceException {
        try {

            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            String json = cData.getHttpResponse();
            ForgotPassword forgotPassword = gson.fromJson(json, ForgotPassword.class);
            cData.setAuxData(forgotPassword);
            getUserFriendlyMessage(forgotPassword.getErr(),cData);

            if (forgotPassword == null || forgotPassword.getCod() == null) {
                return;
            }
            if (forgotPassword.getCod() == MODE_MAINTENANCE_INT) {
                throw new MaintenanceException();
            }
        } catch (MaintenanceException e) {
            throw e;
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        }  finally {
            cData.setHttpResponse(null);
        }
    }

    /**
     * Reads the login response with Jackson's streaming parser instead of Gson. Inside a top-level
     * Error object, the first UserFriendlyMessage field becomes LoginActivity.errorMessage and
     * ends the parse. Inside LoginResponse, the member id goes to UserUtils, and the encrypted id
     * and a non-empty token go to preferences. Other fields are skipped.
     */
    private static void parseLoginInfo (CollectedData cData) {
        // Declared outside the try so that the finally block can close the parser even when
        // parsing stops early through a return or an exception.
        JsonParser jp = null;
        try {
            jp = JSON_FACTORY.createJsonParser(cData.getHttpResponse());

            // A body that does not start with an object ends the parse. The finally block still
            // clears the response and closes the parser.
            if (jp.nextToken() != JsonToken.START_OBJECT) {
                ConfigurationUtils.printLogInfo(TAG, "no valid json object");
                return;
            }

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String currentName = jp.getCurrentName();

                // Field names are compared case-insensitively, so Error, error and ERROR all
                // match.
                if (KEY_ERROR.equalsIgnoreCase(currentName)) {
                    // The value after the Error name must itself be an object. Anything else stops
                    // the whole parse.
                    if (jp.nextToken() != JsonToken.START_OBJECT) {
                        ConfigurationUtils.printLogInfo(TAG, "no valid json object");
                        return ;
                    }

                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        if (KEY_USER_MESSAGE.equalsIgnoreCase(jp.getCurrentName())) {
                            jp.nextToken();
                            LoginActivity.errorMessage = jp.getText();
                            // stop parsing once the error message is known
                            return;
                        }
                    }
                } else if (KEY_LOGIN.equalsIgnoreCase(currentName)) {
                    // The LoginResponse value must also be an object, or parsing ends here.
                    if (jp.nextToken() != JsonToken.START_OBJECT) {
                        ConfigurationUtils.printLogInfo(TAG, "no valid json object");
                        return ;
                    }

                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        String keyValue = jp.getCurrentName();

                        if (KEY_USER_STATUS.equalsIgnoreCase(keyValue)) {
                            LoginActivity.mUserStatus = Integer.parseInt(jp.getText());
                            jp.nextToken();
                            //case when is needed to set an error message depending on user's status
                            Resources res = LocaleHelper.onAttach(MyApp.getContext()).getResources();
                            if (Integer.parseInt(jp.getText()) == 5) {
                                LoginActivity.errorMessage = res.getString(R.string.error_incorrect_password);
                            }
                            else if (Integer.parseInt(jp.getText()) == 3) {
                                LoginActivity.errorMessage = res.getString(R.string.error_missing_password);
                            }
                            else if (Integer.parseInt(jp.getText()) == 6) {
                                LoginActivity.errorMessage = res.getString(R.string.error_incorrect_data);
                            }
                            else if (Integer.parseInt(jp.getText()) == 12) {
                                LoginActivity.errorMessage = res.getString(R.string.error_not_authorized);
                            }
                            else if (Integer.parseInt(jp.getText()) == 0) {
                                LoginActivity.errorMessage = res.getString(R.string.error_invalid_argument);
                            }
                            else if (Integer.parseInt(jp.getText()) == 9) {
                                LoginActivity.errorMessage = res.getString(R.string.error_record_exists);
                            }
                            else if (Integer.parseInt(jp.getText()) == 11) {
                                LoginActivity.errorMessage = res.getString(R.string.error_error_occurred);
                            }
                        } else if (KEY_USER_ID.equalsIgnoreCase(keyValue)) {
                            // Moves from the field name to its value before reading. The text must
                            // parse as an int, or the whole parse ends in the catch.
                            jp.nextToken();
                            UserUtils.setMemberId(Integer.parseInt(jp.getText()));
                        } else if (KEY_MEMBER_ID_ENCRYPTED.equalsIgnoreCase(keyValue)) {
                            jp.nextToken();

                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
                            SharedPreferences.Editor editor = prefs.edit();
                            SLog.d("MemberIdEncrypted", "value " + jp.getText());
                            // Stored under the same key the Gson sign-in parsers use, so either
                            // path leaves the encrypted member id in one place.
                            editor.putString("USER_MEMBER_ID_ENCRYPTED", jp.getText());
                            editor.apply();
                        } else if (KEY_USER_TOKEN_RESPOSIVE.equalsIgnoreCase(keyValue)) {
                            jp.nextToken();
                            // An empty token keeps the stored one instead of overwriting it.
                            if(!TextUtils.isEmpty(jp.getText())) {
                                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("authResponsiveToken", jp.getText());
                                editor.apply();
                            }
                        } else {
                            // When reached on a field name it does nothing. When reached on that
                            // field's value, where getCurrentName reports the same name, a nested
                            // object or array is skipped as a whole.
                            jp.skipChildren();
                        }
                    }
                }
            }

            jp.close();
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        }  finally {
            // Clears the body even after an early return, because finally runs on every exit from
            // the try.
            cData.setHttpResponse(null);
            try
            {
                if (jp != null)
                {
                    jp.close();
                    jp = null;
                }
            }
            catch (IOException e)
            {
                ConfigurationUtils.printStackTrace(e);
            }
        }
    }

    /**
     * Decodes a SaveCustomerCard using a locale id that the caller must place in auxData. Without
     * an error, it keeps the new card id on CreateCardActivity and, for temporary users only, adds
     * the card to the local store. auxData ends as the decoded response whether or not it carries
     * an error.
     */
    private static void parseCreateCard(CollectedData cData) throws MaintenanceException
    {
        try {
            // Casting the Object to int unboxes an Integer. A null or non-Integer auxData goes to
            // the catch and leaves auxData as the input value.
            int localeId = (int) cData.getAuxData();
            // Locale 0 is replaced by 1, so an auxData of 0 stores a guest card under locale 1.
            if(localeId ==0) {
                localeId = 1;
            }
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            String json = cData.getHttpResponse();
            SaveCustomerCard saveCustomerCard = gson.fromJson(json, SaveCustomerCard.class);
            getUserFriendlyMessage(saveCustomerCard.getErr(),cData);
            if(saveCustomerCard.getErr()==null) {
                // A missing card id leaves CreateCardActivity.cardId holding the value from an
                // earlier call.
                if(saveCustomerCard.getCpoi()!=null) {
                    CreateCardActivity.cardId = saveCustomerCard.getCpoi();
                }
                // Only temporary users get a local copy. For other users the card is not written
                // here.
                if (UserUtils.hasLoginCredentials().isTempUser()){
                    CreditCardsParsingUtil.addCreditCardtoDBforGuestUser(saveCustomerCard,gson,localeId);
                }
            }
            cData.setAuxData(saveCustomerCard);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        }  finally {
            cData.setHttpResponse(null);
        }
    }

    /**
     * Decodes a DeletePaymentMethod and stores it in auxData before any check. A cod of 2 raises
     * MaintenanceException, and a missing cod simply ends the parse.
     */
    private static void parseDeleteCard(CollectedData cData ) throws MaintenanceException {
        try {

            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            String json = cData.getHttpResponse();
            DeletePaymentMethod deletePaymentMethod = gson.fromJson(json, DeletePaymentMethod.class);
            cData.setAuxData(deletePaymentMethod);
            getUserFriendlyMessage(deletePaymentMethod.getErr(),cData);
            if (deletePaymentMethod == null || deletePaymentMethod.getCod() == null) {
                return;
            }
            if (deletePaymentMethod.getCod() == MODE_MAINTENANCE_INT) {
                throw new MaintenanceException();
            }
        } catch (MaintenanceException e) {
            throw e;
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        }  finally {
            cData.setHttpResponse(null);
        }
    }

    /**
     * Decodes a PromoCodeValidation and stores it in auxData even when it carries an error. The
     * caller reads both the result and the user-friendly message from cData.
     */
    private static void parseApplyDiscount(CollectedData cData )
    {
        try {
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            String json = cData.getHttpResponse();
            PromoCodeValidation promoCodeValidation = gson.fromJson(json, PromoCodeValidation.class);
            getUserFriendlyMessage(promoCodeValidation.getErr(), cData);
            cData.setAuxData(promoCodeValidation);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        }  finally {
            cData.setHttpResponse(null);
        }
    }

    /**
     * Decodes a RedeemVoucher and stores it in auxData whether or not the server reported an
     * error.
     */
    private static void parseRedeemVoucher(CollectedData cData ) throws MaintenanceException
    {
        try {
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            String json = cData.getHttpResponse();
            RedeemVoucher redeemVoucher = gson.fromJson(json, RedeemVoucher.class);
            getUserFriendlyMessage(redeemVoucher.getErr(), cData);
            cData.setAuxData(redeemVoucher);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        }  finally {
            cData.setHttpResponse(null);
        }
    }

    /**
     * Reduces a RefundVoucher to one customer-facing message in a Bundle stored in auxData. The
     * message is the success text when suc is true, the error text when suc is false and an error
     * exists, and "" otherwise.
     */
    private static void parseRequestRefund(CollectedData cData ) throws MaintenanceException
    {
        try {
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            String json = cData.getHttpResponse();
            RefundVoucher refundVoucher = gson.fromJson(json, RefundVoucher.class);
            String responseMessage = "";
            // Success takes precedence, so an error object sent with suc true is ignored. For
            // example, suc true with text "ok" puts "ok" in the Bundle.
            if (refundVoucher.getSuc()) {
                responseMessage = refundVoucher.getRm();
            } else if (refundVoucher.getErr()!=null) {
                responseMessage = refundVoucher.getErr().getMsg();
            }
            Bundle data = new Bundle();
            data.putString(KEY_RESULT_MESSAGE_TO_CUSTOMER, responseMessage);
            cData.setAuxData(data);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        }  finally {
            cData.setHttpResponse(null);
        }
    }

    /**
     * Reads the vc field with org.json and hands its text to VoucherDealDetailsFragment. auxData
     * is not changed. When the field is missing, the Error object's Code is checked for the
     * sign-out case.
     */
    private static void parseVoucherInfoUser(CollectedData cData )
    {
        JSONObject jInfo = null;
        try {
            // get data
            jInfo = new JSONObject(cData.getHttpResponse());

            VoucherDealDetailsFragment.mMobileHTMLContent = jInfo.getString(KEY_USER_VOUCHER_MOBILE_INFO);

        } catch (JSONException e) {
            // error code 39 signs the user out
            try {
                // jInfo is null when the body itself was not valid JSON, so the code check runs
                // only for a parsed body without the vc field. A missing Error object or Code
                // lands in the inner catch.
                if (jInfo != null && jInfo.getJSONObject(StreamParser.KEY_ERROR).getInt(KEY_USER_CODE) == 39) {
                    UserUtils.signOutUser();
                }
            } catch (JSONException je) {
                ConfigurationUtils.printStackTrace(je);
            }
            ConfigurationUtils.printStackTrace(e);
        } finally {
            cData.setHttpResponse(null);
        }
    }

    /**
     * Takes the Base64 pdf field, decodes it to bytes and saves it through ImageByteUtils, using
     * the caller's auxData text as the first argument. The returned path is assigned to both the
     * detail activity and the fragment. A missing field leaves both paths as they were. A missing
     * or null body does nothing apart from the finally block.
     */
    private static void parseGetVoucherForCustomer(CollectedData cData)
    {
        JSONObject jInfo = null;
        try {
            // get data
            if(cData !=null && cData.getHttpResponse() !=null) {
                String tag;
                jInfo = new JSONObject(cData.getHttpResponse());
                // has together with isNull treats a key that is present with a JSON null like an
                // absent key.
                if(jInfo.has(KEY_USER_VOUCHER_INFO) && ! jInfo.isNull(KEY_USER_VOUCHER_INFO) ) {
                    tag = jInfo.getString(KEY_USER_VOUCHER_INFO);
                    ConfigurationUtils.printLogInfo("VOUCHERINFO", tag);

                    byte[] bytes = Base64.decode(tag, Base64.DEFAULT);
                    // One assignment chain sets both static paths, so the two screens always get
                    // the same returned value.
                    VoucherDetailsDetailedViewActivity.mFilePath = VoucherDealDetailsFragment.mFilePath =  ImageByteUtils.SaveImage(cData.getAuxData().toString(), bytes, 2);
                }
            }
        } catch (JSONException e) {
            // error code 39 signs the user out
            try {
                if (jInfo != null && jInfo.getJSONObject(StreamParser.KEY_ERROR).getInt(KEY_USER_CODE) == 39) {
                    UserUtils.signOutUser();
                }
            } catch (JSONException je) {
                ConfigurationUtils.printStackTrace(je);
            }
            ConfigurationUtils.printStackTrace(e);
        } finally {
            cData.setHttpResponse(null);
        }
    }

    /**
     * Stores one hotel booking confirmation, keyed by the booking reference the caller puts in
     * auxData, in the content-provider tables. It builds rows for the hotel, the booking, one
     * booking item, VIP benefits, fees, property fees and taxes. Any error object ends the parse
     * before anything is written. Item, benefit, fee, property-fee and tax rows are replaced per
     * reference. Booking and hotel rows are updated in place or inserted.
     */
    private static void parseMLHGetBookingDetails(CollectedData cData) {
        try {
            ConfigurationUtils.printLog("MLH_STREAM_PARSER", "parseMLHGetBookingDetails -> data.getHttpResponse(): " + cData.getHttpResponse());
            String bookingReference = "";
            // A non-String auxData throws ClassCastException, which is only logged, and nothing is
            // stored.
            bookingReference = (String) cData.getAuxData();
            ConfigurationUtils.printLog("MLH_STREAM_PARSER", "parseMLHGetBookingDetails -> bookingReference: " + bookingReference);
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            BookingConfirmation bookingConfirmation = gson.fromJson(cData.getHttpResponse(), BookingConfirmation.class);
            Err error = bookingConfirmation.getErr();
            // Returns on any error object, even one without a message. Only the finally block then
            // runs.
            if (getUserFriendlyMessage(error, cData)) { //check for error
                return;
            }

            ArrayList<ContentValues> mlhHotels = new ArrayList<ContentValues>();
            ArrayList<ContentValues> mlhHotelsVIPs = new ArrayList<ContentValues>();
            ArrayList<ContentValues> mlhBookings = new ArrayList<ContentValues>();
            ArrayList<ContentValues> mlhBookingsItems = new ArrayList<ContentValues>();
            ArrayList<ContentValues> mlhHotelFees = new ArrayList<ContentValues>();
            ArrayList<ContentValues> mlhHotelTaxes = new ArrayList<ContentValues>();
            ArrayList<ContentValues> mlhHotelPropertyFees = new ArrayList<ContentValues>();

            //Hotels
            ContentValues mlhHotelValues = new ContentValues();
            Htl hotel = bookingConfirmation.getHtl();
            int hotelID = 0;
            String wirl = null;
            // Without a hotel, hotelID stays 0 and no hotel row is built. The later hotel lookup
            // then searches for id 0 with an empty list, so no hotel row is written.
            if (hotel != null) {
                HotelDetailsParsingUtil.parseMLHConfirmBookingHotel(hotel);
                mlhHotelValues.put("mlh_hotels_booking_reference", bookingReference);
                String title = hotel.getDnam();
                mlhHotelValues.put("mlh_hotels_deal_headline", title);
                String name = hotel.getNgu();
                mlhHotelValues.put("mlh_hotels_name", name);
                hotelID = hotel.getId();
                mlhHotelValues.put("mlh_hotels_id", hotelID);
                // The same server id fills both the id column and the hotel_id column used in the
                // update filter below.
                mlhHotelValues.put("mlh_hotels_hotel_id", hotelID);
                String gettingThere = hotel.getGth();
                mlhHotelValues.put("mlh_hotels_getting_there", gettingThere);

                //address
                Add address = hotel.getAdd();
                if(address !=null) {
                    mlhHotelValues.put("mlh_hotels_city", address.getCity());
                    mlhHotelValues.put("mlh_hotels_country", address.getCountry());
                    mlhHotelValues.put("mlh_hotels_line_1", address.getLine1());
                    mlhHotelValues.put("mlh_hotels_line_2", address.getLine2());
                    mlhHotelValues.put("mlh_hotels_postal_code", address.getPostalCode());
                }

                mlhHotelValues.put("mlh_hotels_latitude", hotel.getLlt());
                mlhHotelValues.put("mlh_hotels_longitude", hotel.getLlg());
                mlhHotelValues.put("mlh_hotels_neighbourhood", hotel.getLoc());
                mlhHotels.add(mlhHotelValues);

            }

            //Bookings
            ContentValues mlhBookingValues = new ContentValues();
            HotelDetailsParsingUtil.parseMLHBookingEntity(bookingReference, bookingConfirmation);
            mlhBookingValues.put("mlh_bookings_booking_reference", bookingReference);
            String bookingId = bookingConfirmation.getGds();
            mlhBookingValues.put("mlh_bookings_id", bookingId);

            String checkInDate = bookingConfirmation.getCin();
            // The pattern has no zone designator, so the text is read in the device's default time
            // zone and locale.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());

            try {
                // Check-in is stored as epoch milliseconds in text form. Check-out is check-in
                // plus std calendar days: a stay of 3 gives check-out 3 days after check-in at the
                // same clock time. If the text does not match the pattern, neither date is stored
                // and the rest continues.
                Date date = inputFormat.parse(checkInDate);
                String initialCheckInDate = Long.toString(date.getTime());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int stayDuration = bookingConfirmation.getStd();
                calendar.add(Calendar.DATE, stayDuration);

                mlhBookingValues.put("mlh_bookings_check_in_date", initialCheckInDate);
                mlhBookingValues.put("mlh_bookings_check_out_date", calendar.getTimeInMillis());

            } catch (ParseException e) {
                e.printStackTrace();
            }

            mlhBookingValues.put("mlh_bookings_stay_duration", bookingConfirmation.getStd());

            String totalPrice = bookingConfirmation.getTtp();
            mlhBookingValues.put("mlh_bookings_total_price", totalPrice);

            // The flag is 1 only when the act list contains the value 1. For example, [2, 1] gives
            // 1, while [2], an empty list or a missing list give 0.
            if(bookingConfirmation.getAct()!=null && bookingConfirmation.getAct().size()>0) {
                if(bookingConfirmation.getAct().contains(1)) {
                    mlhBookingValues.put("mlh_bookings_is_cancel_allowed", 1);
                } else {
                    mlhBookingValues.put("mlh_bookings_is_cancel_allowed", 0);
                }
            } else {
                mlhBookingValues.put("mlh_bookings_is_cancel_allowed", 0);
            }

            mlhBookings.add(mlhBookingValues);

            //Room rate information
            if (hotel != null) {
                // Without a hotel or room rate no booking item row is built. The
                // delete-by-reference below still runs, so any earlier item rows for this booking
                // are removed and none replace them.
                Rrt rate = hotel.getRrt();
                if (rate != null) {
                    //VIP
                    List<Vip> vips = rate.getVip();
                    HotelDetailsParsingUtil.parseMLHHotelBenefits(bookingReference, vips);
                    for (Vip vipBenefit : vips) {
                        ContentValues mlhHotelBenefits = new ContentValues(5);
                        // Hotel id and quote id are null, so these benefit rows are reachable only
                        // through the booking reference, which is also the key used to delete them
                        // later.
                        mlhHotelBenefits.putNull("mlh_hotel_vip_benefits_hotel_id");
                        mlhHotelBenefits.put("mlh_hotel_vip_benefits_booking_reference", bookingReference);
                        mlhHotelBenefits.putNull("mlh_hotel_vip_benefits_room_quote_id");
                        String description = vipBenefit.getDesc();
                        mlhHotelBenefits.put("mlh_hotel_vip_benefits_description", description);
                        mlhHotelsVIPs.add(mlhHotelBenefits);
                    }

                    ContentValues mlhBookingValuesItem = new ContentValues();
                    mlhBookingValuesItem.put("mlh_bookings_items_booking_reference", bookingReference);
                    String cancellationPolicy = rate.getCpt();
                    mlhBookingValuesItem.put("mlh_bookings_items_cancellation_policy", cancellationPolicy);
                    String depositPolicy = rate.getDpt();
                    mlhBookingValuesItem.put("mlh_bookings_items_deposit_policy", depositPolicy);
                    String totalToPayLabel = bookingConfirmation.getTtp();
                    mlhBookingValuesItem.put("mlh_bookings_items_total_to_pay_label", totalToPayLabel);
                    String totalToPayAtHotel = bookingConfirmation.getTph();
                    mlhBookingValuesItem.put("mlh_bookings_items_total_to_pay_at_hotel_label", totalToPayAtHotel);
                    String supplierLegalMessage = rate.getSlm();
                    mlhBookingValuesItem.put("mlh_bookings_items_supplier_legal_message", supplierLegalMessage);
                    String paymentTermsMessage = rate.getPtm();
                    mlhBookingValuesItem.put("mlh_bookings_items_payment_terms_message", paymentTermsMessage);
                    Rp rp = rate.getRp();
                    if(rp !=null) {
                        mlhBookingValuesItem.put("mlh_bookings_items_rate_name", rp.getNam());
                        String rateDescription = rp.getDesc();
                        mlhBookingValuesItem.put("mlh_bookings_items_rate_description", rateDescription);
                        mlhBookingValuesItem.put("mlh_bookings_items_total_hotel_fees_amount_currency", rp.getTtf());
                        mlhBookingValuesItem.put("mlh_bookings_items_total_hotel_fees_amount_currency_code", rp.getTtfc());

                        // The display flag follows the rate description: non-empty gives 1, empty
                        // or missing gives 0.
                        if (!TextUtils.isEmpty(rp.getDesc())) {
                            mlhBookingValuesItem.put("mlh_bookings_items_rate_display_required", 1);
                        } else {
                            mlhBookingValuesItem.put("mlh_bookings_items_rate_display_required", 0);
                        }



                        //hotel fees
                        HotelDetailsParsingUtil.getHotelFees(rp.getHtf(), mlhHotelFees, null, bookingReference);

                        //hotel property fees
                        HotelDetailsParsingUtil.getHotelPropertyFees(rp.getHtpf(), mlhHotelPropertyFees, null, bookingReference);

                        Rt rt = rate.getRt();
                        if (rt != null) {
                            mlhBookingValuesItem.put("mlh_bookings_items_room_name", rt.getNam());
                        }

                        // Reset to null when this rate plan has no collected-by value, so a value
                        // from an earlier booking parse is not carried over. When rp itself is
                        // missing, the field is not touched.
                        if (rp.getClb() != null) {
                            rp.getClb();
                            MLHBookingFragment.mCollectedBy = rp.getClb();
                        } else {
                            MLHBookingFragment.mCollectedBy = null;
                        }
                    }

                    String checkIn = hotel.getRrt().getSld();
                    mlhBookingValuesItem.put("mlh_bookings_items_check_in_note", checkIn);

                    // The what's-included text is set or cleared on every booking parse that has a
                    // room rate.
                    if (hotel.getRrt().getWirl() != null) {
                        wirl = hotel.getRrt().getWirl();
                        MLHBookingFragment.msWhatsIncluded = wirl;
                    } else {
                        MLHBookingFragment.msWhatsIncluded = null;
                    }

                    Pinf info = hotel.getRrt().getPinf();
                    if (info!= null) {
                        HotelDetailsParsingUtil.getHotelTaxes(info.getHtax(), mlhHotelTaxes, null, bookingReference);



                        mlhBookingValuesItem.put("mlh_bookings_items_average_nightly_price_excluding_taxes", info.getAnpext());
                        String anp;
                        // The price including taxes is preferred. The plain average price is used
                        // only when that field is missing.
                        if (info.getAnpint() != null) {
                            anp = info.getAnpint();
                        } else {
                            anp = info.getAnp();
                        }
                        mlhBookingValuesItem.put("mlh_bookings_items_average_nightly_price_including_taxes", anp);
                        SLog.d("PricePerNight", "new AVERAGE_NIGHTLY_PRICE_EXCLUDING_TAXES " + info.getAnpext());
                        SLog.d("PricePerNight", "new AVERAGE_NIGHTLY_PRICE " + anp);
                        String TPEXT = info.getTpext();
                        mlhBookingValuesItem.put("mlh_bookings_items_total_price_excluding_taxes", TPEXT);
                        String TPINT = info.getTpint();
                        mlhBookingValuesItem.put("mlh_bookings_items_total_price_including_taxes", TPINT);
                        String TPINTC = info.getTpintc();
                        mlhBookingValuesItem.put("mlh_bookings_items_total_price_including_taxes_currency_code", TPINTC);
                        Double TPINTA = info.getTpinta();

                        mlhBookingValuesItem.put("mlh_bookings_items_total_price_including_taxes_not_formatted", TPINTA);
                        String ANPEF = info.getAnpef();
                        mlhBookingValuesItem.put("mlh_bookings_items_average_nightly_price_excluding_taxes_not_formatted", ANPEF);
                        String TTA = info.getTta();
                        mlhBookingValuesItem.put("mlh_bookings_items_total_taxes_amount", TTA);
                        String twf = hotel.getRrt().getTwf();
                        mlhBookingValuesItem.put("mlh_bookings_items_total_price_excluding_waived_resort_fee", twf);
                        String TPINTHC = info.getTpinthc();
                        mlhBookingValuesItem.put("mlh_bookings_items_total_price_including_taxes_currency", TPINTHC);
                        String TPINTHCC = info.getTpinthcc();
                        mlhBookingValuesItem.put("mlh_bookings_items_total_price_including_taxes_hotel_local_currency_code", TPINTHCC);
                        Boolean isUsingPropertyFeeInclusiveRates = Boolean.valueOf(info.getIsupfir());
                        mlhBookingValuesItem.put("mlh_bookings_items_is_using_property_fee_inclusive_rates", isUsingPropertyFeeInclusiveRates);

                    }
                    // Adult count and guest first name are added after the pricing block, so they
                    // are present even when price info is missing.
                    Integer adultCount = bookingConfirmation.getAdult();
                    mlhBookingValuesItem.put("mlh_bookings_items_no_of_adults", adultCount);
                    String guestFirstname = bookingConfirmation.getCnm();
                    mlhBookingValuesItem.put("mlh_bookings_items_guest_first_name", guestFirstname);
                    mlhBookingsItems.add(mlhBookingValuesItem);
                }
            }

            //release the response
            cData.setHttpResponse(null);

            //insert into DB
            for (ContentValues bookings : mlhBookings) {
                // Update first, keyed by booking reference. The existing comment below covers the
                // insert fallback.
                int rowsUpdated = DbProvider.contentResolver.update(DB.HotelBookings.CONTENT_URI,
                        bookings,
                        "mlh_bookings_booking_reference = ?",
                        new String[]{
                                String.valueOf(bookingReference)
                        });
                if (rowsUpdated <= 0) {
                    //If the number of rows updated is 0 we insert the record instead of updating it
                    DbProvider.contentResolver.bulkInsert(DB.HotelBookings.CONTENT_URI, new ContentValues[]{
                            bookings
                    });
                }
            }
            // Observers are notified once per table after its rows are written, with no sync
            // requested.
            DbProvider.contentResolver.notifyChange(DB.HotelBookings.CONTENT_URI, null, false);

            // Items for this reference are deleted and then bulk-inserted, so parsing the same
            // booking twice leaves one item row, not two.
            DbProvider.contentResolver.delete(DB.HotelBookingsItems.CONTENT_URI,
                    "mlh_bookings_items_booking_reference = ?",
                    new String[]{
                            String.valueOf(bookingReference)
                    });
            DbProvider.contentResolver.bulkInsert(DB.HotelBookingsItems.CONTENT_URI,
                    mlhBookingsItems.toArray(new ContentValues[0]));
            DbProvider.contentResolver.notifyChange(DB.HotelBookingsItems.CONTENT_URI, null, false);

            DbProvider.contentResolver.delete(DB.HotelVipBenefits.CONTENT_URI,
                    "mlh_hotel_vip_benefits_booking_reference = ?",
                    new String[]{
                            String.valueOf(bookingReference)
                    });
            DbProvider.contentResolver.bulkInsert(DB.HotelVipBenefits.CONTENT_URI,
                    mlhHotelsVIPs.toArray(new ContentValues[0]));
            DbProvider.contentResolver.notifyChange(DB.HotelVipBenefits.CONTENT_URI, null, false);

            DbProvider.contentResolver.delete(DB.HotelFees.CONTENT_URI,
                    "mlh_hotel_fees_booking_reference = ?",
                    new String[]{
                            String.valueOf(bookingReference)
                    });
            DbProvider.contentResolver.bulkInsert(DB.HotelFees.CONTENT_URI,
                    mlhHotelFees.toArray(new ContentValues[0]));
            DbProvider.contentResolver.notifyChange(DB.HotelFees.CONTENT_URI, null, false);

            DbProvider.contentResolver.delete(DB.HotelPropertyFees.CONTENT_URI,
                    "mlh_hotel_property_fees_booking_reference = ?",
                    new String[]{
                            String.valueOf(bookingReference)
                    });
            DbProvider.contentResolver.bulkInsert(DB.HotelPropertyFees.CONTENT_URI,
                    mlhHotelPropertyFees.toArray(new ContentValues[0]));
            DbProvider.contentResolver.notifyChange(DB.HotelPropertyFees.CONTENT_URI, null, false);

            DbProvider.contentResolver.delete(DB.HotelTaxes.CONTENT_URI,
                    "mlh_hotel_taxes_booking_reference = ?",
                    new String[]{
                            String.valueOf(bookingReference)
                    });
            DbProvider.contentResolver.bulkInsert(DB.HotelTaxes.CONTENT_URI,
                    mlhHotelTaxes.toArray(new ContentValues[0]));
            DbProvider.contentResolver.notifyChange(DB.HotelTaxes.CONTENT_URI, null, false);

            // Counts existing rows for this hotel id to choose between update and insert for the
            // hotel row.
            int rowsCount = DbProvider.getRowsCount("mlh_hotels",
                    "mlh_hotels_hotel_id = ?",
                    new String[]{
                            String.valueOf(hotelID)
                    });
            if (rowsCount != 0) {
                for (ContentValues hotels : mlhHotels) {
                    DbProvider.contentResolver.update(DB.Hotels.CONTENT_URI,
                            hotels,
                            "mlh_hotels_hotel_id = ?",
                            new String[]{
                                    String.valueOf(hotelID)
                            });
                    DbProvider.contentResolver.notifyChange(DB.Hotels.CONTENT_URI, null, false);
                }
            } else {
                for (ContentValues hotels : mlhHotels) {
                    //The hotel is not stored yet, so we insert it

                    DbProvider.contentResolver.bulkInsert(DB.Hotels.CONTENT_URI, new ContentValues[]{
                            hotels
                    });
                    DbProvider.contentResolver.notifyChange(DB.Hotels.CONTENT_URI, null, false);
                }
            }
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            // release the response
            cData.setHttpResponse(null);
        }
    }

    /**
     * Accepts the body only if org.json can read it as a single object. An array body such as []
     * is rejected even though it is valid JSON, and then auxData is left unchanged. For an
     * accepted body, the decoded Resource goes to auxData and its error text to cData. The
     * response body is not cleared here.
     */
    private static void parseGetResource(CollectedData cData )  {
        String json = "";
        if (!TextUtils.isEmpty(cData.getHttpResponse())) {
            try {
                new JSONObject(cData.getHttpResponse());
                json = cData.getHttpResponse();
            } catch (JSONException e) {}
        }

        if (!TextUtils.isEmpty(json)) {
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            Resource cancelReasons = gson.fromJson(json, Resource.class);
            getUserFriendlyMessage(cancelReasons.getErr(), cData);
             cData.setAuxData(cancelReasons);
        }
    }


    /**
     * Same accept-only-an-object check as parseGetResource. For an accepted body, the sign-up
     * event is logged with success meaning no error object, then the error text and the decoded
     * SignupNewMemberMobile are stored.
     */
    private static void parseSignUpMobile( CollectedData cData )  {
        String json = "";
        if (!TextUtils.isEmpty(cData.getHttpResponse())) {
            try {
                new JSONObject(cData.getHttpResponse());
                json = cData.getHttpResponse();
            } catch (JSONException e) {}
        }

        if (!TextUtils.isEmpty(json)) {
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            SignupNewMemberMobile signupNewMemberMobile = gson.fromJson(json, SignupNewMemberMobile.class);
            FirebaseEventsUtil.firebaseEventSignUp("Members/SignupNewMemberMobile", signupNewMemberMobile.getErr() == null);
            getUserFriendlyMessage(signupNewMemberMobile.getErr(), cData);
            cData.setAuxData(signupNewMemberMobile);
        }
    }

    /**
     * Same accept-only-an-object check. The decoded ConfirmSMSVerificationCode goes to auxData
     * together with any error text.
     */
    private static void parseConfirmSMSMobile( CollectedData cData )  {
        String json = "";
        if (!TextUtils.isEmpty(cData.getHttpResponse())) {
            try {
                new JSONObject(cData.getHttpResponse());
                json = cData.getHttpResponse();
            } catch (JSONException e) {}
        }

        if (!TextUtils.isEmpty(json)) {
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            ConfirmSMSVerificationCode confirmSMSVerificationCode = gson.fromJson(json, ConfirmSMSVerificationCode.class);
            getUserFriendlyMessage(confirmSMSVerificationCode.getErr(), cData);
            cData.setAuxData(confirmSMSVerificationCode);
        }
    }

    /**
     * Reads the country id from auxData, then stores each postcode option as a
     * PostcodeOptionsEntity for that country, replacing only that country's rows. auxData keeps
     * the country id, and the options go only to the database.
     */
    private static void parsePostcodeOptions( CollectedData cData )  {
        // auxData must hold an Integer. This method has no try block, so anything else throws out
        // of parseResponse.
        int countryId = (int)cData.getAuxData();
        String json = "";
        if (!TextUtils.isEmpty(cData.getHttpResponse())) {
            try {
                new JSONObject(cData.getHttpResponse());
                json = cData.getHttpResponse();
            } catch (JSONException e) {}
        }



        if (!TextUtils.isEmpty(json)) {
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            GetPostcodeDropdownOptions getPostcodeDropdownOptions = gson.fromJson(json, GetPostcodeDropdownOptions.class);
            getUserFriendlyMessage(getPostcodeDropdownOptions.getErr(), cData);
            List<PostcodeOptionsEntity> postcodeOptionsList = new ArrayList<>();

            if(getPostcodeDropdownOptions.getPostcodeOptions()!=null) {
                for (PostcodeOption postcodeOption : getPostcodeDropdownOptions.getPostcodeOptions()) {
                    PostcodeOptionsEntity postcodeOptionsEntity = new PostcodeOptionsEntity();
                    postcodeOptionsEntity.country_id = countryId;
                    postcodeOptionsEntity.postcode = postcodeOption.getPostcode();
                    postcodeOptionsEntity.postcode_name = postcodeOption.getPostcodeName();

                    postcodeOptionsList.add(postcodeOptionsEntity);
                }
                // Runs only when the option list is present. An empty list still deletes the
                // stored options for this country and inserts none.
                insertPostcodeOptions(postcodeOptionsList, countryId);
            }
        }
    }

    /**
     * Replaces the stored options for one country in a single transaction, leaving other
     * countries' rows untouched. A failed insert rolls back the delete, and the failure is only
     * logged.
     */
    private static void insertPostcodeOptions(List<PostcodeOptionsEntity> postcodeOptions, int countryId) {
        DalnedorDatabase database = DatabaseCreator.getInstance(MyApp.getContext()).getDatabase();
        if(database==null) {
            return;
        }

        database.beginTransaction();
        try {
            database.postcodeListDao().deleteAll(countryId);
            database.postcodeListDao().insertAll(postcodeOptions);
            database.setTransactionSuccessful();
        }
        catch (Exception e) {
            ConfigurationUtils.printLog("DB",e.getMessage());
        }
        finally {
            database.endTransaction();
        }
    }

    /**
     * Same accept-only-an-object check. The sign-up event records success as no error object, then
     * the decoded CreateAccount and its error text are stored.
     */
    private static void parseCreateAccount( CollectedData cData )  {
        String json = "";
        if (!TextUtils.isEmpty(cData.getHttpResponse())) {
            try {
                new JSONObject(cData.getHttpResponse());
                json = cData.getHttpResponse();
            } catch (JSONException e) {}
        }

        if (!TextUtils.isEmpty(json)) {
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            CreateAccount createAccount = gson.fromJson(json, CreateAccount.class);
            FirebaseEventsUtil.firebaseEventSignUp("Members/signupapp", createAccount.getErr()==null);
            getUserFriendlyMessage(createAccount.getErr(), cData);
            cData.setAuxData(createAccount);
        }
    }


    /**
     * Reads the same body as a SignInWeChat and sets LoginActivity.mUserStatus from its
     * authentication status. It leaves the response in place because parseSignIn decodes that body
     * right after this call. A new WXUser is built only when social data is present, so otherwise
     * WXEntryActivity.wxUser keeps its previous object.
     */
    private static void parseSignInWeChat(CollectedData cData ) {
        try{

            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            String json = cData.getHttpResponse();
            SignInWeChat signInResponse = gson.fromJson(json, SignInWeChat.class);

                LoginActivity.mUserStatus = signInResponse.getAuthenticationStatus();
            if(signInResponse.getWechatSocialData() != null) {

                WXEntryActivity.wxUser = new WXUser();
                WXEntryActivity.wxUser.setName(signInResponse.getWechatSocialData().getName());
                WXEntryActivity.wxUser.setGender(signInResponse.getWechatSocialData().getGender());
                WXEntryActivity.wxUser.setOpenID(signInResponse.getWechatSocialData().getOpenId());
                WXEntryActivity.wxUser.setUniqueID(signInResponse.getWechatSocialData().getUniqueId());
            }
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        }
    }

    /**
     * Decodes a ResponsiveSearch and turns its deals, then any alternative deals behind a title
     * row, into DealsSearchEntity rows that replace the stored search results. Hotel tracking
     * entries gathered during conversion are renumbered and attached to the result as JSON.
     * auxData ends as the decoded search.
     */
    private static void  parseResponsiveSearch(CollectedData cData ) {
        try {

            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            String json = cData.getHttpResponse();
            ResponsiveSearch responsiveSearch = gson.fromJson(json, ResponsiveSearch.class);


            ArrayList<DealsSearchEntity> dealsSearchEntities = new ArrayList<>();
            List<Htr> hotelsTrackingData = new ArrayList<>();
            // Pruning happens before conversion, so removed offers reach neither the database nor
            // the tracking data.
            if(!UserUtils.isPaidMember(UserUtils.getUserInfo().getUserStatus())) {
                responsiveSearch.setDls(removeConfidentialOrClubOffers(responsiveSearch.getDls()));
            }
            ResponsiveParsingUtil.getDealsResponsive(dealsSearchEntities, responsiveSearch.getDls(), responsiveSearch.getErr(), false, gson, hotelsTrackingData);
            if(responsiveSearch.getFdls()!=null) {
                if(responsiveSearch.getFdls().getGrp() !=null) {
                    // The title row is added only when the alternative block has a group. It uses
                    // code "101", the title view type and the group tip as headline, and it is
                    // marked alternative.
                    DealsSearchEntity deal = new DealsSearchEntity();
                    deal.code = "101";
                    deal.view_type = DealResultsFragment.DEAL_VIEW_TYPE_TITLE;
                    deal.headline = responsiveSearch.getFdls().getGrp().getTip();
                    deal.is_alternative = 1;
                    dealsSearchEntities.add(deal);
                }
                // The same tracking list is passed again, so alternative hotels are appended after
                // the main ones.
                ResponsiveParsingUtil.getDealsResponsive(dealsSearchEntities, responsiveSearch.getFdls().getDls(), responsiveSearch.getErr(), true, gson, hotelsTrackingData);
            }
            // Positions run across both lists. For example, 3 tracked main hotels and 2
            // alternative ones get positions 0 to 4, and the alternative ones start at 3.
            if(!hotelsTrackingData.isEmpty()) {
                updateHotelTrackingPosition(hotelsTrackingData);
                responsiveSearch.setHotelsTrackingData(gson.toJson(hotelsTrackingData));
            }
            // Replaces all stored search rows, so a search with no deals empties the table.
            insertDealsSearch(dealsSearchEntities);
            cData.setAuxData(responsiveSearch);

        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        }  finally {
            cData.setHttpResponse(null);
        }

    }

    /**
     * Decodes a StoriesSearch straight into auxData. No error text is extracted and nothing is
     * stored.
     */
    private static void  parseStoriesSearch(CollectedData cData ) {
        try {
            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            cData.setAuxData(gson.fromJson(cData.getHttpResponse(), StoriesSearch.class));
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        }  finally {
            cData.setHttpResponse(null);
        }
    }

    /**
     * Sets each entry's position to its list index, replacing any position the server sent. For
     * example, entries a, b, c get positions 0, 1 and 2.
     */
    private static void updateHotelTrackingPosition (List<Htr> hotelDeals) {
        if (hotelDeals != null && !hotelDeals.isEmpty()) {
            for (int i=0; i< hotelDeals.size(); i++) {
                hotelDeals.get(i).setPos(i);
            }
        }
    }

    /**
     * Deletes every stored search row and inserts the list in one Room transaction, so a failure
     * keeps the old rows. It gets the database from DalnedorDatabase.getInstance, unlike the
     * helpers that use DatabaseCreator, and it has no null check.
     */
    public static void insertDealsSearch(final List<DealsSearchEntity> list) {
        DalnedorDatabase dalnedorDatabase = DalnedorDatabase.getInstance(MyApp.getContext());
        dalnedorDatabase.runInTransaction(() -> {
           dalnedorDatabase.dealsSearchDao().deleteAll();
           dalnedorDatabase.dealsSearchDao().insertAll(list);
        });

    }

    /**
     * Builds LocationEntity rows for one category id and replaces that category's stored rows. Ids
     * above 0 keep server order. Ids 0 and -1 are held back and put at the front; if either
     * appears more than once, the last one wins. Ids below -1 are dropped. auxData ends as the
     * decoded response.
     */
    private static void parseLocationsAutocomplete(CollectedData data) {
        try {

            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            int categroyId = -1;
            // auxData is not always an Integer, so check before reading the category id
            if(data.getAuxData() instanceof Integer) {
                categroyId = (int) data.getAuxData();
            }
            LocationsAutocomplete locationsAutocomplete = gson.fromJson(data.getHttpResponse(), LocationsAutocomplete.class);

            Err error = locationsAutocomplete.getErr();
            getUserFriendlyMessage(error, data);
            data.setAuxData(locationsAutocomplete);
            List<LocationEntity> locationsList = new ArrayList<>();
            LocationEntity entityToPutOnPosition0 = null;
            LocationEntity entityToPutOnPosition1 = null;

            if(locationsAutocomplete.getLoc()!=null) {
                //put location data in entities
                for (Loc locationItem : locationsAutocomplete.getLoc()) {
                    if (locationItem.getId() >0) {
                        LocationEntity locationEntity = new LocationEntity();
                        locationEntity.id = locationItem.getId();
                        locationEntity.name = locationItem.getName();
                        locationEntity.latitude = locationItem.getLat();
                        locationEntity.longitude = locationItem.getLng();
                        locationEntity.category_id = categroyId;
                        locationsList.add(locationEntity);
                    }
                    if (locationItem.getId() ==0) {
                        entityToPutOnPosition0 = new LocationEntity();
                        entityToPutOnPosition0.id = locationItem.getId();
                        entityToPutOnPosition0.name = locationItem.getName();
                        entityToPutOnPosition0.latitude = locationItem.getLat();
                        entityToPutOnPosition0.longitude = locationItem.getLng();
                        entityToPutOnPosition0.category_id = categroyId;
                    }
                    if(locationItem.getId() ==-1) {
                        entityToPutOnPosition1 = new LocationEntity();
                        entityToPutOnPosition1.id = locationItem.getId();
                        entityToPutOnPosition1.name = locationItem.getName();
                        entityToPutOnPosition1.latitude = locationItem.getLat();
                        entityToPutOnPosition1.longitude = locationItem.getLng();
                        entityToPutOnPosition1.category_id = categroyId;
                    }
                }

                //add location data to list
                if(locationsList.size()>0 || !CountryUtils.isNotChHkJp()) {
                    if (entityToPutOnPosition1 != null) {
                        locationsList.add(0, entityToPutOnPosition1);
                    }
                }
                // Entry 0 normally goes in front of everything. On Hong Kong, when -1 is present,
                // it goes second instead. Non-Hong Kong [-1, A, B] becomes [0, -1, A, B], while
                // Hong Kong gives [-1, 0, A, B].
                if(entityToPutOnPosition0!=null) {
                    if(CountryUtils.isHongkong() && entityToPutOnPosition1 != null) { //inverse on HK
                        locationsList.add(1,entityToPutOnPosition0);
                    } else {
                        locationsList.add(0, entityToPutOnPosition0);
                    }
                }
            }

            // Runs even when the response had no locations, which clears that category's rows.
            insertLocations(locationsList, categroyId);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        }  finally {
            data.setHttpResponse(null);
        }

    }

    /**
     * Replaces the rows of one category id in a transaction, so other categories' stored locations
     * stay untouched. A failed insert rolls back, and the failure is only logged.
     */
    private static void insertLocations(List<LocationEntity> locationsList, int categoryTagFilterId) {
        DalnedorDatabase database = DatabaseCreator.getInstance(MyApp.getContext()).getDatabase();

        if(database==null) {
            return;
        }

        database.beginTransaction();
        try {
            database.locationDao().deleteAll(categoryTagFilterId);
            database.locationDao().insertAll(locationsList);
            database.setTransactionSuccessful();
        }
        catch (Exception e) {
            ConfigurationUtils.printLog("DB",e.getMessage());
        }
        finally {
            database.endTransaction();
        }
    }

    /**
     * Keeps only locations with a positive id and turns each into a SearchLocation carrying its
     * airport and country codes. The list itself, not the decoded response, becomes auxData, and
     * nothing is written to the database.
     */
    private static void parseLocationsAirfaire(CollectedData data) {
        try {

            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            LocationsAutocomplete locationsAutocomplete = gson.fromJson(data.getHttpResponse(), LocationsAutocomplete.class);
            Err error = locationsAutocomplete.getErr();
            getUserFriendlyMessage(error, data);
            List<SearchLocation> locationsList = new ArrayList<>();

            if (locationsAutocomplete !=null && locationsAutocomplete.getLoc() != null) {
                //put location data in entities
                for (Loc locationItem : locationsAutocomplete.getLoc()) {
                    if (locationItem.getId() > 0) {
                        SearchLocation location = new SearchLocation(locationItem.getId(), locationItem.getName());
                        location.setAirportCode(locationItem.getC());
                        location.setCountryCode(locationItem.getCc());
                        locationsList.add(location);
                    }
                }
            }

            data.setAuxData(locationsList);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        }  finally {
            data.setHttpResponse(null);
        }
    }

    /**
     * Converts every category tag filter to a CategoryTagEntity, replaces the whole stored tag
     * table and puts the decoded response in auxData. Entity order follows server order, and the
     * ord value is copied as sent.
     */
    private static void parseCategoryTagFilterAutocomplete(CollectedData data) {
        try {

            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();

            CategoryTagFilterAutocomplete categoryTagFilterAutocomplete = gson.fromJson(data.getHttpResponse(), CategoryTagFilterAutocomplete.class);
            Err error = categoryTagFilterAutocomplete.getErr();
            getUserFriendlyMessage(error, data);



            List<CategoryTagEntity> categoryTagEntityList = new ArrayList<>();
            if(categoryTagFilterAutocomplete !=null && categoryTagFilterAutocomplete.getCtfs()!=null) {
                //get data about categories
                for(Ctf categoryTagFilter: categoryTagFilterAutocomplete.getCtfs()) {
                    CategoryTagEntity entity = new CategoryTagEntity();
                    entity.id = categoryTagFilter.getId();
                    entity.nam = categoryTagFilter.getNam();
                    entity.daw = categoryTagFilter.getDaw();
                    entity.dnmi = categoryTagFilter.getDnmi();
                    entity.st = categoryTagFilter.getSt();
                    entity.vol = categoryTagFilter.getVol();
                    entity.ord = categoryTagFilter.getOrd();
                    // A missing aii keeps the entity's default value instead of overwriting it
                    // with null.
                    if(categoryTagFilter.getAii()!=null) {
                        entity.aii = categoryTagFilter.getAii();
                    }
                    categoryTagEntityList.add(entity);
                }
            }
            // Called even when no tags came back, which empties the table.
            insertCategoryTag(categoryTagEntityList);
            data.setAuxData(categoryTagFilterAutocomplete);

        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            data.setHttpResponse(null);
        }
    }

    private static void insertCategoryTag(List<CategoryTagEntity> categoryTagEntityList) {
        DalnedorDatabase database = DatabaseCreator.getInstance(MyApp.getContext()).getDatabase();
        if(database==null) {
            return;
        }

        database.beginTransaction();
        try {
            database.categoryTagDao().deleteAll();
            database.categoryTagDao().insertAll(categoryTagEntityList);
            database.setTransactionSuccessful();
        }
        catch (Exception e) {
            ConfigurationUtils.printLog("DB",e.getMessage());
        }
        finally {
            database.endTransaction();
        }
    }

    /**
     * Same decode as the plain autocomplete, but nothing is written, so the stored tag table is
     * unaffected by search results.
     */
    private static void parseCategoryTagFilterAutocompleteSearch(CollectedData data) {
        try {

            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();

            CategoryTagFilterAutocomplete categoryTagFilterAutocomplete = gson.fromJson(data.getHttpResponse(), CategoryTagFilterAutocomplete.class);
            Err error = categoryTagFilterAutocomplete.getErr();
            getUserFriendlyMessage(error, data);

            data.setAuxData(categoryTagFilterAutocomplete);

        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            data.setHttpResponse(null);
        }
    }

    /**
     * Stores full hotel details in two places. First come the Room hotel and room tables through
     * insertHotelDealsAndRooms. Then come the content-provider tables: hotel row, feedback,
     * amenities, policies, room groups and rooms, all linked to the local row id of the hotel. The
     * caller must put the hotel deal id in auxData. auxData ends as the decoded GetHotelDetails.
     */
    private static void parseGetHotelDetails(CollectedData data)
    {
        try
        {
            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            GetHotelDetails getHotelDetails = gson.fromJson(data.getHttpResponse(), GetHotelDetails.class);
            Err error = getHotelDetails.getErr();
            getUserFriendlyMessage(error, data);

            final ArrayList<ContentValues> mlhHotels = new ArrayList<ContentValues>();
            final ArrayList<ContentValues> mlhHotelsFeedback = new ArrayList<ContentValues>();
            final ArrayList<ContentValues> mlhHotelsAmenities = new ArrayList<ContentValues>();
            final ArrayList<ContentValues> mlhHotelsPolicies = new ArrayList<ContentValues>();
            final LinkedHashMap<ContentValues, ArrayList<ContentValues>> mlhHotelsRooms = new LinkedHashMap<>();

            // Fills the four lists and the group-to-rooms map that every content-provider write
            // below relies on. The map keeps insertion order, so groups are written in server
            // order.
            HotelDetailsParsingUtil.getHotelDetails(getHotelDetails, "test", mlhHotels, mlhHotelsFeedback, mlhHotelsAmenities, mlhHotelsPolicies, mlhHotelsRooms);
            HotelDetailsParsingUtil.HotelDataWrapper hotelsAndRooms = HotelDetailsParsingUtil.getHotelDetailsRoom(getHotelDetails);
            insertHotelDealsAndRooms(hotelsAndRooms);

            DealDetailsParsingUtil.getHotelDealDetails(getHotelDetails);
            // Read only after the Room write and deal-details step, so a non-Integer auxData fails
            // after those have already happened.
            int hotelDealId =  (int) data.getAuxData();

            for (ContentValues hotels : mlhHotels) {
                // With no feedback rows the count column is forced to 0 rather than left as sent.
                if (mlhHotelsFeedback.size() == 0)
                {
                    hotels.put("mlh_hotels_review_feedback_count", 0);
                }
                int rowsUpdated = DbProvider.contentResolver.update(DB.Hotels.CONTENT_URI,
                        hotels,
                        "mlh_hotels_hotel_id = ?",
                        new String[]{
                                String.valueOf(hotelDealId)
                        });
                if (rowsUpdated <= 0) {
                    //If no rows were updated we insert the record instead of updating it
                    DbProvider.contentResolver.bulkInsert(DB.Hotels.CONTENT_URI, new ContentValues[]{
                            hotels
                    });
                }
            }

            // Stays 0 when no hotel row is found. The child rows are then written under id 0.
            int hotelId = 0;
            Cursor cursor = DbProvider.contentResolver.query(DB.Hotels.CONTENT_URI, // URI
                    null, // projection
                    "mlh_hotels_hotel_id = ?",
                    new String[]{
                            String.valueOf(hotelDealId)
                    }, // where, where args
                    null); // sort order

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Child tables are linked through this local row id, not through the server
                    // hotel id used to find the row.
                    hotelId = cursor.getInt(cursor.getColumnIndex("mlh_hotels_id"));
                }
                cursor.close();
            }

            for (ContentValues hotelAmenities : mlhHotelsAmenities) {
                hotelAmenities.put("mlh_hotel_amenities_hotel_id", hotelId);
            }

            for (ContentValues hotelPolicies : mlhHotelsPolicies) {
                hotelPolicies.put("mlh_hotel_policies_hotel_id", hotelId);
            }

            for (ContentValues hotelFeedback : mlhHotelsFeedback) {
                hotelFeedback.put("mlh_hotel_feedback_hotel_id", hotelId);
            }

            DbProvider.contentResolver.notifyChange(DB.Hotels.CONTENT_URI, null, false);
            DbProvider.contentResolver.delete(DB.HotelFeedback.CONTENT_URI,
                    "mlh_hotel_feedback_hotel_id = ?",
                    new String[]{
                            String.valueOf(hotelId)
                    });
            DbProvider.contentResolver.bulkInsert(DB.HotelFeedback.CONTENT_URI,
                    mlhHotelsFeedback.toArray(new ContentValues[0]));
            DbProvider.contentResolver.notifyChange(DB.HotelFeedback.CONTENT_URI, null, false);

            DbProvider.contentResolver.delete(DB.HotelAmenities.CONTENT_URI,
                    "mlh_hotel_amenities_hotel_id = ?",
                    new String[]{
                            String.valueOf(hotelId)
                    });
            DbProvider.contentResolver.bulkInsert(DB.HotelAmenities.CONTENT_URI,
                    mlhHotelsAmenities.toArray(new ContentValues[0]));
            DbProvider.contentResolver.notifyChange(DB.HotelAmenities.CONTENT_URI, null, false);

            DbProvider.contentResolver.delete(DB.HotelPolicies.CONTENT_URI,
                    "mlh_hotel_policies_hotel_id = ?",
                    new String[]{
                            String.valueOf(hotelId)
                    });
            DbProvider.contentResolver.bulkInsert(DB.HotelPolicies.CONTENT_URI,
                    mlhHotelsPolicies.toArray(new ContentValues[0]));
            DbProvider.contentResolver.notifyChange(DB.HotelPolicies.CONTENT_URI, null, false);

            // Groups and rooms for the hotel are removed before any insert. A later failure can
            // therefore leave the hotel with no rooms until the next successful parse.
            DbProvider.contentResolver.delete(DB.HotelRoomsGroup.CONTENT_URI,
                    "mlh_hotel_rooms_group_hotel_id = ?",
                    new String[]{
                            String.valueOf(hotelId)
                    });

            DbProvider.contentResolver.delete(DB.HotelRooms.CONTENT_URI,
                    "mlh_hotel_rooms_hotel_id = ?",
                    new String[]{
                            String.valueOf(hotelId)
                    });

            for (Map.Entry<ContentValues, ArrayList<ContentValues>> entry : mlhHotelsRooms.entrySet()) {
                ContentValues roomGroup = entry.getKey();
                ArrayList<ContentValues> rooms = entry.getValue();
                roomGroup.put("mlh_hotel_rooms_group_hotel_id", hotelId);
                // insert the group and link its rooms to the new row id
                Long id = ContentUris.parseId(DbProvider.contentResolver.insert(DB.HotelRoomsGroup.CONTENT_URI, roomGroup));

                for (ContentValues room : rooms) {
                    room.put("mlh_hotel_rooms_hotel_id", hotelId);
                    room.put("mlh_hotel_rooms_room_id", id);
                }
                DbProvider.contentResolver.bulkInsert(DB.HotelRooms.CONTENT_URI, rooms.toArray(new ContentValues[0]));
                DbProvider.contentResolver.notifyChange(DB.HotelRooms.CONTENT_URI, null, false);
                DbProvider.contentResolver.notifyChange(DB.HotelRooms.CONTENT_URI, null, false);

            }
            data.setAuxData(getHotelDetails);

        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            data.setHttpResponse(null);
        }

    }

    /**
     * Writes one hotel and its rooms in a single Room transaction. It upserts the hotel, clears
     * its old rooms and groups, then inserts the flattened groups and rooms. Groups are inserted
     * only when at least one room exists, so a hotel whose groups are all empty ends with none. A
     * null database skips the write silently.
     */
    public static void insertHotelDealsAndRooms(final HotelDetailsParsingUtil.HotelDataWrapper hotelsAndRooms) {
        DalnedorDatabase dalnedorDatabase = DatabaseCreator.getInstance(MyApp.getContext()).getDatabase();
        if (dalnedorDatabase != null) {

                dalnedorDatabase.runInTransaction(() -> {
                    HotelDao hotelDao = dalnedorDatabase.hotelDao();
                    hotelDao.insertOrUpdateHotel(hotelsAndRooms.getHotel());
                    hotelDao.clearOldRoomAndGroups(hotelsAndRooms.getHotel().id);
                    List<HotelRoomGroup> hotelRoomGroups = extractAllGroups(hotelsAndRooms.getRooms());
                    List<HotelRoom> hotelRooms = extractAllRooms(hotelsAndRooms.getRooms());
                    if (hotelRooms != null && !hotelRooms.isEmpty()) {
                        hotelDao.insertOrUpdateGroups(hotelRoomGroups);
                        hotelDao.insertOrUpdateRooms(hotelRooms);
                    }
                });

        }
    }

    /**
     * Flattens every room list in the map's iteration order into one list. A null map gives an
     * empty list.
     */
    private static List<HotelRoom> extractAllRooms(Map<HotelRoomGroup, List<HotelRoom>> rooms) {
        List<HotelRoom> allRooms = new ArrayList<>();
        if (rooms != null) {
            Collection<List<HotelRoom>> allRoomsCollection = rooms.values();
            if (!allRoomsCollection.isEmpty()) {
                for (List<HotelRoom> roomList : allRoomsCollection) {
                    allRooms.addAll(roomList);
                }
            }
        }
        return allRooms;
    }

    /**
     * Collects the map's group keys in iteration order. A null map gives an empty list.
     */
    private static List<HotelRoomGroup> extractAllGroups(Map<HotelRoomGroup, List<HotelRoom>> rooms) {
        List<HotelRoomGroup> allGroups = new ArrayList<>();
        if (rooms != null) {
            Set<HotelRoomGroup> groupsSet = rooms.keySet();
            if (!groupsSet.isEmpty()) {
                allGroups.addAll(groupsSet);
            }
        }
        return allGroups;
    }


    /**
     * Decodes a PriceModification into auxData with its error text.
     */
    private static void parseGetPriceModification(CollectedData data) {
        try {
            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            PriceModification getPriceModification = gson.fromJson(data.getHttpResponse(),PriceModification.class);
            getUserFriendlyMessage(getPriceModification.getErr(), data);
            data.setAuxData(getPriceModification);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            data.setHttpResponse(null);
        }
    }

    /**
     * Stores a room availability quote, keyed by the quote id the caller puts in auxData. The
     * hotel row is updated only if it already exists and is never inserted here. Each room is
     * updated by quote id or inserted. Benefits, fees, property fees and taxes are replaced by
     * quote id, and the payment-methods table is cleared and refilled. Any error object ends the
     * parse before any write.
     */
    private static void parsePostRoomAvailability(CollectedData data) {
        try {
            ConfigurationUtils.printLog("MLH_STREAM_PARSER", "parseMLHRoomAvailabilitySearch -> data.getHttpResponse(): " + data.getHttpResponse());
            String quoteId = (String) data.getAuxData();
            ConfigurationUtils.printLog(ConfirmBookingFragment.TAG, "parseMLHRoomAvailabilitySearch -> quoteId: " + quoteId);

            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            RoomAvailability roomAvailability = gson.fromJson(data.getHttpResponse(), RoomAvailability.class);
            Err error = roomAvailability.getErr();
            if (getUserFriendlyMessage(error, data)) { //check for error
                return;
            }

            final ArrayList<ContentValues> mlhHotel = new ArrayList<ContentValues>();
            final ArrayList<ContentValues> mlhHotelRoom = new ArrayList<ContentValues>();
            final ArrayList<ContentValues> mlhHotelVips = new ArrayList<ContentValues>();
            final ArrayList<ContentValues> mlhHotelFees = new ArrayList<ContentValues>();
            final ArrayList<ContentValues> mlhHotelTaxes = new ArrayList<ContentValues>();
            final ArrayList<ContentValues> mlhHotelPropertyFees = new ArrayList<ContentValues>();

            final ArrayList<ContentValues> paymentsList = new ArrayList<ContentValues>();

            // The helper fills every list and returns a wrapper. Only its hotel id is kept here,
            // to find the hotel row.
            int hotelId = HotelDetailsParsingUtil.getRoomAvailability(
                    roomAvailability,
                    mlhHotel,
                    mlhHotelRoom,
                    mlhHotelVips,
                    mlhHotelFees,
                    mlhHotelPropertyFees,
                    mlhHotelTaxes,
                    paymentsList,
                    quoteId

            ).getHotel().id;
            int rowsCount = 0;
            rowsCount = DbProvider.getRowsCount("mlh_hotels",
                    "mlh_hotels_hotel_id = ?",
                    new String[]{
                            String.valueOf(hotelId)
                    });
            if (rowsCount > 0) {
                for (ContentValues hotel : mlhHotel) {
                    int rowsUpdated = DbProvider.contentResolver.update(DB.Hotels.CONTENT_URI,
                            hotel,
                            "mlh_hotels_hotel_id = ?",
                            new String[]{
                                    String.valueOf(hotelId)
                            });
                    DbProvider.contentResolver.notifyChange(DB.Hotels.CONTENT_URI, null, false);
                }
            }

            for (ContentValues roomAvailabilities : mlhHotelRoom) {
                // Every room row gets the same quote id, which is also the filter for both the
                // update and the benefit replacement.
                roomAvailabilities.put("mlh_hotel_rooms_quote_id", quoteId);
                int rowsUpdated = DbProvider.contentResolver.update(DB.HotelRooms.CONTENT_URI,
                        roomAvailabilities,
                        "mlh_hotel_rooms_quote_id = ?",
                        new String[]{
                                quoteId
                        });
                if (rowsUpdated <= 0) {
                    //If no rows were updated we insert the record instead of updating it
                    DbProvider.contentResolver.bulkInsert(DB.HotelRooms.CONTENT_URI, new ContentValues[]{
                            roomAvailabilities
                    });
                }
                // The benefit delete and insert run once per room, but each pass replaces the same
                // quote-scoped set. The table ends with one copy of the benefits whatever the room
                // count, and with no rooms the benefit rows are left untouched.
                DbProvider.contentResolver.delete(DB.HotelVipBenefits.CONTENT_URI,
                        "mlh_hotel_vip_benefits_room_quote_id = ?",
                        new String[]{
                                String.valueOf(quoteId)
                        });
                DbProvider.contentResolver.bulkInsert(DB.HotelVipBenefits.CONTENT_URI,
                        mlhHotelVips.toArray(new ContentValues[0]));
                DbProvider.contentResolver.notifyChange(DB.HotelVipBenefits.CONTENT_URI, null, false);
            }

            // A null filter deletes every stored payment method, so only the methods from the
            // latest availability remain.
            DbProvider.contentResolver.delete(DB.HotelRoomsPaymentMethods.CONTENT_URI, null, null);
            DbProvider.contentResolver.bulkInsert(DB.HotelRoomsPaymentMethods.CONTENT_URI,
                    paymentsList.toArray(new ContentValues[0]));
            DbProvider.contentResolver.notifyChange(DB.HotelRoomsPaymentMethods.CONTENT_URI, null, false);

            DbProvider.contentResolver.delete(DB.HotelFees.CONTENT_URI,
                    "mlh_hotel_fees_room_quote_id = ?",
                    new String[]{
                            String.valueOf(quoteId)
                    });
            DbProvider.contentResolver.bulkInsert(DB.HotelFees.CONTENT_URI,
                    mlhHotelFees.toArray(new ContentValues[0]));
            DbProvider.contentResolver.notifyChange(DB.HotelFees.CONTENT_URI, null, false);

            DbProvider.contentResolver.delete(DB.HotelPropertyFees.CONTENT_URI,
                    "mlh_hotel_property_fees_room_quote_id = ?",
                    new String[]{
                            String.valueOf(quoteId)
                    });
            DbProvider.contentResolver.bulkInsert(DB.HotelPropertyFees.CONTENT_URI,
                    mlhHotelPropertyFees.toArray(new ContentValues[0]));
            DbProvider.contentResolver.notifyChange(DB.HotelPropertyFees.CONTENT_URI, null, false);

            DbProvider.contentResolver.delete(DB.HotelTaxes.CONTENT_URI,
                    "mlh_hotel_taxes_room_quote_id = ?",
                    new String[]{
                            String.valueOf(quoteId)
                    });
            DbProvider.contentResolver.bulkInsert(DB.HotelTaxes.CONTENT_URI,
                    mlhHotelTaxes.toArray(new ContentValues[0]));
            DbProvider.contentResolver.notifyChange(DB.HotelTaxes.CONTENT_URI, null, false);

            DbProvider.contentResolver.notifyChange(DB.HotelRooms.CONTENT_URI, null, false);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            data.setHttpResponse(null);
        }

    }

    /**
     * Decodes the customer's saved payment methods and hands them with a locale id to
     * CreditCardsParsingUtil for storage. The caller puts the locale in auxData, and 0 becomes 1.
     * auxData ends as the decoded response.
     */
    private static void parsePostCustomerSavedPaymentMethods(CollectedData data) {
        try {
            int localeId = (int) data.getAuxData();
            if (localeId == 0) {
                localeId = 1;
            }
            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            CustomerSavedPaymentMethods customerSavedPaymentMethods = gson.fromJson(data.getHttpResponse(), CustomerSavedPaymentMethods.class);
            Err error = customerSavedPaymentMethods.getErr();
            getUserFriendlyMessage(error, data);
            CreditCardsParsingUtil.getCreditCards(customerSavedPaymentMethods, localeId);
            data.setAuxData(customerSavedPaymentMethods);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            data.setHttpResponse(null);
        }
    }

    /**
     * Used for both setting and reading favorite status. Either way the decoded SetFavoriteStatus
     * goes to auxData with any error text.
     */
    private static void parseFavoriteStatus(CollectedData data) {
        try {
            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            SetFavoriteStatus setFavoriteStatus = gson.fromJson(data.getHttpResponse(),SetFavoriteStatus.class);
            Err error = setFavoriteStatus.getErr();
            getUserFriendlyMessage(error, data);
            data.setAuxData(setFavoriteStatus);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            data.setHttpResponse(null);
        }
    }

    /**
     * Decodes a BookingCreate into auxData. The caller reads the outcome and error text from
     * cData.
     */
    private static void parseMLHHotelBookingCreate(CollectedData data) {
        try {
            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            BookingCreate bookingCreate = gson.fromJson(data.getHttpResponse(),BookingCreate.class);
            Err error = bookingCreate.getErr();
            getUserFriendlyMessage(error, data);
            data.setAuxData(bookingCreate);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            data.setHttpResponse(null);
        }
    }

    /**
     * Converts the favorites to entities and stores them even when the response carries an error,
     * because the error is only recorded. auxData ends as the decoded response.
     */
    private static void parseFavorites(CollectedData data) {
        try {
            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            GetFavorites getFavorites = gson.fromJson(data.getHttpResponse(),GetFavorites.class);
            ArrayList<FavoriteEntity> favoriteEntityList = new ArrayList<>();
            GetFavoritesParsingUtil.getFavorites(getFavorites, favoriteEntityList);
            Err error = getFavorites.getErr();
            getUserFriendlyMessage(error, data);
            GetFavoritesParsingUtil.insertFavorites(favoriteEntityList);
            data.setAuxData(getFavorites);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            data.setHttpResponse(null);
        }
    }

    /**
     * Decodes the home screen sections and, for non-paid members, prunes restricted offers from
     * each section's item list in place. Pruning checks the member status at parse time.
     */
    private static void parseGetHomeScreenItems(CollectedData data) {
        try {
            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            GetHomeScreenItems getHomeScreenItems = gson.fromJson(data.getHttpResponse(), GetHomeScreenItems.class);
            Err error = getHomeScreenItems.getErr();
            getUserFriendlyMessage(error, data);
            if(!UserUtils.isPaidMember(UserUtils.getUserInfo().getUserStatus())) {
                for(Ite homeScreenSection: getHomeScreenItems.getIte()) {
                    homeScreenSection.setIte(removeConfidentialOrClubOffers(homeScreenSection.getIte()));
                }
            }

            data.setAuxData(getHomeScreenItems);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            data.setHttpResponse(null);
        }
    }

    /**
     * Prunes top-20 deals only when the hide preference is true and the user is not a paid member.
     * The preference defaults to false, so without it every deal is kept.
     */
    private static void parseTop20Items(CollectedData data) {
        try {
            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            Top20Items getTop20Items = gson.fromJson(data.getHttpResponse(), Top20Items.class);
            Err error = getTop20Items.getErr();
            getUserFriendlyMessage(error, data);
            if(PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getBoolean("hide_confidential_or_club_offers_on_top20_list", false)) {
                if(!UserUtils.isPaidMember(UserUtils.getUserInfo().getUserStatus())) {
                    getTop20Items.setDls(removeConfidentialOrClubOffers(getTop20Items.getDls()));
                }
            }

            data.setAuxData(getTop20Items);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            data.setHttpResponse(null);
        }
    }
    
    /**
     * Decodes story items into auxData with the error text. No filtering or storage happens.
     */
    private static void parseStoryItems(CollectedData data) {
        try {
            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            StoryItems getStoryItems = gson.fromJson(data.getHttpResponse(), StoryItems.class);
            Err error = getStoryItems.getErr();
            getUserFriendlyMessage(error, data);
            data.setAuxData(getStoryItems);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            data.setHttpResponse(null);
        }
    }


    /**
     * Decodes a collection header into auxData. Unlike collection items, no offers are pruned
     * here.
     */
    private static void parseGetCollection(CollectedData data) {
        try {
            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            GetCollection getCollection = gson.fromJson(data.getHttpResponse(), GetCollection.class);
            Err error = getCollection.getErr();
            getUserFriendlyMessage(error, data);
            data.setAuxData(getCollection);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            data.setHttpResponse(null);
        }
    }

    /**
     * Decodes one chunk of a collection into auxData without pruning offers.
     */
    private static void parseGetCollectionChunk(CollectedData data) {
        try {
            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            GetCollectionChunk getCollectionChunk = gson.fromJson(data.getHttpResponse(), GetCollectionChunk.class);
            Err error = getCollectionChunk.getErr();
            getUserFriendlyMessage(error, data);
            data.setAuxData(getCollectionChunk);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            data.setHttpResponse(null);
        }
    }

    /**
     * Decodes collection items and prunes restricted deals for non-paid members before storing the
     * result in auxData.
     */
    private static void parseGetCollectionItems(CollectedData data) {
        try {
            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            GetCollectionItems getCollectionItems = gson.fromJson(data.getHttpResponse(), GetCollectionItems.class);
            Err error = getCollectionItems.getErr();
            getUserFriendlyMessage(error, data);
            if(!UserUtils.isPaidMember(UserUtils.getUserInfo().getUserStatus())) {
                getCollectionItems.setDls(removeConfidentialOrClubOffers(getCollectionItems.getDls()));
            }
            data.setAuxData(getCollectionItems);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            data.setHttpResponse(null);
        }
    }

    /**
     * Decodes carousel deals and prunes restricted deals for non-paid members before storing the
     * result in auxData.
     */
    private static void parseGetHomeScreenCarouselItems(CollectedData data) {
        try {
            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            HomeScreenCarouselItems homeScreenCarouselItems = gson.fromJson(data.getHttpResponse(),HomeScreenCarouselItems.class);
            Err error = homeScreenCarouselItems.getErr();
            getUserFriendlyMessage(error, data);
            if(!UserUtils.isPaidMember(UserUtils.getUserInfo().getUserStatus())) {
                homeScreenCarouselItems.setDeals(removeConfidentialOrClubOffers(homeScreenCarouselItems.getDeals()));
            }
            data.setAuxData(homeScreenCarouselItems);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            data.setHttpResponse(null);
        }
    }

    /**
     * Decodes quick links, puts them in auxData, then replaces the stored quick links with one
     * entity per button in server order. auxData is set before the entities are built, so it holds
     * the response even if that later step fails.
     */
    private static void parseGetQuickLinks(CollectedData data) {
        try {
            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            Quicklink quicklink = gson.fromJson(data.getHttpResponse(), Quicklink.class);
            Err error = quicklink.getErr();
            getUserFriendlyMessage(error, data);
            data.setAuxData(quicklink);

            List<QuickLinksEntity> quickLinksEntityList = new ArrayList<>();
            List<Btn> btnList = quicklink.getBtn();
            if(btnList!=null) {
                for(int i = 0; i < btnList.size(); i++){
                    Btn btn = btnList.get(i);
                    QuickLinksEntity quickLinksEntity = new QuickLinksEntity();
                    quickLinksEntity.id = btn.getId();
                    quickLinksEntity.nam = btn.getNam();
                    quickLinksEntity.ico = btn.getIco();
                    // Hyphens in the icon name become underscores. For example, a-b-c is stored as
                    // a_b_c.
                    quickLinksEntity.ico = quickLinksEntity.ico.replace("-","_");
                    quickLinksEntity.url = btn.getUrl();
                    // Display order is the button's index in the response, starting at 0.
                    quickLinksEntity.displayOrder = i;
                    quickLinksEntityList.add(quickLinksEntity);
                }
            }
            insertQuickLinks(quickLinksEntityList);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            data.setHttpResponse(null);
        }
    }

    /**
     * Deletes all quick links and inserts the list inside one Room transaction. A null database
     * skips the write.
     */
    private static void insertQuickLinks(List<QuickLinksEntity> list) {
        DalnedorDatabase dalnedorDatabase = DatabaseCreator.getInstance(MyApp.getContext()).getDatabase();
        if(dalnedorDatabase==null) {
            return;
        }

        dalnedorDatabase.runInTransaction(() -> {
            dalnedorDatabase.quickLinkDao().deleteAll();
            dalnedorDatabase.quickLinkDao().insertAll(list);
        });

    }

    /**
     * Decodes voucher deal details and stores them in auxData before passing them to
     * DealDetailsParsingUtil, so auxData is set even if that helper throws.
     */
    private static void parseGetVoucherDealDetails(CollectedData data) {
        try {
            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            GetVoucherDealDetails getVoucherDealDetails = gson.fromJson(data.getHttpResponse(), GetVoucherDealDetails.class);
            Err error = getVoucherDealDetails.getErr();
            getUserFriendlyMessage(error, data);
            data.setAuxData(getVoucherDealDetails);
            DealDetailsParsingUtil.getVoucherDealDetails(getVoucherDealDetails);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            data.setHttpResponse(null);
        }
    }

    /**
     * Decodes a voucher deal with its child deals into auxData, with no extra processing.
     */
    private static void parseGetVoucherDealWithChildren(CollectedData data) {
        try {
            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            GetVoucherDealWithChildren getVoucherDealWithChildren = gson.fromJson(data.getHttpResponse(), GetVoucherDealWithChildren.class);
            Err error = getVoucherDealWithChildren.getErr();
            getUserFriendlyMessage(error, data);
            data.setAuxData(getVoucherDealWithChildren);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            data.setHttpResponse(null);
        }
    }

    /**
     * Decodes travel deal details into auxData first, then hands them to DealDetailsParsingUtil.
     */
    private static void parseGetTravelDealDetails(CollectedData data) {
        try {
            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            GetTravelDealDetails getTravelDealDetails = gson.fromJson(data.getHttpResponse(), GetTravelDealDetails.class);
            Err error = getTravelDealDetails.getErr();
            getUserFriendlyMessage(error, data);
            data.setAuxData(getTravelDealDetails);
            DealDetailsParsingUtil.getTravelDealDetails(getTravelDealDetails);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            data.setHttpResponse(null);
        }
    }

    /**
     * Decodes the buy-deal response into auxData with any error text.
     */
    private static void parseBuyDealResponsive(CollectedData data) {
        try {
            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            BuyDeal buyDeal = gson.fromJson(data.getHttpResponse(), BuyDeal.class);
            Err error = buyDeal.getErr();
            getUserFriendlyMessage(error, data);
            data.setAuxData(buyDeal);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            data.setHttpResponse(null);
        }
    }

    /**
     * Decodes the purchase confirmation into auxData with any error text.
     */
    private static void parseBuyConfirmation(CollectedData data) {
        try {
            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            PurchaseConfirmation purchaseConfirmation = gson.fromJson(data.getHttpResponse(), PurchaseConfirmation.class);
            Err error = purchaseConfirmation.getErr();
            getUserFriendlyMessage(error, data);
            data.setAuxData(purchaseConfirmation);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            data.setHttpResponse(null);
        }
    }

    /**
     * Decodes voucher details into auxData with any error text.
     */
    private static void parseGetVoucherdetails(CollectedData data) {
        try {
            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            VoucherDetails voucherDetails = gson.fromJson(data.getHttpResponse(), VoucherDetails.class);
            Err error = voucherDetails.getErr();
            getUserFriendlyMessage(error, data);
            data.setAuxData(voucherDetails);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            data.setHttpResponse(null);
        }
    }

    /**
     * Decodes the customer's personalised promo codes into auxData with any error text.
     */
    private static void parseCustomerPromo(CollectedData data) {
        try {
            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            GetCustomerPersonalisedPromocodes getCustomerPersonalisedPromocodes = gson.fromJson(data.getHttpResponse(), GetCustomerPersonalisedPromocodes.class);
            Err error = getCustomerPersonalisedPromocodes.getErr();
            getUserFriendlyMessage(error, data);
            data.setAuxData(getCustomerPersonalisedPromocodes);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            data.setHttpResponse(null);
        }
    }

    /**
     * Replaces auxData only when the summary reports success. Otherwise auxData keeps the caller's
     * value and only the error text is recorded.
     */
    private static void parseRecalculatePuchaseSummary(CollectedData data) {
        try {
            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            PurchaseSummary purchaseSummary = gson.fromJson(data.getHttpResponse(), PurchaseSummary.class);
            Err error = purchaseSummary.getErr();
            getUserFriendlyMessage(error, data);
            if(purchaseSummary.getSuc()) {
                data.setAuxData(purchaseSummary);
            }
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            data.setHttpResponse(null);
        }
    }

    /**
     * Like the summary recalculation: a response without success leaves auxData unchanged.
     */
    private static void parseGetPurchaseDetails(CollectedData data) {
        try {
            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            PurchaseDetailsResponse response = gson.fromJson(data.getHttpResponse(), PurchaseDetailsResponse.class);
            Err error = response.getErr();
            getUserFriendlyMessage(error, data);
            if(response.getSuc()) {
                data.setAuxData(response);
            }
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            data.setHttpResponse(null);
        }
    }

    /**
     * Reads the locale id from auxData, refreshes the stored payment methods for that locale, then
     * replaces auxData with the decoded response.
     */
    private static void parseEditionPaymentMethods(CollectedData data) {
        try {
            int localeId = (int) data.getAuxData();
            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            EditionPaymentMethods editionPaymentMethods = gson.fromJson(data.getHttpResponse(), EditionPaymentMethods.class);
            Err error = editionPaymentMethods.getErr();
            getUserFriendlyMessage(error, data);
            refreshEditionPaymentMethods(editionPaymentMethods, localeId);
            data.setAuxData(editionPaymentMethods);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            data.setHttpResponse(null);
        }
    }

    /**
     * Refreshes stored methods only when the response lists at least one. An empty or missing list
     * leaves the stored methods for the locale unchanged.
     */
    private static void refreshEditionPaymentMethods(EditionPaymentMethods editionPaymentMethods, int localeId) {
        if(editionPaymentMethods!=null && editionPaymentMethods.getEpms()!=null && editionPaymentMethods.getEpms().size() >0) {
            List<PaymentMethodsEntity> paymentMethodsEntityList = accumulateAllPaymentMethods(editionPaymentMethods, localeId);
            //refresh edition payment methods;
            BookingRepositoryDeprecated bookingRepository = new BookingRepositoryDeprecated(MyApp.getContext());
            bookingRepository.updateEditionPaymentMethods(localeId, paymentMethodsEntityList);
        }
    }

    /**
     * Maps the server's payment method list to entities for one locale through
     * EditionPaymentMapper. A null response gives an empty list.
     */
    private static List<PaymentMethodsEntity> accumulateAllPaymentMethods(
            EditionPaymentMethods editionPaymentMethods, int localeId) {
        List<PaymentMethodsEntity> paymentMethodsEntityList = new ArrayList<>();
        if (editionPaymentMethods != null) {
            EditionPaymentMapper mapper = new EditionPaymentMapper(localeId);
            paymentMethodsEntityList = mapper.map(editionPaymentMethods.getEpms());
        }
        return paymentMethodsEntityList;
    }

    /**
     * Hands the purchases to PurchaseParsingUtil for conversion before putting the decoded
     * response in auxData.
     */
    private static void parseGetPurchases(CollectedData data) {
        try {
            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            Purchases purchases = gson.fromJson(data.getHttpResponse(), Purchases.class);
            Err error = purchases.getErr();
            getUserFriendlyMessage(error, data);
            //purchases to entities
            PurchaseParsingUtil.getPurchases(purchases);
            data.setAuxData(purchases);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            data.setHttpResponse(null);
        }
    }

    /**
     * Decodes the booking cancellation response into auxData with any error text.
     */
    private static void parseMLHHotelBookingCancel(CollectedData data) {
        try {
            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            CancelBookingAction cancelBookingAction = gson.fromJson(data.getHttpResponse(), CancelBookingAction.class);
            Err error = cancelBookingAction.getErr();
            getUserFriendlyMessage(error, data);
            data.setAuxData(cancelBookingAction);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            data.setHttpResponse(null);
        }
    }

    /**
     * auxData receives whatever EditionConfigurationsParsingUtil returns for the decoded
     * configurations, not the decoded object itself.
     */
    private static void parseGetEditionConfigurations(CollectedData data) {
        try {
            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            GetEditionConfigurations getEditionConfigurations = gson.fromJson(data.getHttpResponse(), GetEditionConfigurations.class);
            Err error = getEditionConfigurations.getErr();
            getUserFriendlyMessage(error, data);
            data.setAuxData(EditionConfigurationsParsingUtil.getEditionConfiguration(JSON_FACTORY, getEditionConfigurations));
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            data.setHttpResponse(null);
        }
    }

    /**
     * Runs the same configuration step as the parser, for configurations obtained elsewhere. The
     * helper's return value is discarded.
     */
    public static void refreshEditionConfigurations(GetEditionConfigurations getEditionConfigurations) {
        EditionConfigurationsParsingUtil.getEditionConfiguration(JSON_FACTORY, getEditionConfigurations);
    }

    /**
     * Prunes restricted deals for non-paid members before the error text is recorded and the
     * result stored in auxData.
     */
    private static void parseOnwardNavDetails(CollectedData data) {
        try {
            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            GetOnwardNavDetails getOnwardNavDetails = gson.fromJson(data.getHttpResponse(), GetOnwardNavDetails.class);
            if(!UserUtils.isPaidMember(UserUtils.getUserInfo().getUserStatus())) {
                getOnwardNavDetails.setDls(removeConfidentialOrClubOffers(getOnwardNavDetails.getDls()));
            }
            Err error = getOnwardNavDetails.getErr();
            getUserFriendlyMessage(error, data);
            data.setAuxData(getOnwardNavDetails);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            data.setHttpResponse(null);
        }
    }

    /**
     * On a successful response with member data, copies the member fields into a MemberInfoEntity
     * and writes name, signup details and status to preferences. It then replaces the stored
     * member row on a background thread. Without success or member data, only the error text is
     * recorded and auxData is not changed.
     */
    private static void parseGetMemberInfo(CollectedData data) {
        try {
            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            MemberInfo memberInfo = gson.fromJson(data.getHttpResponse(), MemberInfo.class);
            Err error = memberInfo.getErr();
            getUserFriendlyMessage(error, data);



            if(memberInfo.getSuc() && memberInfo.getMbr()!=null) {
                MemberInfoEntity memberInfoEntity = new MemberInfoEntity();
                memberInfoEntity.first_name = memberInfo.getMbr().getFn();
                memberInfoEntity.last_name = memberInfo.getMbr().getLn();
                memberInfoEntity.email = memberInfo.getMbr().getEml();
                memberInfoEntity.memberSince = memberInfo.getMbr().getCdy();
                memberInfoEntity.isPaidMember = memberInfo.getMbr().getIsPaidMember();
                memberInfoEntity.paidMembershipEndDate = memberInfo.getMbr().getPaidMembershipEndDate();
                memberInfoEntity.paidIsAutoRenewable = memberInfo.getMbr().getPaidIsAutoRenewable();
                memberInfoEntity.paidMembershipAmountPaid = memberInfo.getMbr().getPaidMembershipAmountPaid();
                memberInfoEntity.paidMembershipRenewalRate = memberInfo.getMbr().getPaidMembershipRenewalRate();
                memberInfoEntity.isPaidMembershipHasDefaultPaymentMethod = memberInfo.getMbr().getPdhdpm();
                memberInfoEntity.hasPaymentMethods = memberInfo.getMbr().getHpm();
                memberInfoEntity.isPastPaidMember = memberInfo.getMbr().getIppd();
                memberInfoEntity.isPaidMembershipLastPaymentFailed = memberInfo.getMbr().getPmlpifai();
                memberInfoEntity.isPaidTrial = memberInfo.getMbr().getPdtr();
                memberInfoEntity.isPaidFreeTrial = memberInfo.getMbr().getPdftr();
                memberInfoEntity.isPaidMembershipLastPaymentNeedsConfirmation = memberInfo.getMbr().getPmlpnc();
                memberInfoEntity.paidMembershipPaymentMethodPaymentMethodName = memberInfo.getMbr().getPdpmnm();
                memberInfoEntity.paidMembershipPaymentMethodLast4Digits = memberInfo.getMbr().getPdpmdg();
                memberInfoEntity.paidMembershipStatusId = memberInfo.getMbr().getPmsid();
                memberInfoEntity.paidMembershipTzLocale = memberInfo.getMbr().getPaidMembershipTzLocale();
                memberInfoEntity.paidMembershipPaymentMethodExpirationMonth = memberInfo.getMbr().getPdpmem();
                memberInfoEntity.paidMembershipPaymentMethodExpirationYear = memberInfo.getMbr().getPdpmey();
                memberInfoEntity.membershipPurchaseId = memberInfo.getMbr().getMpid();
                memberInfoEntity.refundQueueId = memberInfo.getMbr().getRqid();


                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
                SharedPreferences.Editor editor = prefs.edit();
                // A null first or last name removes the stored key, since putString with null
                // behaves like remove.
                editor.putString("userName", memberInfo.getMbr().getFn());
                editor.putString("userLastname", memberInfo.getMbr().getLn());
                if(!TextUtils.isEmpty(memberInfo.getMbr().getSignupDate())) {
                    editor.putString("userSignupDate", memberInfo.getMbr().getSignupDate());
                }
                if(null!=memberInfo.getMbr().getSignupTzlocale()) {
                    editor.putInt("userSignupTzlocale", memberInfo.getMbr().getSignupTzlocale());
                }
                // The member status is unboxed into putInt, so a missing status fails here and
                // skips the database write below.
                editor.putInt("userStatus", memberInfo.getMbr().getMemberStatus());
                if(null!=memberInfo.getMbr().getPaidMembershipTzLocale()) {
                    editor.putInt("userPaidMembershipTzlocale", memberInfo.getMbr().getPaidMembershipTzLocale());
                }
                editor.apply();

                // A new single-thread executor per call moves the database replace off the parsing
                // thread. shutdown still lets the submitted task run. The parse returns before the
                // row is written, and an exception inside the task is not caught by this try.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(() -> {
                    DalnedorDatabase database = DatabaseCreator.getInstance(MyApp.getContext()).getDatabase();
                    if(database==null) {
                        return;
                    }

                    database.beginTransaction();
                    try {
                        database.memberInfoDao().deleteAll();
                        database.memberInfoDao().insert(memberInfoEntity);
                        database.setTransactionSuccessful();
                    }
                    finally {
                        database.endTransaction();
                    }
                });
                executor.shutdown();
            }



        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            data.setHttpResponse(null);
        }
    }

    /**
     * Decodes the member update result into auxData. The stored member data is not touched here.
     */
    private static void parseUpdateMemberInfo(CollectedData data) {
        try {
            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            UpdateMemberInfo updateMemberInfo = gson.fromJson(data.getHttpResponse(), UpdateMemberInfo.class);
            Err error = updateMemberInfo.getErr();
            getUserFriendlyMessage(error, data);
            data.setAuxData(updateMemberInfo);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            data.setHttpResponse(null);
        }
    }

    /**
     * Decodes refund reasons into auxData, then replaces the stored reasons when a list is
     * present. A missing list keeps the old rows, while an empty one clears them.
     */
    private static void parseRefundReasons(CollectedData data) {
        try {
            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            GetRefundReasons getRefundReasons = gson.fromJson(data.getHttpResponse(), GetRefundReasons.class);
            Err error = getRefundReasons.getErr();
            getUserFriendlyMessage(error, data);
            data.setAuxData(getRefundReasons);
            List<RefundReasonsEntity> refundReasonsEntityList = new ArrayList<>();
            if(getRefundReasons.getRefundReasons()!=null) {
                for(RefundReasons refundReasons: getRefundReasons.getRefundReasons()) {
                    RefundReasonsEntity entity = new RefundReasonsEntity();
                    entity.id = refundReasons.getId();
                    entity.name = refundReasons.getName();
                    entity.frontendNotesRequired = refundReasons.getFrontendNotesRequired();
                    entity.notesLabel = refundReasons.getNotesLabel();
                    entity.notesErrorMessage = refundReasons.getNotesErrorMessage();
                    refundReasonsEntityList.add(entity);
                }
                insertRefundReasons(refundReasonsEntityList);
            }
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            data.setHttpResponse(null);
        }
    }

    /**
     * Decodes the trending deals collection and prunes each section's deals for non-paid members
     * before storing the result in auxData.
     */
    private static void parseTrendingDealsCollection(CollectedData data) {
        try {
            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            TrendingDealsCollection trendingDealsCollection = gson.fromJson(data.getHttpResponse(), TrendingDealsCollection.class);
            Err error = trendingDealsCollection.getErr();
            getUserFriendlyMessage(error, data);
            // As with the home screen items, each section's deals are filtered for non-paid members.
            if(!UserUtils.isPaidMember(UserUtils.getUserInfo().getUserStatus())) {
                for(TrendingDealsCollectionSection trendingDealsCollectionSection: trendingDealsCollection.getTrendingDealsSectionsData()) {
                    trendingDealsCollectionSection.setDeals(removeConfidentialOrClubOffers(trendingDealsCollectionSection.getDeals()));
                }
            }
            data.setAuxData(trendingDealsCollection);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            data.setHttpResponse(null);
        }
    }

    /**
     * Deletes all refund reasons and inserts the list in one Room transaction. A null database
     * skips the write.
     */
    private static void insertRefundReasons(final List<RefundReasonsEntity> list) {
        DalnedorDatabase dalnedorDatabase = DatabaseCreator.getInstance(MyApp.getContext()).getDatabase();
        if(dalnedorDatabase==null) {
            return;
        }

        dalnedorDatabase.runInTransaction(() -> {
            dalnedorDatabase.refundReasonsDao().deleteAll();
            dalnedorDatabase.refundReasonsDao().insertAll(list);
        });
    }

    /**
     * Decodes the client token response into auxData with any error text.
     */
    private static void parseGetPayPalBraintreeClientToken(CollectedData data) {
        try {
            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            PayPalBraintreeClientToken payPalBraintreeClientToken =
                    gson.fromJson(data.getHttpResponse(), PayPalBraintreeClientToken.class);
            Err error = payPalBraintreeClientToken.getErr();
            getUserFriendlyMessage(error, data);
            data.setAuxData(payPalBraintreeClientToken);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            data.setHttpResponse(null);
        }
    }

    /**
     * Shared by the enable and disable auto-renewal types. Both store the decoded GeneralResponse
     * in auxData.
     */
    private static void parseEnableDisablePMAutoRenewal(CollectedData data) {
        try {
            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            GeneralResponse generalResponse = gson.fromJson(data.getHttpResponse(), GeneralResponse.class);
            Err error = generalResponse.getErr();
            getUserFriendlyMessage(error, data);
            data.setAuxData(generalResponse);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            data.setHttpResponse(null);
        }
    }

    /**
     * Shared by activation, refund cancellation, payment-method confirmation and deletion. Each
     * stores the decoded GeneralResponse in auxData.
     */
    private static void parseMembershipDetailsAction(CollectedData data) {
        try {
            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            GeneralResponse generalResponse = gson.fromJson(data.getHttpResponse(), GeneralResponse.class);
            Err error = generalResponse.getErr();
            getUserFriendlyMessage(error, data);
            data.setAuxData(generalResponse);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            data.setHttpResponse(null);
        }
    }

    /**
     * Decodes the payment-method update result as the same GeneralResponse shape used by the other
     * membership actions.
     */
    private static void parseMembershipDetailsPaymentUpdatesAction(CollectedData data) {
        try {
            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            GeneralResponse generalResponse = gson.fromJson(data.getHttpResponse(), GeneralResponse.class);
            Err error = generalResponse.getErr();
            getUserFriendlyMessage(error, data);
            data.setAuxData(generalResponse);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        }
    }

    /**
     * Decodes the questionnaire list into auxData with any error text.
     */
    private static void parseQuestionnaireList(CollectedData data) {
        try {
            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            Questionnaire generalResponse = gson.fromJson(data.getHttpResponse(), Questionnaire.class);
            Err error = generalResponse.getErr();
            getUserFriendlyMessage(error, data);
            data.setAuxData(generalResponse);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            data.setHttpResponse(null);
        }
    }

    /**
     * Decodes the questionnaire submission result as a GeneralResponse into auxData.
     */
    private static void parseSubmitQuestionnaire(CollectedData data) {
        try {
            GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            GeneralResponse generalResponse = gson.fromJson(data.getHttpResponse(), GeneralResponse.class);
            Err error = generalResponse.getErr();
            getUserFriendlyMessage(error, data);
            data.setAuxData(generalResponse);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        } finally {
            data.setHttpResponse(null);
        }
    }

    /**
     * Removes confidential or club offers from the given list in place through its iterator and
     * returns the same list, or null for null. Each deal model has its own class, so an item is
     * tested against each known type, and an item of any other type is kept. For example,
     * [restricted Dl, normal Dl, other] becomes [normal Dl, other]. Lists that Gson builds are
     * ArrayLists, so removal is supported.
     */
    private static <T> List<T> removeConfidentialOrClubOffers(List<T> listOffers) {
        if(listOffers!=null) {
            Iterator<T> iter = listOffers.iterator();
            while(iter.hasNext()) {
                T offer = iter.next();
                if(offer instanceof Dl) {
                    if(((Dl)offer).isConfidentialOrClubOffer()) {
                        iter.remove();
                    }
                } else if(offer instanceof com.dalnedor.model.collection.Dl) {
                    if (((com.dalnedor.model.collection.Dl)offer).isConfidentialOrClubOffer()) {
                        iter.remove();
                    }
                } else if(offer instanceof com.dalnedor.model.search.Dl) {
                    if (((com.dalnedor.model.search.Dl)offer).isConfidentialOrClubOffer()) {
                        iter.remove();
                    }
                } else if(offer instanceof Ite_) {
                    if (((Ite_)offer).isConfidentialOrClubOffer()) {
                        iter.remove();
                    }
                } else if(offer instanceof com.dalnedor.model.top20.Dl) {
                    if (((com.dalnedor.model.top20.Dl)offer).isConfidentialOrClubOffer()) {
                        iter.remove();
                    }
                }
            }
        }
        return listOffers;
    }
}
