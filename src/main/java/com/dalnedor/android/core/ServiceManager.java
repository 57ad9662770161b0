/*
 * Builds the app's calls to the deal services and turns their answers into CollectedData, stored
 * preferences and provider-table rows. Public methods collect parameters as query pairs, form
 * pairs or a JSON body, build a URL on HOST_RESPONSIVE with buildUrl, and pass it to
 * getAuthMethod, postAuthMethod or postJsonAuthMethod. Those helpers add the headers, run the call
 * and hand the body to StreamParser.parseResponse. They also share global state in LoaderUtils: a
 * failure with status 200 or 400 while online switches on server-down mode, a MaintenanceException
 * switches on maintenance mode, and while any such flag is set no If-Modified-Since header goes
 * out. parseHttpResponse records each successful call's time in CallReplyMapping, and the
 * conditional GET asks CallReplyMapping for a timestamp for the same URL. The getLegacy group
 * keeps raw JSON and rewrites the older DB tables; one instance per process is reached through
 * getInstance.
 */
package com.dalnedor.android.core;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.akamai.botman.CYFMonitor;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.httputil.BasicNameValuePair;
import com.dalnedor.android.core.httputil.NameValuePair;
import com.dalnedor.android.data.DB;
import com.dalnedor.android.ui.util.creditCardUtils.CreditCardUtils;
import com.dalnedor.data.SharedPrefsUtil;
import com.dalnedor.db.entity.CreditCardEntity;
import com.dalnedor.model.ConfirmSMSVerificationCode;
import com.dalnedor.model.CreateAccount;
import com.dalnedor.model.CreditCard;
import com.dalnedor.model.Detail;
import com.dalnedor.model.MetaSearchService;
import com.dalnedor.model.ProfileData;
import com.dalnedor.model.Resource;
import com.dalnedor.model.SearchObject;
import com.dalnedor.model.SignupNewMemberMobile;
import com.dalnedor.model.UpdateMemberInfo;
import com.dalnedor.model.User;
import com.dalnedor.model.buy.BuyDeal;
import com.dalnedor.model.buy.PurchaseConfirmation;
import com.dalnedor.model.collection.GetCollection;
import com.dalnedor.model.collection.GetCollectionChunk;
import com.dalnedor.model.collection.GetCollectionItems;
import com.dalnedor.model.collection.TrendingDealsCollection;
import com.dalnedor.model.editionconfigurations.Csd;
import com.dalnedor.model.editionconfigurations.Ed;
import com.dalnedor.model.editionconfigurations.GetEditionConfigurations;
import com.dalnedor.model.homescreen.GetHomeScreenItems;
import com.dalnedor.model.homescreen.HomeScreenCarouselItems;
import com.dalnedor.model.hotel.GetHotelDetails;
import com.dalnedor.model.hotel.PriceModification;
import com.dalnedor.model.paymentmethod.Cspm;
import com.dalnedor.model.paymentmethod.EditionPaymentMethods;
import com.dalnedor.model.responsive.BookingCreate;
import com.dalnedor.model.responsive.CategoryTagFilterAutocomplete;
import com.dalnedor.model.responsive.GetFavorites;
import com.dalnedor.model.responsive.LocationsAutocomplete;
import com.dalnedor.model.responsive.ResponsiveSearch;
import com.dalnedor.model.responsive.SetFavoriteStatus;
import com.dalnedor.model.search.GetOnwardNavDetails;
import com.dalnedor.model.top20.Top20Items;
import com.dalnedor.model.tracking.ImpressionTracking;
import com.dalnedor.model.traveldeal.GetTravelDealDetails;
import com.dalnedor.model.voucherdeal.GetVoucherDealDetails;
import com.dalnedor.model.voucherdeal.GetVoucherDealWithChildren;
import com.dalnedor.util.AndroidDevicesUtils;
import com.dalnedor.util.CallReplyMapping;
import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.util.ConnectivityUtil;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.SLog;
import com.dalnedor.util.TimeUtils;
import com.dalnedor.util.URLUtils;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.loader.LoaderUtils;
import com.dalnedor.util.location.LocationUtil;
import com.dalnedor.util.parsing.CreditCardsParsingUtil;
import com.dalnedor.util.tracking.TrackingUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Manager for Ping server communication services call.
 */
public class ServiceManager extends BaseServiceManager {
  
  /**
   * Private so the only instance is the one PingServiceManagerHolder creates; every caller shares
   * it, including the isFirstHotelTracking flag that the hotel tracking calls read and clear.
   */
  private ServiceManager() {
  }
  
  /**
   * Returns the holder's instance. The JVM initializes PingServiceManagerHolder on the first call,
   * so the manager is created lazily and only once, even when several threads call this at the
   * same time.
   */
  public static ServiceManager getInstance() {
    return PingServiceManagerHolder.INSTANCE;
  }
  
  /**
   * Evaluated once, when the class is initialized: the base URL plus "/v1". A later change to the
   * dalnedor.api.host system property reaches getResponsiveHostBaseURL but not this field, so
   * every request built on HOST_RESPONSIVE keeps the host read at class load.
   */
  private static final String HOST_RESPONSIVE = getResponsiveHost();
  /**
   * Service version shown only in the User-Agent header built by getUserAgentHeader; the request
   * parameters carry VERSION_RESPONSIVE or TRACKING_VERSION instead.
   */
  public static final String VERSION = "2.10";
  /**
   * Version sent by the track actions (recordclick, click, recordimpressions, recordcontentclick,
   * locationsearch) in place of VERSION_RESPONSIVE.
   */
  public static final String TRACKING_VERSION = "1";
  /**
   * Version sent as "Version" or "request.Version" with the content, member, search, deal,
   * purchase and membership requests.
   */
  public static final String VERSION_RESPONSIVE = "2.6";
  /**
   * Sent as Source, SignUpSource, source or resourceApplication in several requests; it also
   * appears in signup and getquick-link parameters.
   */
  public static final String SOURCE = "Android";

  /**
   * Client id sent as ServiceClientId, serviceClientId or request.serviceClientId with the
   * requests this class builds, including the tracking ones.
   */
  public static final String RESPONSIVE_SOURCE = "4";
  /**
   * Log tag for the body and header logging in parseHttpResponse.
   */
  private static final String TAG = "SERVICE.MANAGER";

  /**
   * Host with the v1 version path; called once, to initialize HOST_RESPONSIVE.
   */
  private static String getResponsiveHost() {
    return getResponsiveHostVer("v1");
  }

  /**
   * Joins the base URL and a version segment with a slash, so version "v1" gives the base URL
   * followed by "/v1".
   */
  private static String getResponsiveHostVer(String version) {
    return   getResponsiveHostBaseURL() + "/" + version;
  }

  /**
   * Reads the dalnedor.api.host system property on every call and falls back to the built-in host
   * when it isn't set; unlike HOST_RESPONSIVE, the result follows the property's current value.
   */
  public static String getResponsiveHostBaseURL() {
    return System.getProperty("dalnedor.api.host", "https://services.deals.example");
  }

  /**
   * Fixed host of the web pages built here (flight results, localized site and benefit URLs); it
   * does not follow the API host property.
   */
  public static String getSiteHost() {
    return "https://www.deals.example";
  }

  /**
   * Host of the site pages that the older hotel screens open (FAQ, terms): the site host.
   */
  public static String getMobileSiteHost() {
    return getSiteHost();
  }

  /**
   * Host of the deal services: the API host with its version path. The start (IntroActivity)
   * compares a maintenance request's URL with it.
   */
  public static String getTravelDealHost() {
    return HOST_RESPONSIVE;
  }

  /**
   * The site's flight results page for a meta search: the edition's site path (none for the US,
   * "/uk" for GB, the lower-case code otherwise), the search key and the trip.
   */
  public static String getFlightSearchUrl(String countryCode, String searchKey, String departAirportCode,
      String arriveAirportCode, String departDate, String returnDate, String tripType, int adults,
      String departCity, String arriveCity) {
    // A null countryCode fails both comparisons and throws NullPointerException at toLowerCase, so
    // callers must pass a code. "us" and "US" both give no path, "gb" gives "/uk", and "FR" gives
    // "/fr".
    String path;
    if ("US".equalsIgnoreCase(countryCode)) {
      path = "";
    } else if ("GB".equalsIgnoreCase(countryCode)) {
      path = "/uk";
    } else {
      path = "/" + countryCode.toLowerCase(Locale.US);
    }
    // Parameters are added one by one through URLUtils.appendUrl in this order; the text values
    // pass through urlEncode, while adults is appended as a plain integer.
    String url = getSiteHost() + path + "/flights/results";
    url = URLUtils.appendUrl(url, "searchKey=" + URLUtils.urlEncode(searchKey));
    url = URLUtils.appendUrl(url, "from=" + URLUtils.urlEncode(departAirportCode));
    url = URLUtils.appendUrl(url, "to=" + URLUtils.urlEncode(arriveAirportCode));
    url = URLUtils.appendUrl(url, "depart=" + URLUtils.urlEncode(departDate));
    url = URLUtils.appendUrl(url, "return=" + URLUtils.urlEncode(returnDate));
    // tripType, departCity and arriveCity may be null and are then sent as empty values;
    // searchKey, the airport codes and the dates are encoded as given.
    url = URLUtils.appendUrl(url, "tripType=" + URLUtils.urlEncode(tripType == null ? "" : tripType));
    url = URLUtils.appendUrl(url, "adults=" + adults);
    url = URLUtils.appendUrl(url, "fromCity=" + URLUtils.urlEncode(departCity == null ? "" : departCity));
    url = URLUtils.appendUrl(url, "toCity=" + URLUtils.urlEncode(arriveCity == null ? "" : arriveCity));
    // inapp=1 is always the last parameter of the flight results URL.
    return URLUtils.appendUrl(url, "inapp=1");
  }

  /**
   * @param pathDomain - should begin with slash character
   */
  public static String getLocalizedSiteUrl(String pathDomain, boolean addTrailingSlash) {
    // Same edition path rules as getFlightSearchUrl, but taken from the current CountryUtils
    // edition: US has no prefix, UK "/uk", others the lower-cased code of
    // CountryUtils.getLocale(). For pathDomain "/benefits/23" on the UK edition with
    // addTrailingSlash, the result is the site host, then "/uk/benefits/23/".
    String siteHost = getSiteHost();
    String url;
    if (CountryUtils.isUs()) {
      url = siteHost + pathDomain;
    } else if (CountryUtils.isUk()) {
      url = siteHost + "/uk" + pathDomain;
    } else {
      String countryCode = CountryUtils.getCountryCode(CountryUtils.getLocale());
      url = siteHost + "/" + countryCode.toLowerCase() + pathDomain;
    }
    // The slash is added after the whole path, so a pathDomain that already ends with one gets a
    // second slash when addTrailingSlash is true.
    url += addTrailingSlash ? "/" : "";
    return url;
  }

  /**
   * Checks the current edition in the order US, CA, UK, DE and returns the offer id of the first
   * match; getAppSignupUrl treats the -1 of other editions as "no membership offer".
   */
  public static int getMembershipOfferId() {
    if (CountryUtils.isUs()) {
      return 8;
    }
    if (CountryUtils.isCA()) {
      return 20;
    }
    if (CountryUtils.isUk()) {
      return 23;
    }
    if (CountryUtils.isDE()) {
      return 24;
    }
    // return default value for countries that we don't support
    return -1;
  }

  /**
   * Returns a new, mutable list of the common form parameters for a token and tz locale, so
   * callers can append their own pairs, as submitCancellationReason does. The token goes in as
   * given, even when empty or null.
   */
  public static List<NameValuePair> getResponsivePostParams(String token, int country) {
    List<NameValuePair> nvps = new ArrayList<NameValuePair>();
    nvps.add(new BasicNameValuePair("TzLocale", String.valueOf(country)));
    nvps.add(new BasicNameValuePair("ServiceClientId", RESPONSIVE_SOURCE));
    nvps.add(new BasicNameValuePair("Version", VERSION_RESPONSIVE));
    nvps.add(new BasicNameValuePair("Token", token));
    nvps.add(new BasicNameValuePair("inapp", "1"));
    return nvps;
  }

  /**
   * Builds the benefits page URL for the edition's membership offer, or "" when the edition has
   * none (-1). The page path is localized with a trailing slash, then source and inapp=1 follow,
   * and for a signed-in user the URL-encoded encrypted member id as m.
   */
  public static String getAppSignupUrl(String source) {

    // hasLoginCredentials must return a User object here, even for a guest, since the result is
    // dereferenced below without a null check.
    User user = UserUtils.hasLoginCredentials();

    int offerId = ServiceManager.getMembershipOfferId();
    if (offerId == -1) {
      return "";
    }
    String signupUrl = ServiceManager.getLocalizedSiteUrl("/benefits/" + offerId, true);
    signupUrl = URLUtils.appendUrl(signupUrl, "source=" + source);
    signupUrl = URLUtils.appendUrl(signupUrl, "inapp=1");

    // Guests get the URL with source and inapp but without the member parameter.
    if (!user.isAuthUser()) {
      return signupUrl;
    }

    return URLUtils.appendUrl(signupUrl, "m=" + URLUtils.urlEncode(user.getMemberIdEncrypted()));
  }

  /**
   * @param source  - promotion source
   * @param siteUrl - path on the site
   */
  public static String getClubMemberBenefitsUrl(String source, String siteUrl) {
    // The path is localized first, without a trailing slash, so siteUrl must start with a slash as
    // getLocalizedSiteUrl requires.
    siteUrl = getLocalizedSiteUrl(siteUrl, false);
    User user = UserUtils.hasLoginCredentials();

    // Unlike getAppSignupUrl, a guest's URL here carries neither source nor inapp; only signed-in
    // users get m, source and inapp, in that order.
    if (!user.isAuthUser())  // user not authenticated. Return site's static url
      return siteUrl;

    // append member, source and inapp parameters
    siteUrl = URLUtils.appendUrl(siteUrl, "m=" + URLUtils.urlEncode(user.getMemberIdEncrypted()));
    siteUrl = URLUtils.appendUrl(siteUrl, "source=" + source);
    siteUrl = URLUtils.appendUrl(siteUrl, "inapp=1");
    return siteUrl;
  }

  /**
   * Initialization-on-demand holder: INSTANCE is created when this class is first used, which only
   * getInstance does, so the singleton needs no locking.
   */
  private static class PingServiceManagerHolder {

    public static final ServiceManager INSTANCE = new ServiceManager();
  }
  
  /**
   * Shared by trackHotelClick and trackLocationSearch and true until the first of them runs in
   * this process; that first call copies the stored search UUID into the stored session id.
   */
  private boolean isFirstHotelTracking = true;

  /**
   * Writes the request body into an okio Buffer and reads it back as UTF-8 text. An IOException
   * from writeTo gives the placeholder text "did not work" instead of propagating.
   */
  private static String bodyToString(final RequestBody request) {
    try {
      final RequestBody copy = request;
      final Buffer buffer = new Buffer();
      copy.writeTo(buffer);

      return buffer.readUtf8();
    }
    catch (final IOException e) {
      return "did not work";
    }
  }

  /**
   * Returns user's agent as {@code String} for make http call.
   */
  public static String getUserAgentHeader() {
    // Built on every call from the app_version string resource and VERSION. The request helpers
    // set it as User-Agent, while executePostSimple and executeGetLog build requests without one.
    return "Deals Android App v." + MyApp.getContext().getResources().getString(R.string.app_version) + " / WS " + VERSION;
  }
  
  /**
   * Maps a response to an HttpResponseStatus or a ConnectionException by status code: 200 to 202
   * and 204 read the body and record the call, 304 gives an empty body, and 401 and every other
   * code throw. The body is closed in finally on every path, including when reading or recording
   * failed.
   */
  @Override
  protected HttpResponseStatus parseHttpResponse(Response httpResponse, Request request) throws ConnectionException, IOException {
    HttpResponseStatus response = null;
    int responseCode = httpResponse.code();
    String responseBody = null;
    
    try {
      switch (responseCode) {
      case 200:
      case 201:
      case 202:
        // Reading and recording share one try, so when body().string() or the recording throws,
        // the exception is only logged and the status is still returned with whatever body was
        // read, null when reading itself failed.
        try {
          responseBody = httpResponse.body().string();
          String url = request.url().toString();

          CallReplyMapping callReplyMapping = new CallReplyMapping();
          // The pattern gives the HTTP-date form (day name, day, month, year, time and "GMT"),
          // pinned to GMT and Locale.US so the names are English on every device; it is the form
          // an If-Modified-Since header takes.
          SimpleDateFormat formatter = new SimpleDateFormat("EEE',' dd MMM yyyy HH':'mm':'ss 'GMT'", Locale.US);
          formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
          // GetRecentDealsExt and GetLocalDealDetails URLs are recorded with isLimit true.
          // getAuthMethod applies the same URL test when it looks a timestamp up, so the two tests
          // must stay identical or the lookup uses the wrong group.
          boolean isLimit = url.contains("GetRecentDealsExt") || url.contains("GetLocalDealDetails");
          callReplyMapping.saveCall(url, formatter.format(new Date()), isLimit);
          callReplyMapping.saveMapping(isLimit);

          // Logs the body and then the headers, both under the same label.
          ConfigurationUtils.printLogInfo(TAG, "Response Body: \n", responseBody);
          ConfigurationUtils.printLogInfo(TAG, "Response Body: \n", httpResponse.headers().toString());
        } catch (Exception e) {
          ConfigurationUtils.printStackTrace(e);
        }

        response = new HttpResponseStatus(responseCode, responseBody);
        break;
      // 204 goes through exactly the steps of the 2xx codes above: its body, usually empty for
      // this status, is read and the call is recorded.
      case 204:
        try {
          responseBody = httpResponse.body().string();
          String url = request.url().toString();

          CallReplyMapping callReplyMapping = new CallReplyMapping();
          SimpleDateFormat formatter = new SimpleDateFormat("EEE',' dd MMM yyyy HH':'mm':'ss 'GMT'", Locale.US);
          formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
          boolean isLimit = url.contains("GetRecentDealsExt") || url.contains("GetLocalDealDetails");
          callReplyMapping.saveCall(url, formatter.format(new Date()), isLimit);
          callReplyMapping.saveMapping(isLimit);

          ConfigurationUtils.printLogInfo(TAG, "Response Body: \n", responseBody);
          ConfigurationUtils.printLogInfo(TAG, "Response Body: \n", httpResponse.headers().toString());
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        }

        response = new HttpResponseStatus(responseCode, responseBody);
        break;
      // Not modified: an empty response body. The GET helpers skip storing and parsing on 304, so
      // the CollectedData keeps what the caller prepared.
      case 304:
        response = new HttpResponseStatus(responseCode, "");
        break;
      // The body is read only for the log; the exception gets 1 as its first argument and the
      // status code, while every other unlisted code below uses 0.
      case 401:
        try {
          responseBody = httpResponse.body().string();
          ConfigurationUtils.printLogInfo(TAG, "Response Body: \n", responseBody);
        } catch (Exception e) {
          ConfigurationUtils.printStackTrace(e);
        }
        throw new ConnectionException(1, responseCode, responseBody);
      // Any other code, including 3xx other than 304, 4xx and 5xx, throws with the body text so
      // the caller can read the server's message.
      default:
        try {
          responseBody = httpResponse.body().string();
          ConfigurationUtils.printLogInfo(TAG, "Response Body: \n", responseBody);
        } catch (Exception e) {
          ConfigurationUtils.printStackTrace(e);
        }
        throw new ConnectionException(0, responseCode, responseBody);
      }
    } finally {
      // body().string() already closes the body; this close covers the throwing branches and the
      // cases where reading failed, and the null checks cover a response without a body.
      if (httpResponse != null && httpResponse.body() != null) {
        httpResponse.body().close();
      }
    }
    return response;
  }

  /**
   * Executes HTTP method from string url.
   */
  private void getAuthMethod(CollectedData collectedData, String url, Boolean addAkamaiBMPHeader) throws ConnectionException, MaintenanceException {

    // Every GET carries the same headers: User-Agent through header(), which replaces any value
    // already set, then Accept and Content-type for JSON.
    Request.Builder requestBuilder = new Request.Builder()
            .url(url)
            .header("User-Agent", getUserAgentHeader())
            .addHeader("Accept", "application/json")
            .addHeader("Content-type", "application/json");
    // A null addAkamaiBMPHeader throws NullPointerException on unboxing. When true, the current
    // CYFMonitor sensor data is attached as X-acf-sensor-data.
    if (addAkamaiBMPHeader) {
      requestBuilder.addHeader("X-acf-sensor-data", CYFMonitor.getSensorData());
    }
    // Same URL test as in parseHttpResponse, so the timestamp is looked up in the group the call
    // was recorded under.
    boolean isLimit = url.contains("GetRecentDealsExt") || url.contains("GetLocalDealDetails");
    String timestampForCall = CallReplyMapping.getTimestampForCall(url, isLimit);
    ConfigurationUtils.printLogInfo("SERVICEMANAGERCACHEURI", timestampForCall);

    // If-Modified-Since goes out only when no list is in maintenance or server-down mode and a
    // timestamp exists ("0" and "" mean none). While any flag is set the request is unconditional,
    // so the server answers with a full body instead of 304 and StreamParser sees current data.
    if (!LoaderUtils.maintenanceModeTravelDeals && !LoaderUtils.maintenanceModeCategories
            && !LoaderUtils.maintenanceModeLocalDeals && !LoaderUtils.maintenanceModeVouchers
            && !LoaderUtils.serverDownLocalDeals && !LoaderUtils.serverDownVouchers
            && !LoaderUtils.serverDownTravelDeals && !LoaderUtils.serverDownCategories
            && !timestampForCall.equals("0") && !timestampForCall.equals("")) {
      requestBuilder.addHeader("If-Modified-Since", timestampForCall);
    }

    Request request = requestBuilder.build();
    OkHttpClient httpClient = getHttpClient();
    HttpResponseStatus responseStatus;
    try {
      // executeMethod runs the call; a ConnectionException from it is rethrown after the
      // server-down check below.
      responseStatus = executeMethod(httpClient, request);
    } catch (ConnectionException exception) {
      // Only status 200 or 400 on an online device sets server-down mode; offline failures and
      // other codes are rethrown without touching the flag.
      if ((exception.getStatusCode() == 200 || exception.getStatusCode() == 400) && ConnectivityUtil.isOnline()) {
        LoaderUtils.putAppInServerDownMode();
      }
      throw exception;
    }
    String response = responseStatus.getResponse();
    // On 304 nothing is stored or parsed, so the CollectedData keeps what the caller set, such as
    // a preset aux data, and StreamParser never runs for that call.
    if (responseStatus.getStatusCode() != 304) {
      collectedData.setHttpResponse(response);
      try {
        StreamParser.parseResponse(collectedData);
      } catch (MaintenanceException e) {
        LoaderUtils.putAppInMaintenanceMode();
        throw e;
      }
    }
  }

  /**
   * @param nocache : if true does not add caching related headers
   */
  private void getAuthMethod(CollectedData collectedData, String url, Boolean nocache, Boolean addAkamaiBMPHeader) throws ConnectionException, MaintenanceException {
    // Same steps as the three-argument getAuthMethod, except that nocache true skips the timestamp
    // lookup and the If-Modified-Since header, so the request carries no condition. A null nocache
    // or sensor flag throws NullPointerException on unboxing.
    Request.Builder requestBuilder = new Request.Builder()
            .url(url)
            .header("User-Agent", getUserAgentHeader())
            .addHeader("Accept", "application/json")
            .addHeader("Content-type", "application/json");
    if (addAkamaiBMPHeader) {
      requestBuilder.addHeader("X-acf-sensor-data", CYFMonitor.getSensorData());
    }

    if (!nocache) {
      boolean isLimit = url.contains("GetRecentDealsExt") || url.contains("GetLocalDealDetails");
      String timestampForCall = CallReplyMapping.getTimestampForCall(url, isLimit);
      ConfigurationUtils.printLogInfo("SERVICEMANAGERCACHEURI", timestampForCall);

      if (!LoaderUtils.maintenanceModeTravelDeals && !LoaderUtils.maintenanceModeCategories
              && !LoaderUtils.maintenanceModeLocalDeals && !LoaderUtils.maintenanceModeVouchers
              && !LoaderUtils.serverDownLocalDeals && !LoaderUtils.serverDownVouchers
              && !LoaderUtils.serverDownTravelDeals && !LoaderUtils.serverDownCategories
              && !timestampForCall.equals("0") && !timestampForCall.equals("")) {
        requestBuilder.addHeader("If-Modified-Since", timestampForCall);
      }
    }

    Request request = requestBuilder.build();
    OkHttpClient httpClient = getHttpClient();
    HttpResponseStatus responseStatus;
    try {
      responseStatus = executeMethod(httpClient, request);
    } catch (ConnectionException exception) {
      if ((exception.getStatusCode() == 200 || exception.getStatusCode() == 400) && ConnectivityUtil.isOnline()) {
        LoaderUtils.putAppInServerDownMode();
      }
      throw exception;
    }
    String response = responseStatus.getResponse();
    if (responseStatus.getStatusCode() != 304) {
      collectedData.setHttpResponse(response);
      try {
        StreamParser.parseResponse(collectedData);
      } catch (MaintenanceException e) {
        // As in the other request helpers, maintenance mode is set before rethrowing.
        LoaderUtils.putAppInMaintenanceMode();
        throw e;
      }
    }
  }

  /**
   * Execute POST method to authorized url.
   */
  private void postAuthMethod(CollectedData collectedData, String url, LinkedHashMap<String, Object> pairs, Boolean addAkamaiBMPHeader) throws ConnectionException, MaintenanceException {
    // Form POST: the pairs become the body through convertNameValuePairToRequestBody, and no
    // conditional header is added. Unlike the GET helpers, there is no 304 check: the answer is
    // always stored and parsed.
    RequestBody requestBody = convertNameValuePairToRequestBody(pairs);
    Request.Builder requestBuilder = new Request.Builder()
            .url(url)
            .post(requestBody)
            .header("User-Agent", getUserAgentHeader())
            .addHeader("Accept", "application/json")
            .addHeader("Content-Type", "application/x-www-form-urlencoded");
    // Same sensor-header rule as the GET helpers; null throws NullPointerException on unboxing.
    if (addAkamaiBMPHeader) {
      requestBuilder.addHeader("X-acf-sensor-data", CYFMonitor.getSensorData());
    }

    Request request = requestBuilder.build();
    OkHttpClient httpClient = getHttpClient();
    HttpResponseStatus responseStatus;
    try {
      responseStatus = executeMethod(httpClient, request);
    } catch (ConnectionException exception) {
      // Same server-down rule as the GET helpers: status 200 or 400 while online.
      if ((exception.getStatusCode() == 200 || exception.getStatusCode() == 400) && ConnectivityUtil.isOnline()) {
        LoaderUtils.putAppInServerDownMode();
      }
      throw exception;
    }
    // The raw body is stored before parsing, so it stays readable from the CollectedData even when
    // StreamParser throws.
    collectedData.setHttpResponse(responseStatus.getResponse());
    try {
      StreamParser.parseResponse(collectedData);
    } catch (MaintenanceException e) {
      LoaderUtils.putAppInMaintenanceMode();
      throw e;
    }
  }

  /**
   * Execute POST method to authorized url.
   */
  private void postAuthMethod(CollectedData collectedData, String url, List<NameValuePair> pairs, Boolean addAkamaiBMPHeader) throws ConnectionException, MaintenanceException {
    // Same as the LinkedHashMap overload; a List keeps repeated names and the given order, which a
    // map can't hold for duplicate keys.
    RequestBody requestBody = convertNameValuePairToRequestBody(pairs);
    Request.Builder requestBuilder = new Request.Builder()
            .url(url)
            .post(requestBody)
            .header("User-Agent", getUserAgentHeader())
            .addHeader("Accept", "application/json")
            .addHeader("Content-Type", "application/x-www-form-urlencoded");
    if (addAkamaiBMPHeader) {
      requestBuilder.addHeader("X-acf-sensor-data", CYFMonitor.getSensorData());
    }

    Request request = requestBuilder.build();
    OkHttpClient httpClient = getHttpClient();
    HttpResponseStatus responseStatus;
    try {
      responseStatus = executeMethod(httpClient, request);
    } catch (ConnectionException exception) {
      if ((exception.getStatusCode() == 200 || exception.getStatusCode() == 400) && ConnectivityUtil.isOnline()) {
        LoaderUtils.putAppInServerDownMode();
      }
      throw exception;
    }
    collectedData.setHttpResponse(responseStatus.getResponse());
    try {
      StreamParser.parseResponse(collectedData);
    } catch (MaintenanceException e) {
      LoaderUtils.putAppInMaintenanceMode();
      throw e;
    }
  }

  /**
   * POST of the given string as a UTF-8 JSON body; jsonToSend is sent as is, so callers build it
   * with JSONObject.toString. Headers, server-down and maintenance handling match the form
   * helpers, and the answer is always stored and parsed.
   */
  private void postJsonAuthMethod(CollectedData collectedData, String url, String jsonToSend, Boolean addAkamaiBMPHeader) throws ConnectionException, MaintenanceException {
    // RequestBody.create with a charset in the media type encodes the string in that charset, here
    // UTF-8.
    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonToSend);
    Request.Builder requestBuilder = new Request.Builder()
            .url(url)
            .post(requestBody)
            .header("User-Agent", getUserAgentHeader())
            .addHeader("Accept", "application/json")
            .addHeader("Content-Type", "application/json; charset=utf-8");
    if (addAkamaiBMPHeader) {
      requestBuilder.addHeader("X-acf-sensor-data", CYFMonitor.getSensorData());
    }

    Request request = requestBuilder.build();
    OkHttpClient httpClient = getHttpClient();
    HttpResponseStatus responseStatus;
    try {
      responseStatus = executeMethod(httpClient, request);
    } catch (ConnectionException exception) {
      if ((exception.getStatusCode() == 200 || exception.getStatusCode() == 400) && ConnectivityUtil.isOnline()) {
        LoaderUtils.putAppInServerDownMode();
      }
      throw exception;
    }
    collectedData.setHttpResponse(responseStatus.getResponse());
    try {
      StreamParser.parseResponse(collectedData);
    } catch (MaintenanceException e) {
      LoaderUtils.putAppInMaintenanceMode();
      throw e;
    }
  }

  /**
   * Simply execute POST method without parsing returned results to model object.
   */
  public void executePostSimple(String url, List<NameValuePair> pairs) throws ConnectionException {
    // Form POST with no User-Agent, Accept or sensor header, no parsing and no server-down or
    // maintenance handling; the status is dropped and only a ConnectionException from
    // executeMethod reaches the caller.
    RequestBody requestBody = convertNameValuePairToRequestBody(pairs);
    ConfigurationUtils.printLogInfo("SERVICE.MANAGER", "HTTPPOST Request Body: \n", requestBody);
    Request request = new Request.Builder().post(requestBody).url(url).build();
    OkHttpClient httpClient = getHttpClient();
    executeMethod(httpClient, request);
  }

  /**
   * Simply execute POST method without parsing returned results to model object.
   */
  public void executePostSimple(String url, LinkedHashMap<String, Object> pairs) throws ConnectionException {
    // Same request as the List overload; here the returned status object is also printed to
    // standard output.
    RequestBody requestBody = convertNameValuePairToRequestBody(pairs);
    ConfigurationUtils.printLogInfo("SERVICE.MANAGER", "HTTPPOST Request Body: \n", requestBody);
    Request request = new Request.Builder().post(requestBody).url(url).build();
    OkHttpClient httpClient = getHttpClient();
    HttpResponseStatus responseStatus = executeMethod(httpClient, request);
    System.out.println(responseStatus);
  }

  /**
   * GET of a logging URL that bypasses executeMethod, so status codes aren't checked and nothing
   * is parsed. An empty or null url sends nothing; an IOException is only printed, and the body is
   * closed in finally whether or not the call succeeded.
   */
  public void executeGetLog(String url) {
    if (!TextUtils.isEmpty(url)) {
      Request request = new Request.Builder().url(url).build();
      OkHttpClient httpClient = getHttpClient();
      Response response = null;
      try {
        response = httpClient.newCall(request).execute();
      } catch (IOException e) {
        e.printStackTrace();
      }
      finally {
        if (response != null  && response.body() != null) {
          response.body().close();
        }
      }
    }
  }

  /**
   * Requests of the older screens whose parser type no longer exists: a GET without caching
   * headers, parsed as TYPE_NONE, so the JSON answer stays in the CollectedData; an error
   * object's code and message become its user code and user-friendly message.
   */
  private CollectedData getLegacy(String controller, String action, LinkedHashMap<String, Object> pairs) throws ConnectionException, MaintenanceException {
    // The controller and action follow HOST_RESPONSIVE in the URL, and the pairs go to buildUrl,
    // since a GET has no body to carry them.
    String url = buildUrl(HOST_RESPONSIVE, controller, action, pairs);
    CollectedData collectedData = new CollectedData(0);
    // nocache true and no sensor header: legacy requests never carry a condition, so a recorded
    // timestamp can't turn them into an unparsed 304.
    getAuthMethod(collectedData, url, true, false);
    // Runs only when getAuthMethod returned normally; a ConnectionException or
    // MaintenanceException skips the error reading and reaches the caller.
    readLegacyError(collectedData);
    return collectedData;
  }

  /**
   * Looks for an "err" object in the raw answer. Its cod becomes the user code (optInt gives 0
   * when it is missing or not a number), and a non-empty msg replaces the user-friendly message.
   * An answer without "err", or one that isn't a JSON object, changes nothing.
   */
  private static void readLegacyError(CollectedData collectedData) {
    JSONObject answer = legacyAnswer(collectedData);
    JSONObject error = answer.optJSONObject("err");
    if (error != null) {
      collectedData.setUserCode(error.optInt("cod"));
      if (!TextUtils.isEmpty(error.optString("msg"))) {
        collectedData.setUserFriendlyMessage(error.optString("msg"));
      }
    }
  }

  /**
   * The JSON answer kept by getLegacy; an empty object when there is none or it isn't JSON.
   */
  private static JSONObject legacyAnswer(CollectedData collectedData) {
    // A null or empty body skips parsing. A body that is a JSON array or malformed makes the
    // JSONObject constructor throw JSONException, which is logged and replaced by the empty object
    // below.
    try {
      if (!TextUtils.isEmpty(collectedData.getHttpResponse())) {
        return new JSONObject(collectedData.getHttpResponse());
      }
    } catch (JSONException e) {
      ConfigurationUtils.printStackTrace(e);
    }
    return new JSONObject();
  }

  /**
   * Replaces every row of one of the older provider tables (DB.*). If the provider fails, the
   * table is left as it was.
   */
  private static void replaceTableRows(Uri uri, List<ContentValues> rows) {
    // Two separate provider calls: the delete with no selection runs first and removes every row,
    // then the new rows go in as one bulkInsert. An exception from either call is logged and not
    // rethrown, and an empty rows list leaves the table empty.
    try {
      MyApp.getContext().getContentResolver().delete(uri, null, null);
      MyApp.getContext().getContentResolver().bulkInsert(uri, rows.toArray(new ContentValues[0]));
    } catch (Exception e) {
      ConfigurationUtils.printStackTrace(e);
    }
  }

  /**
   * The edition id saved under the "country" preference, 0 when none is stored; used by the
   * wrappers that take no tz locale argument.
   */
  private static int storedCountry() {
    return PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("country", 0);
  }

  /**
   * A location's name: the answers carry it as "dn", "name" or "nam".
   */
  private static String locationName(JSONObject location) {
    // A non-empty "dn" wins. Otherwise "name" is used, and "nam" only when "name" is absent:
    // {"dn":"","nam":"Rome"} gives "Rome", {"name":""} gives "", and an object with none of the
    // keys gives "".
    String name = location.optString("dn", "");
    if (TextUtils.isEmpty(name)) {
      name = location.optString("name", location.optString("nam", ""));
    }
    return name;
  }

    /**
     * Builds the device registration form and posts it with executePostSimple, so the answer isn't
     * parsed and only a ConnectionException reaches the caller. isRegistering becomes
     * NotificationsEnabled; canShowPushes matters only when a push token is given.
     */
    public void updateregistration(String pushToken, int currentCountry, boolean canShowPushes, boolean isRegistering) throws ConnectionException {
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
    // Member id from preferences; 0, meaning no stored member, leaves MemberId out.
    int userID = prefs.getInt("userID", 0);
    pairs.put("ApplicationId", 5);
    pairs.put("TzLocale", String.valueOf(currentCountry));
    pairs.put("DeviceIdentifier", ConfigurationUtils.getDeviceID());
    // Without a push token neither DeviceToken nor NotificationType is sent; with one,
    // NotificationType 2 is added when pushes can't be shown.
    if (!TextUtils.isEmpty(pushToken)) {
      pairs.put("DeviceToken", pushToken);
      if (!canShowPushes)
          pairs.put("NotificationType", 2);
    }
    pairs.put("serviceClientId", RESPONSIVE_SOURCE);
    pairs.put("Version", VERSION_RESPONSIVE);
    if (userID > 0) {
      pairs.put("MemberId", String.valueOf(userID));
    }
    LatLng currentLocation = LocationUtil.getCurentLocation(MyApp.getContext());
    if (currentLocation != null) {
      // Coordinates are sent only when latitude or longitude is greater than zero, so a (0, 0) fix
      // is never sent, and a null location sends none.
      if (currentLocation.latitude > 0 || currentLocation.longitude > 0) {
        pairs.put("Latitude", Double.toString(currentLocation.latitude));
        pairs.put("Longitude", Double.toString(currentLocation.longitude));
      }
    }
    pairs.put("NotificationsEnabled", Boolean.toString(isRegistering));

    // The registration time is saved before the request, so it is updated even when the POST then
    // fails.
    SharedPreferences.Editor editor = prefs.edit();
    editor.putLong("timestamp_register_device", System.currentTimeMillis());
    editor.apply();

    // The form travels in the body, so buildUrl gets no query pairs.
    String url = buildUrl(HOST_RESPONSIVE, "device", "updateregistration", null);
    executePostSimple(url, pairs);
  }

  /**
   * Registration with notifications enabled; canShowPushes decides whether NotificationType 2 is
   * sent.
   */
  public void registerDevice(String pushToken, int currentCountry, boolean canShowPushes) throws ConnectionException {
    updateregistration(pushToken, currentCountry, canShowPushes, true);
  }

  /**
   * Same registration with NotificationsEnabled false; canShowPushes true keeps NotificationType
   * out of the form.
   */
  public void unregisterDevice(String pushToken, int currentCountry) throws ConnectionException {
    updateregistration(pushToken, currentCountry, true, false);
  }

  /**
   * Form POST to deletecustomersavedpaymentmethod for one saved payment object id. The answer is
   * parsed into a local CollectedData and dropped, so success is only the absence of an exception.
   * user must not be null, and the token key is the lower-case "token".
   */
  public void deleteUserCard(User user, Integer id, int countryID) throws ConnectionException, MaintenanceException {
    List<NameValuePair> pairs = new ArrayList<NameValuePair>();
    pairs.add(new BasicNameValuePair("ServiceClientId", RESPONSIVE_SOURCE));
    pairs.add(new BasicNameValuePair("Version", VERSION_RESPONSIVE));
    pairs.add(new BasicNameValuePair("Source", SOURCE));
    pairs.add(new BasicNameValuePair("TzLocale", String.valueOf(countryID)));
    pairs.add(new BasicNameValuePair("CustomerPaymentObjectId", String.valueOf(id)));
    pairs.add(new BasicNameValuePair("token", user.getTokenResponsive()));
    String url = buildUrl(HOST_RESPONSIVE, "purchase", "deletecustomersavedpaymentmethod", null);
    CollectedData collectedData = new CollectedData(4);
    postAuthMethod(collectedData, url, pairs, false);
  }

  /**
   * Reads the android_force_signin resource and stores whether its value is "1", case-insensitive,
   * as isNeededRedirectToLogin. The preference is written only when the answer is a Resource;
   * otherwise it keeps its old value. The resource data is returned unchanged.
   */
  public CollectedData isLoginScreenAvailable(int countryID) throws ConnectionException, MaintenanceException {
    CollectedData collectedDate = getResource(countryID, "android_force_signin", 1);
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
    SharedPreferences.Editor editor = prefs.edit();

    if (collectedDate !=null && collectedDate.getAuxData() instanceof Resource) {
      Resource resource = (Resource) collectedDate.getAuxData();

      if (!TextUtils.isEmpty(resource.getValue()) && resource.getValue().equalsIgnoreCase("1")) {
        editor.putBoolean("isNeededRedirectToLogin", true);
      }
      else {
        editor.putBoolean("isNeededRedirectToLogin", false);
      }
      editor.apply();
    }

    return collectedDate;
  }

  /**
   * Stores the Membership.HasPaidMembership resource as both isPaidMembershipAvailable and
   * isNeededRedirectToLogin, true only for "true" in any case. Since it also writes
   * isNeededRedirectToLogin, whichever of this and isLoginScreenAvailable runs last decides that
   * preference.
   */
  public void isPaidMembershipAvailabe(int countryID) throws ConnectionException,
                                                             MaintenanceException {
    final CollectedData collectedData = getResource(countryID, "Membership.HasPaidMembership", 1);
    if (collectedData == null || collectedData.getAuxData() == null) {
      return;
    }
    final Object o = collectedData.getAuxData();
    if (!(o instanceof Resource))
      return;

    final Resource resource = (Resource)o;
    final String paramVal = resource.getValue();
    final boolean isPaidMembershipSet = !TextUtils.isEmpty(paramVal) &&
                                         paramVal.equalsIgnoreCase("true");
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
    final SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean("isPaidMembershipAvailable", isPaidMembershipSet);
    editor.putBoolean("isNeededRedirectToLogin", isPaidMembershipSet);
    editor.apply();
  }

  /**
   * Reads android_force_inbox with resource application 3, where the other flags here use 1, and
   * stores "1" as true and any other value as false; a missing or non-Resource answer stores
   * nothing.
   */
  public void isInboxMessageAvailable(int countryID) throws ConnectionException, MaintenanceException {
    final CollectedData collectedData = getResource(countryID, "android_force_inbox", 3);
    if (collectedData == null || collectedData.getAuxData() == null) {
      return;
    }
    final Object o = collectedData.getAuxData();
    if (!(o instanceof Resource))
      return;

    final Resource resource = (Resource)o;
    final String paramVal = resource.getValue();
    final boolean resSetToTrue = !TextUtils.isEmpty(paramVal) &&
            paramVal.equalsIgnoreCase("1");
    saveInboxMessagesAvailability(resSetToTrue);
  }

  /**
   * Written with apply(), so the value is visible in memory at once and reaches disk in the
   * background.
   */
  private void saveInboxMessagesAvailability(boolean flag) {
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
    final SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean("isInboxMessageAvailable", flag);
    editor.apply();
  }

  /**
   * True only when the resource value is "true" or "1", case-insensitive; no answer, a
   * non-Resource answer or an empty value gives false. Unlike the methods above, it stores
   * nothing.
   */
  private boolean checkResourceAvailability(int countryID, String resourceKey) throws ConnectionException,
      MaintenanceException {
    final CollectedData collectedData = getResource(countryID, resourceKey, 1);
    if (collectedData == null || !(collectedData.getAuxData() instanceof Resource)) {
      return false;
    }

    final Object o = collectedData.getAuxData();
    if (!(o instanceof Resource))
      return false;

    final Resource resource = (Resource)o;
    final String paramVal = resource.getValue();
    return !TextUtils.isEmpty(paramVal) &&
          (paramVal.equalsIgnoreCase("true") || paramVal.equalsIgnoreCase("1"));
  }

  /**
   * android_homescreen_trending: isTopSelling becomes true for "1" and false for any other value,
   * written only when the answer is a Resource; the data is returned unchanged.
   */
  public CollectedData isTopSelling(int countryID) throws ConnectionException, MaintenanceException {
    CollectedData collectedDate = getResource(countryID, "android_homescreen_trending", 1);
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
    SharedPreferences.Editor editor = prefs.edit();
    if (collectedDate !=null && collectedDate.getAuxData() instanceof Resource) {
      Resource resource = (Resource) collectedDate.getAuxData();
      if (!TextUtils.isEmpty(resource.getValue()) && resource.getValue().equalsIgnoreCase("1")) {
        editor.putBoolean("isTopSelling", true);
      }
      else {
        editor.putBoolean("isTopSelling", false);
      }
      editor.apply();
    }
    return collectedDate;
  }

  /**
   * Requests android_force_app_version without a tz locale (null countryID) and copies its value
   * into UserUtils.currentVersionWS. An empty value copies UserUtils.currentVersion instead, so
   * the two then hold the same text; nothing changes when the answer isn't a Resource.
   */
  public CollectedData getUpdateApp()
      throws ConnectionException, MaintenanceException {
    CollectedData collectedDate = getResource(null, "android_force_app_version", 1);
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
    SharedPreferences.Editor editor = prefs.edit();

    if (collectedDate != null && collectedDate.getAuxData() instanceof Resource) {
      Resource resource = (Resource) collectedDate.getAuxData();
      ConfigurationUtils.printLogInfo("APPCURRENTVERSION", UserUtils.currentVersion);
      if (resource != null && !TextUtils.isEmpty(resource.getValue())) {
        UserUtils.currentVersionWS = resource.getValue();
      } else {
        UserUtils.currentVersionWS = UserUtils.currentVersion;
      }
      editor.apply();
    }

    return collectedDate;
  }

  /**
   * Shorthand with an empty view key, which the four-argument overload leaves out of the request.
   */
  public CollectedData getResource(Integer countryID, String resourceKey, int resourceApplication) throws ConnectionException, MaintenanceException {
    return  getResource(countryID, resourceKey, "", resourceApplication);
  }

  /**
   * @param countryID            if null is passed, we don't pass {@code TZLocale} parameter
   */
  public CollectedData getResource(Integer countryID, String resourceKey, String viewKey, int resourceApplication) throws ConnectionException, MaintenanceException {
    // Uses the caching GET, so on a 304 StreamParser doesn't run and the aux data is whatever a
    // new CollectedData(17) holds; every caller checks for a Resource before storing anything.
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    if (countryID != null) {
      pairs.put("TzLocale", String.valueOf(countryID));
    }
    pairs.put("resourceKey", resourceKey);
    pairs.put("resourceApplication", String.valueOf(resourceApplication));
    pairs.put("serviceClientId", RESPONSIVE_SOURCE);
    pairs.put("Source", SOURCE);
    pairs.put("Version", VERSION_RESPONSIVE);
    if (!TextUtils.isEmpty(viewKey)) {
      pairs.put("viewKey", viewKey);
    }
    String url = buildUrl(HOST_RESPONSIVE, "content", "getresource", pairs);
    CollectedData collectedData = new CollectedData(17);
    getAuthMethod(collectedData, url, false);

    return collectedData;
  }

  /**
   * Temporary users get null without a request. The JSON carries Username and, when present,
   * Password and an AuthenticationToken object whose TokenType defaults to FormsAuthentication, so
   * both credentials may go out together. Sent with the sensor header; a JSONException gives null,
   * while connection and maintenance errors propagate.
   */
  public CollectedData signIn(User user, int country) throws ConnectionException, MaintenanceException {
    if (user.isTempUser()) {
      return null;
    }

    JSONObject jsonToSend = new JSONObject();
    try {
      jsonToSend.put("TzLocale", String.valueOf(country));
      jsonToSend.put("ServiceClientId", RESPONSIVE_SOURCE);
      jsonToSend.put("Version", VERSION_RESPONSIVE);
      jsonToSend.put("Username", user.getUsername(false));
      if (!TextUtils.isEmpty(user.getPassword())) {
        jsonToSend.put("Password", user.getPassword());
      }

      if (!TextUtils.isEmpty(user.getTokenResponsive())) {
        JSONObject authTokenJSON = new JSONObject();
        authTokenJSON.put("TokenValue", user.getTokenResponsive());
        String tokenType = (user.getTokenType() != null) ? user.getTokenType() : "FormsAuthentication";
        authTokenJSON.put("TokenType", tokenType);

        jsonToSend.put("AuthenticationToken", authTokenJSON);
      }
      String url = buildUrl(HOST_RESPONSIVE, "member", "signinmobileapp", null);
      CollectedData collectedData = new CollectedData(6);
      postJsonAuthMethod(collectedData, url, jsonToSend.toString(), true);

      return collectedData;
    } catch (JSONException e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Saves the username as userEmail before the request, so it stays stored even when the call
   * fails; the form carries only the e-mail, no password, and goes with the sensor header.
   */
  public CollectedData signInPM(User user, int country) throws ConnectionException, MaintenanceException {

    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
    final SharedPreferences.Editor editor = prefs.edit();
    editor.putString("userEmail", user.getUsername(false));
    editor.apply();

    List<NameValuePair> pairs = new ArrayList<NameValuePair>();
    pairs.add(new BasicNameValuePair("TzLocale", String.valueOf(country)));
    pairs.add(new BasicNameValuePair("ServiceClientId", RESPONSIVE_SOURCE));
    pairs.add(new BasicNameValuePair("Version", VERSION_RESPONSIVE));
    pairs.add(new BasicNameValuePair("Email", user.getUsername(false)));
    String url = buildUrl(HOST_RESPONSIVE, "member", "signin", null);
    CollectedData collectedData = new CollectedData(69);
    postAuthMethod(collectedData, url, pairs, true);
    return collectedData;
  }

  /**
   * Form POST to member/link with the e-mail, token, token type and password together, sent with
   * the sensor header; the parsed data is returned.
   */
  public CollectedData linkAccounts(User user, int country) throws ConnectionException, MaintenanceException {
    List<NameValuePair> pairs = new ArrayList<NameValuePair>();
    pairs.add(new BasicNameValuePair("TzLocale", String.valueOf(country)));
    pairs.add(new BasicNameValuePair("ServiceClientId", RESPONSIVE_SOURCE));
    pairs.add(new BasicNameValuePair("Version", VERSION_RESPONSIVE));
    pairs.add(new BasicNameValuePair("EmailAddress", user.getUsername(false)));
    pairs.add(new BasicNameValuePair("Token", user.getTokenResponsive()));
    pairs.add(new BasicNameValuePair("TokenType", user.getTokenType()));
    pairs.add(new BasicNameValuePair("Password", user.getPassword()));
    String url = buildUrl(HOST_RESPONSIVE, "member", "link", null);
    CollectedData collectedData = new CollectedData(14);
    postAuthMethod(collectedData, url, pairs, true);
    return collectedData;
  }

  /**
   * MemberId comes from the stored userID, sent as "0" when none is stored, not from the username.
   * The old password and both new ones are sent exactly as given, so any match check between the
   * new ones happens elsewhere.
   */
  public CollectedData changeUserPassword(String username, String password, String password1, String password2,
      int currentCountry, int tzlocale) throws ConnectionException, MaintenanceException {

    int userID = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("userID", 0);

    List<NameValuePair> pairs = new ArrayList<NameValuePair>();
    pairs.add(new BasicNameValuePair("ServiceClientId", RESPONSIVE_SOURCE));
    pairs.add(new BasicNameValuePair("Source", SOURCE));
    pairs.add(new BasicNameValuePair("Version", VERSION_RESPONSIVE));
    pairs.add(new BasicNameValuePair("Username", username));
    pairs.add(new BasicNameValuePair("MemberId", Integer.toString(userID)));
    pairs.add(new BasicNameValuePair("OldPassword", password));
    pairs.add(new BasicNameValuePair("NewPassword", password1));
    pairs.add(new BasicNameValuePair("NewPassword2", password2));
    pairs.add(new BasicNameValuePair("tzLocale", String.valueOf(currentCountry)));
    String url = buildUrl(HOST_RESPONSIVE, "member", "setpassword", null);
    CollectedData collectedData = new CollectedData(1);
    postAuthMethod(collectedData, url, pairs, false);
    return collectedData;
  }
  
  /**
   * Both the edition (TzLocale) and the locale of the outgoing messages (tzMessagesLocale) are
   * sent, and they may differ.
   */
  public CollectedData forgotPassword(String username, int currentCountry, int tzMessagesLocale) throws ConnectionException, MaintenanceException { 
    List<NameValuePair> pairs = new ArrayList<NameValuePair>();
    pairs.add(new BasicNameValuePair("serviceClientId", RESPONSIVE_SOURCE));
    pairs.add(new BasicNameValuePair("Source", SOURCE));
    pairs.add(new BasicNameValuePair("Version", VERSION_RESPONSIVE));
    pairs.add(new BasicNameValuePair("Username", username));
    pairs.add(new BasicNameValuePair("TzLocale", String.valueOf(currentCountry)));
    pairs.add(new BasicNameValuePair("tzMessagesLocale", String.valueOf(tzMessagesLocale)));
    String url = buildUrl(HOST_RESPONSIVE, "member", "resetpassword", null);
    CollectedData collectedData = new CollectedData(5);
    postAuthMethod(collectedData, url, pairs, false);
    return collectedData;
  }

  /**
   * Pair order: client, token, source, version, edition, voucher id, then the authentication pairs
   * from addAuthenticationParamsForUser2 and the message locale last. A signed-in user without a
   * password sends the token twice, as Token here and as token inside the authentication pairs.
   */
  public CollectedData redeemCode(String pincode, String occasion, int countryID, int messageLocale, User user) throws ConnectionException, MaintenanceException {

    List<NameValuePair> nvps = new ArrayList<NameValuePair>();

    nvps.add(new BasicNameValuePair("serviceClientId", RESPONSIVE_SOURCE));
    nvps.add(new BasicNameValuePair("Token", user.getTokenResponsive()));
    nvps.add(new BasicNameValuePair("Source", SOURCE));
    nvps.add(new BasicNameValuePair("Version", VERSION_RESPONSIVE));
    nvps.add(new BasicNameValuePair("TzLocale", Integer.toString(countryID)));
    nvps.add(new BasicNameValuePair("VoucherId", occasion));
    addAuthenticationParamsForUser2(user, nvps);
    nvps.add(new BasicNameValuePair("TzMessagesLocale", String.valueOf(messageLocale)));

    String url = buildUrl(HOST_RESPONSIVE, "myaccount", "redeemvoucher", null);

    CollectedData collectedData = new CollectedData(9);
    postAuthMethod(collectedData, url, nvps, false);
    return collectedData;
  }

  /**
   * Signed-out or null user: no request; in PayPal countries the edition's card list is filled
   * with a single PayPal entry, or none when createPayPalCard returns null. Signed-in: the token
   * is restored from the authResponsiveToken preference when the user has none, and the saved
   * methods are fetched only when a token then exists.
   */
  public void getUserCards(User user, int currentCountry, boolean isHotelDetails) throws ConnectionException, MaintenanceException {
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
    if (user == null || !user.isAuthUser()) {
      if (CountryUtils.isPaypalActiveCountry(currentCountry)) {
        // paypal is available for this country -> add paypal as credit card for the user
        List<CreditCardEntity> creditCardEntityList = new ArrayList<CreditCardEntity>();
        CreditCardEntity entity = CreditCardsParsingUtil.createPayPalCard(currentCountry);
        if (entity != null) {
          creditCardEntityList.add(entity);
        }
        // insertCreditCardsData runs even when the list ended up empty.
        CreditCardsParsingUtil.insertCreditCardsData(creditCardEntityList, currentCountry);
      }
      return;
    }
    String responsiveToken = prefs.getString("authResponsiveToken", "");
    if (TextUtils.isEmpty(user.getTokenResponsive()) && !TextUtils.isEmpty(responsiveToken)) {
      // The user object is changed in place, so the caller also sees the restored token
      // afterwards.
      user.setTokenResponsive(responsiveToken);
    }
    if (!TextUtils.isEmpty(user.getTokenResponsive())) {
      //user is authenticated
      postCustomerSavedPaymentMethods(user, currentCountry, isHotelDetails);
    }

  }


  /**
   * Books a hotel quote from the checkout form. newCard is false only for a signed-in user who
   * typed no card number, which selects bookhotelwithsavedpaymentmethod; every other case uses
   * bookhotelwithnewpaymentmethod. Returns the BookingCreate aux data, or null when the answer
   * isn't one or the JSON couldn't be built.
   */
  public BookingCreate mlhBookingCreate(User user, int currentCountry, String firstName, String lastName, String phone, String guestfirstName, String guestlastName, String mCCNumber, 
        String cvv, String quoteId, String customerComments, String payment_method, String tracking_info, String itineraryID) throws ConnectionException, MaintenanceException {
    String js="";
    JSONObject jsonObject= new JSONObject();
    try {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
      String TravelDateId = prefs.getString("searchIdForHotel", "");
      if(!TextUtils.isEmpty(TravelDateId)){
        // SearchId from the last hotel search, added only when one is stored.
        jsonObject.put("SearchId", TravelDateId);
      }
      Gson gson = new GsonBuilder().create();
      boolean newCard = true;
      if( user.isAuthUser() && TextUtils.isEmpty(mCCNumber)) {
        newCard = false;
      }
      if(!TextUtils.isEmpty(payment_method)) {
        // payment_method is a Cspm in JSON; the CVV and the billing first name, last name and
        // phone are written into it before Gson serializes it again.
        Cspm cspm = gson.fromJson(payment_method, Cspm.class);
        if(cspm != null) {
          cspm.setSecurityCode(cvv);
          if (cspm.getBillingAddress() != null) {
            cspm.getBillingAddress().setPhoneNumber(phone);
            cspm.getBillingAddress().setFirstName(firstName);
            cspm.getBillingAddress().setLastName(lastName);
          }
          // For a new card the typed number and the payment method's spi and ppi ids are copied
          // in; a saved card keeps the ids it came with.
          if(newCard) {
            if(!TextUtils.isEmpty(mCCNumber)) {
              cspm.setCardNumber(mCCNumber);
            }
            if(cspm.getPaymentMethod() != null) {
              cspm.setSiteEditionPaymentMethodId(String.valueOf(cspm.getPaymentMethod().getSpi()));
              cspm.setPaymentProviderId(String.valueOf(cspm.getPaymentMethod().getPpi()));
            }
          }
          // When payment_method is empty or parses to null, js stays "", and new JSONObject("")
          // below throws JSONException, so the method returns null without sending a request.
          js = gson.toJson(cspm);
        }
      }
      
      jsonObject.put("TzLocale", String.valueOf(currentCountry));
      
      // Temporary users always send CustomerEmail; other users send the e-mail and phone only when
      // present, plus the token.
      if (user.isTempUser()) {
        jsonObject.put("CustomerEmail", user.getEmail());
      } else {
        if (!TextUtils.isEmpty(user.getEmail())) {
          jsonObject.put("CustomerEmail", user.getEmail());
        }
        if (!TextUtils.isEmpty(user.getPhoneNumber())) {
          jsonObject.put("CustomerPhoneNumber", user.getPhoneNumber());
        }
        jsonObject.put("Token", user.getTokenResponsive());
      }
      
      jsonObject.put("PaymentMethodDetails", new JSONObject(js));
      jsonObject.put("GuestFirstName", guestfirstName);
      jsonObject.put("GuestLastName", guestlastName);
      jsonObject.put("CustomerComments", customerComments);
      jsonObject.put("SecurityCode", cvv);
      
      // Only temporary users send SavePaymentMethod "false"; for others the key is absent.
      if(user.isTempUser()) {
        jsonObject.put("SavePaymentMethod", "false");
      }
      jsonObject.put("QuoteId", quoteId);
      jsonObject.put("Source", SOURCE);
      jsonObject.put("serviceClientId", RESPONSIVE_SOURCE);
      jsonObject.put("Version", VERSION_RESPONSIVE);

      JSONObject trackingData = null;
      try {
        trackingData = new JSONObject();

        // setUserInfo returns the object to keep, so its result replaces trackingData.
        trackingData = TrackingUtils.setUserInfo(trackingData);

        // tracking_info must be one hotel's JSON object; it is wrapped in a one-element
        // HotelsForTracking array.
        JSONObject dealTracking = new JSONObject(tracking_info);
        JSONArray hotelsForTracking = new JSONArray();
        hotelsForTracking.put(dealTracking);        

        trackingData.put("Source", SOURCE);
        trackingData.put("AdId", itineraryID);
        trackingData.put("ClickType", 3);
        trackingData.put("Platform", 3);
        trackingData.put("HotelsForTracking", hotelsForTracking);
        // Signed-in users also get a nested TrackingData object with the UTM values and user info,
        // so the booking's TrackingData holds its own TrackingData key.
        if (user.isAuthUser()) {
          //need to add 360d params and 360d tracker
          JSONObject utmTracking = new JSONObject();
          
          utmTracking = TrackingUtils.getJSONUTMTracking(utmTracking);
          
          utmTracking = TrackingUtils.setUserInfo(utmTracking);
          
          trackingData.put("TrackingData", utmTracking);
        }
        
      } catch (JSONException e) {
        // tracking data is sent only when it was built completely
        trackingData = null;
      }
      // A null object after a failure, or an empty one, leaves the TrackingData key out of the
      // booking.
      if(trackingData!=null&&trackingData.length()>0){
          jsonObject.put("TrackingData", trackingData);
      }


      String jsonToSend = jsonObject.toString();
      String url;
      if (newCard) {
        url = buildUrl(HOST_RESPONSIVE, "purchase", "bookhotelwithnewpaymentmethod", null);
      }
      else {
        url = buildUrl(HOST_RESPONSIVE, "purchase", "bookhotelwithsavedpaymentmethod", null);
      }
      SLog.d("bookhotelwithnewpaymentmethod", " url: " + url );

      CollectedData collectedData = new CollectedData(11);
      postJsonAuthMethod(collectedData, url, jsonToSend, false);
      if (collectedData.getAuxData() instanceof BookingCreate) {
        return (BookingCreate)collectedData.getAuxData();
      }
      return null;
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Books a quote with one of the member's saved cards (older room screen). The aux data is the
   * booking reference when the booking was made; an error's message (e.g. a declined payment)
   * is the user-friendly message.
   */
  public CollectedData mlhBookingCreateWithSavedCreditCard(User user, int currentCountry, String firstName, String lastName,
      String phone, String guestFirstName, String guestLastName, int paymentMethodId, String cardId, String cvv,
      String quoteId, String customerComments, int marketType) throws ConnectionException, MaintenanceException {
    // Builds PaymentMethodDetails from scratch: saved method id, edition payment method id, CVV
    // and billing name and phone. The CVV goes both inside it and at the top level, and the
    // saved-method endpoint is always used.
    try {
      JSONObject billingAddress = new JSONObject();
      billingAddress.put("FirstName", firstName);
      billingAddress.put("LastName", lastName);
      billingAddress.put("PhoneNumber", phone);
      JSONObject paymentMethod = new JSONObject();
      paymentMethod.put("CustomerSavedPaymentMethodId", cardId);
      paymentMethod.put("SiteEditionPaymentMethodId", String.valueOf(paymentMethodId));
      paymentMethod.put("SecurityCode", cvv);
      paymentMethod.put("BillingAddress", billingAddress);

      JSONObject jsonObject = new JSONObject();
      jsonObject.put("TzLocale", String.valueOf(currentCountry));
      if (!TextUtils.isEmpty(user.getEmail())) {
        jsonObject.put("CustomerEmail", user.getEmail());
      }
      jsonObject.put("Token", user.getTokenResponsive());
      jsonObject.put("PaymentMethodDetails", paymentMethod);
      jsonObject.put("GuestFirstName", guestFirstName);
      jsonObject.put("GuestLastName", guestLastName);
      jsonObject.put("CustomerComments", customerComments);
      jsonObject.put("SecurityCode", cvv);
      jsonObject.put("QuoteId", quoteId);
      jsonObject.put("MarketType", marketType);
      jsonObject.put("Source", SOURCE);
      jsonObject.put("serviceClientId", RESPONSIVE_SOURCE);
      jsonObject.put("Version", VERSION_RESPONSIVE);

      String url = buildUrl(HOST_RESPONSIVE, "purchase", "bookhotelwithsavedpaymentmethod", null);
      CollectedData collectedData = new CollectedData(11);
      postJsonAuthMethod(collectedData, url, jsonObject.toString(), false);
      // On success the BookingCreate aux data is replaced by its getRef() value, so callers read
      // the reference directly; any other aux data is left as parsed. A JSONException returns
      // null.
      if (collectedData.getAuxData() instanceof BookingCreate) {
        collectedData.setAuxData(((BookingCreate) collectedData.getAuxData()).getRef());
      }
      return collectedData;
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * EmailAddress and Password key names, the getUsername(true) value as e-mail, and token plus
   * tokentype when the user has no password.
   */
  public void addAuthenticationParamsForUser2(User user, List<NameValuePair> pairs) {
    addAuthenticationParamsForUser(user, pairs, true, null, false);
  }

  /**
   * Appends credential pairs. Signed-in: the e-mail (given, or getUsername(true)) as EmailAddress
   * or username per showEmail, then the password, or with none either the token under the password
   * key (collapseToken) or token and tokentype. Guests: a non-empty e-mail, then UserScenario
   * CheckoutRefresh. Example: signed-in, showEmail false, no password, collapseToken true gives
   * username=e-mail and password=token.
   */
  public void addAuthenticationParamsForUser(User user, List<NameValuePair> pairs, boolean showEmail, String email, boolean collapseToken) {
    if (user.isAuthUser()) {
      if (TextUtils.isEmpty(email)) {
        email = user.getUsername(true);
      }
      if (showEmail)
        pairs.add(new BasicNameValuePair("EmailAddress", email));
      else
        pairs.add(new BasicNameValuePair("username", email));
      if (!TextUtils.isEmpty(user.getPassword())) {
        pairs.add(new BasicNameValuePair(showEmail ? "Password" : "password", user.getPassword()));
      } else {
        if (collapseToken)
          pairs.add(new BasicNameValuePair(showEmail ? "Password" : "password", user.getTokenResponsive()));
        else {
          pairs.add(new BasicNameValuePair("token", user.getTokenResponsive()));
          pairs.add(new BasicNameValuePair("tokentype", user.getTokenType()));
        }
      }
    } else {
      if (!TextUtils.isEmpty(user.getEmail())) {
        if (showEmail) {
          pairs.add(new BasicNameValuePair("EmailAddress", user.getEmail()));
        } else {
          pairs.add(new BasicNameValuePair("username", user.getEmail()));
        }
      }
      pairs.add(new BasicNameValuePair("UserScenario", "CheckoutRefresh"));
    }

  }

  /**
   * Unconditional GET for the edition's country list; the key is spelled TZLocale here.
   */
  public CollectedData getCardCountries(int tzLocale) throws ConnectionException, MaintenanceException {
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("TZLocale", tzLocale);
    pairs.put("serviceClientId", RESPONSIVE_SOURCE);
    pairs.put("Version", VERSION_RESPONSIVE);

    String url = buildUrl(HOST_RESPONSIVE, "member", "getcountries", pairs);
    CollectedData collectedData = new CollectedData(7);
    getAuthMethod(collectedData, url, true, false);
    return collectedData;
  }

  /**
   * The card country list fetched while a list is in maintenance or server-down mode: a
   * successful answer tells the caller the service is back.
   */
  public CollectedData getCardCountriesMaintenance(int tzLocale, int messageLocale) throws ConnectionException, MaintenanceException {
    return getCardCountries(tzLocale);
  }

  /**
   * The countries offered at sign-up (stored like the card countries), in the messages locale.
   */
  public CollectedData getSignUpCountries(int tzLocale, int messageLocale) throws ConnectionException, MaintenanceException {
    // Same request as getCardCountries plus TzMessagesLocale, parsed with the same parser type as
    // getCardCountries.
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("TZLocale", tzLocale);
    pairs.put("TzMessagesLocale", messageLocale);
    pairs.put("serviceClientId", RESPONSIVE_SOURCE);
    pairs.put("Version", VERSION_RESPONSIVE);

    String url = buildUrl(HOST_RESPONSIVE, "member", "getcountries", pairs);
    CollectedData collectedData = new CollectedData(7);
    getAuthMethod(collectedData, url, true, false);
    return collectedData;
  }

  /**
   * Unconditional GET whose fields all go into the query. PostalCode and Uid are sent empty and
   * CountryCode is derived from the edition id; returns the SignupNewMemberMobile answer or null.
   */
  public SignupNewMemberMobile signUpMobile(User user, int countryID) throws ConnectionException, MaintenanceException {
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("TzLocale", countryID);
    pairs.put("ServiceClientId", RESPONSIVE_SOURCE);
    pairs.put("Version", VERSION_RESPONSIVE);
    pairs.put("SignupSource", "AND_phone");
    pairs.put("MemberPhoneNumber", user.getPhoneNumber());
    pairs.put("PhoneCountryCode", user.getPhoneNumberCountryCode());
    pairs.put("PostalCode", "");
    pairs.put("CountryCode", CountryUtils.getCountryCode(countryID));
    pairs.put("Password", user.getPassword());
    pairs.put("Uid", "");
    String url = buildUrl(HOST_RESPONSIVE, "member", "signupnewmembermobile", pairs);
    CollectedData collectedData = new CollectedData(21);
    getAuthMethod(collectedData, url, true, false);

    if (collectedData.getAuxData() instanceof SignupNewMemberMobile) {
      return (SignupNewMemberMobile) collectedData.getAuxData();
    }
    return null;
  }

  /**
   * Sends the phone, the queue id from the sign-up step and the typed code; returns the parsed
   * confirmation or null.
   */
  public ConfirmSMSVerificationCode confirmSMSMobile(String phoneNumber, int countryID, String queueUniqueId, String code) throws ConnectionException, MaintenanceException {
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("TzLocale", countryID);
    pairs.put("ServiceClientId", RESPONSIVE_SOURCE);
    pairs.put("Version", VERSION_RESPONSIVE);
    pairs.put("MemberPhoneNumber", phoneNumber);
    pairs.put("QueueUniqueId", queueUniqueId);
    pairs.put("SMSVerificationCode", code);
    String url = buildUrl(HOST_RESPONSIVE, "member", "confirmsmsverificationcode", pairs);
    CollectedData collectedData = new CollectedData(22);
    getAuthMethod(collectedData, url, true, false);
    if (collectedData.getAuxData() instanceof ConfirmSMSVerificationCode) {
      return (ConfirmSMSVerificationCode) collectedData.getAuxData();
    }
    return null;
  }

  /**
   * The selected country goes as its code from CountryUtils.getCountryCode. aux data is preset to
   * tzLocale and the caching GET is used, so after a 304 the returned data still holds that
   * integer.
   */
  public CollectedData getPostcodeOptions(int tzLocale, int countryId) throws ConnectionException, MaintenanceException {
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("TzLocale", tzLocale);
    pairs.put("SelectedCountryCode", CountryUtils.getCountryCode(countryId));
    pairs.put("serviceClientId", RESPONSIVE_SOURCE);
    pairs.put("Version", VERSION_RESPONSIVE);
    String url = buildUrl(HOST_RESPONSIVE, "member", "getpostcodes", pairs);
    CollectedData collectedData = new CollectedData(23);
    collectedData.setAuxData(tzLocale);
    getAuthMethod(collectedData, url, false);
    return collectedData;
  }

  /**
   * Form POST with the sensor header; TzLocale and CountryCode both come from countryID. Phone
   * sign-ups (isLoggedWithPhone) add the phone country code, queue id and SMS code; returns
   * CreateAccount or null.
   */
  public CreateAccount createAccount(User user, int countryID, int tzlocale, String queueUniqueId, String postalCode, String verificationCode) throws ConnectionException, MaintenanceException {
    List<NameValuePair> pairs = new ArrayList<NameValuePair>();
    pairs.add(new BasicNameValuePair("TzLocale", String.valueOf(countryID)));
    pairs.add(new BasicNameValuePair("ServiceClientId", RESPONSIVE_SOURCE));
    pairs.add(new BasicNameValuePair("Version", VERSION_RESPONSIVE));
    pairs.add(new BasicNameValuePair("EmailAddress", user.getUsername(false)));
    pairs.add(new BasicNameValuePair("Password", user.getPassword()));
    pairs.add(new BasicNameValuePair("CountryCode", CountryUtils.getCountryCode(countryID)));
    pairs.add(new BasicNameValuePair("PostalCode", postalCode));
    pairs.add(new BasicNameValuePair("SignUpSource", SOURCE));
   if (user.isLoggedWithPhone()) {
      pairs.add(new BasicNameValuePair("PhoneCountryCode", user.getPhoneNumberCountryCode()));
      pairs.add(new BasicNameValuePair("QueueUniqueId", queueUniqueId));
      pairs.add(new BasicNameValuePair("SMSVerificationCode", verificationCode));
    }
    String url = buildUrl(HOST_RESPONSIVE, "member", "signupmobileapp", null);
    CollectedData collectedData = new CollectedData(24);
    postAuthMethod(collectedData, url, pairs, true);
    if (collectedData.getAuxData() instanceof CreateAccount) {
      return (CreateAccount) collectedData.getAuxData();
    }
    return null;
  }
  
  /**
   * Posts to the same signinmobileapp action as signIn, but as token and tokentype form fields
   * instead of a JSON body, with its own parser type and no sensor header; the parsed result is
   * dropped.
   */
  public void signInWeChat(User user, int tzlocale, int CurrentLocale) throws ConnectionException, MaintenanceException {
    List<NameValuePair> pairs = new ArrayList<NameValuePair>();
    pairs.add(new BasicNameValuePair("TzLocale", String.valueOf(tzlocale)));
    pairs.add(new BasicNameValuePair("ServiceClientId", RESPONSIVE_SOURCE));
    pairs.add(new BasicNameValuePair("Version", VERSION_RESPONSIVE));
    pairs.add(new BasicNameValuePair("EmailAddress", user.getUsername(false)));
    pairs.add(new BasicNameValuePair("token", user.getTokenResponsive()));
    pairs.add(new BasicNameValuePair("tokentype", user.getTokenType()));
    String url = buildUrl(HOST_RESPONSIVE, "member", "signinmobileapp", null);
    CollectedData collectedData = new CollectedData(25);
    postAuthMethod(collectedData, url, pairs, false);
  }

  /**
   * Perform search call on Responsive server
   */
  public ResponsiveSearch getResponsiveSearchResults(int tzLocale, int categoryID, String keyword, int cityName) throws ConnectionException, MaintenanceException {
    // Each search stores a fresh random UUID under com.dalnedor.android.UUID and sends it as
    // SearchGuid; the hotel tracking calls later read that preference, so they refer to the most
    // recent search.
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
    SharedPreferences.Editor editor = preferences.edit();
    int memberID = preferences.getInt("userID", 0);
    String uuid = UUID.randomUUID().toString();
    editor.putString("com.dalnedor.android.UUID", uuid);
    editor.apply();

    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("request.tzLocale", tzLocale);
    // -100 means no category and is sent as an empty value.
    pairs.put("request.categoryTagFilterId", ((categoryID == -100)? "" : categoryID));
    if (!TextUtils.isEmpty(keyword)) {
      pairs.put("request.Keyword", keyword);
    }
    pairs.put("request.locationId", cityName);
    pairs.put("request.serviceClientId", RESPONSIVE_SOURCE);
    pairs.put("request.Version", VERSION_RESPONSIVE);
    pairs.put("request.isInternationalSearch", "true");
    pairs.put("request.memberId", memberID);

    // Location -1 means around the user: a 50-mile radius plus the coordinates from
    // addLocationToSearchResponsive, which adds none when no location is known.
    if (cityName == -1) {
      pairs.put("request.radiusMiles", "50");
      addLocationToSearchResponsive(pairs);
    }

    // Fixed window of results 0 to 100.
    pairs.put("request.startIndex", "0");
    pairs.put("request.endIndex", "100");
    pairs.put("request.SearchGuid", uuid);
    String url = buildUrl(HOST_RESPONSIVE, "search", "searchapp", pairs);
    CollectedData collectedData = new CollectedData(27);
    getAuthMethod(collectedData, url, true, false);
    if (collectedData.getAuxData() instanceof ResponsiveSearch) {
      return (ResponsiveSearch) collectedData.getAuxData();
    }
    return null;
  }


  /**
   * Same search as getResponsiveSearchResults but for stories only: includeStories true and
   * includeDeals false, with no radius or coordinates even for location -1. It also replaces the
   * stored search UUID and returns the data whatever it parsed to.
   */
  public CollectedData getStoriesSearchResults(int tzLocale, int categoryID, String keyword, int cityName) throws ConnectionException, MaintenanceException {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
    SharedPreferences.Editor editor = preferences.edit();
    int memberID = preferences.getInt("userID", 0);
    String uuid = UUID.randomUUID().toString();
    editor.putString("com.dalnedor.android.UUID", uuid);
    editor.apply();

    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("request.tzLocale", tzLocale);
    pairs.put("request.categoryTagFilterId", ((categoryID == -100)? "" : categoryID));
    if (!TextUtils.isEmpty(keyword)) {
      pairs.put("request.Keyword", keyword);
    }
    pairs.put("request.locationId", cityName);
    pairs.put("request.serviceClientId", RESPONSIVE_SOURCE);
    pairs.put("request.Version", VERSION_RESPONSIVE);
    pairs.put("request.isInternationalSearch", "true");
    pairs.put("request.memberId", memberID);
    pairs.put("request.includeStories", "true");
    pairs.put("request.includeDeals", "false");
    pairs.put("request.startIndex", "0");
    pairs.put("request.endIndex", "100");
    pairs.put("request.SearchGuid", uuid);

    String url = buildUrl(HOST_RESPONSIVE, "search", "searchapp", pairs);
    CollectedData collectedData = new CollectedData(72);
    getAuthMethod(collectedData, url, true, false);
    return collectedData;
  }


  /**
   * Perform search call on Responsive server
   */
  public ResponsiveSearch getResponsiveAirfareSearchResults(int countryId, int userId, int defaultLocationPickerID, int originLocationID, int destinationID) throws ConnectionException, MaintenanceException {
    // Airfare search: origin and flight destination ids, the location picker id as category and
    // the user's coordinates whenever known. No new search UUID is stored and no result window is
    // sent.
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("request.tzLocale", countryId);
    pairs.put("request.memberId", userId);
    pairs.put("request.categoryTagFilterId", defaultLocationPickerID);
    pairs.put("request.originId", originLocationID);
    pairs.put("request.flightDestinationId", destinationID);
    pairs.put("request.isInternationalSearch", "true");
    pairs.put("request.serviceClientId", RESPONSIVE_SOURCE);
    pairs.put("request.Version", VERSION_RESPONSIVE);

    addLocationToSearchResponsive(pairs);
    String url = buildUrl(HOST_RESPONSIVE, "search", "searchapp", pairs);
    CollectedData collectedData = new CollectedData(27);
    getAuthMethod(collectedData, url, true, false);
    if (collectedData.getAuxData() instanceof ResponsiveSearch) {
      return (ResponsiveSearch) collectedData.getAuxData();
    }
    return null;
  }

  /**
   * Uses the request.-prefixed coordinate keys.
   */
  public void addLocationToSearchResponsive(LinkedHashMap<String, Object> pairs) {
    addLocationToSearchResponsive(pairs, true);
  }

  /**
   * Prefers the current fix when it exists and isn't (0, 0); otherwise the background location
   * stored as strings, falling back to LoaderUtils.lastLocationLat and lastLocationLng. Nothing is
   * added when both strings are exactly "0". appendRequest picks request.userLatitude or
   * userLatitude to match the caller's key style.
   */
  public void addLocationToSearchResponsive(LinkedHashMap<String, Object> pairs, boolean appendRequest) {
    final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
    String lat;
    String lng;
    LatLng latLng = LocationUtil.getCurentLocation(MyApp.getContext());
    if (latLng != null && (latLng.latitude != 0 || latLng.longitude != 0)) {
      lat = String.valueOf(latLng.latitude);
      lng = String.valueOf(latLng.longitude);
    } else {
      lat = preferences.getString("locationBackgroundLat", String.valueOf(LoaderUtils.lastLocationLat));
      lng = preferences.getString("locationBackgroundLng", String.valueOf(LoaderUtils.lastLocationLng));
    }

    if (lat.equalsIgnoreCase("0") && lng.equalsIgnoreCase("0")) {
      return;
    }
    pairs.put(appendRequest ? "request.userLatitude" : "userLatitude", lat);
    pairs.put(appendRequest ? "request.userLongitude" : "userLongitude", lng);
  }

  /**
   * Perform search call on Responsive server
   */
  public ResponsiveSearch getResponsiveHotelSearchResults(int tzLocale, int city, String checkInDate, String checkOutDate, int occupancy, int categoryID) throws ConnectionException, MaintenanceException {
    // Hotel search with unprefixed keys: the city as locationId, the dates as given, guests and
    // when 1, with a fresh search UUID as in the other searches; coordinates are added without the
    // request. prefix.
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
    int memberID = preferences.getInt("userID", 0);
    SharedPreferences.Editor editor = preferences.edit();
    String uuid = UUID.randomUUID().toString();
    editor.putString("com.dalnedor.android.UUID", uuid);
    editor.apply();

    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("hasFullAccess", "true");
    pairs.put("categoryTagFilterId", categoryID);
    pairs.put("locationId", String.valueOf(city));
    pairs.put("when", String.valueOf(1));
    pairs.put("startDate", String.valueOf(checkInDate));
    pairs.put("endDate", String.valueOf(checkOutDate));
    pairs.put("guests", String.valueOf(occupancy));
    pairs.put("memberId", memberID);
    pairs.put("excludeHotelsWithExtras", "false");
    pairs.put("isInternationalSearch", "true");
    pairs.put("tzlocale", String.valueOf(tzLocale));
    pairs.put("serviceClientId", RESPONSIVE_SOURCE);
    pairs.put("Version", VERSION_RESPONSIVE);
    pairs.put("SearchGuid", uuid);

    addLocationToSearchResponsive(pairs, false);

    String url = buildUrl(HOST_RESPONSIVE, "search", "searchapp", pairs);
    CollectedData collectedData = new CollectedData(27);
    getAuthMethod(collectedData, url, true, false);
    if (collectedData.getAuxData() instanceof ResponsiveSearch) {
      return (ResponsiveSearch) collectedData.getAuxData();
    }
    return null;
  }

  /**
   * Search parameters of the older deal lists (the searchapp request with "request." keys): the
   * edition, an optional category (0 = all), a location (-1 = around the coordinates, 0 =
   * anywhere) and the first maxResults results.
   */
  private LinkedHashMap<String, Object> legacySearchPairs(int tzLocale, int categoryID, int locationId,
      double latitude, double longitude, int radiusMiles, int maxResults) {
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("request.tzLocale", tzLocale);
    // 0 or a negative category means all and is sent as an empty value.
    pairs.put("request.categoryTagFilterId", categoryID > 0 ? categoryID : "");
    pairs.put("request.locationId", locationId);
    pairs.put("request.serviceClientId", RESPONSIVE_SOURCE);
    pairs.put("request.Version", VERSION_RESPONSIVE);
    pairs.put("request.isInternationalSearch", "true");
    // The stored member id, 0 for guests.
    pairs.put("request.memberId", PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("userID", 0));
    if (locationId == -1) {
      pairs.put("request.radiusMiles", String.valueOf(radiusMiles));
      pairs.put("request.userLatitude", String.valueOf(latitude));
      pairs.put("request.userLongitude", String.valueOf(longitude));
    }
    pairs.put("request.startIndex", "0");
    // endIndex is maxResults itself, with startIndex fixed at 0.
    pairs.put("request.endIndex", String.valueOf(maxResults));
    return pairs;
  }

  /**
   * Hotel search parameters of the older hotel screens (searchapp without "request." keys): a
   * location (-1 = around the coordinates), the check-in date ("dd-MM-yyyy"), nights and guests.
   */
  private LinkedHashMap<String, Object> legacyHotelSearchPairs(int tzLocale, int locationId, double latitude, double longitude,
      String checkInDate, int stayLength, int guests) {
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("hasFullAccess", "true");
    // Category 2 is fixed for every search built here.
    pairs.put("categoryTagFilterId", 2);
    pairs.put("locationId", String.valueOf(locationId));
    pairs.put("when", String.valueOf(1));
    pairs.put("startDate", String.valueOf(checkInDate));
    pairs.put("stayLength", String.valueOf(stayLength));
    pairs.put("guests", String.valueOf(guests));
    pairs.put("memberId", PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("userID", 0));
    pairs.put("isInternationalSearch", "true");
    pairs.put("tzlocale", String.valueOf(tzLocale));
    pairs.put("serviceClientId", RESPONSIVE_SOURCE);
    pairs.put("Version", VERSION_RESPONSIVE);
    // Around-the-user searches add a fixed 50-mile radius; the coordinates are sent as given, even
    // when (0, 0).
    if (locationId == -1) {
      pairs.put("radiusMiles", "50");
      pairs.put("userLatitude", String.valueOf(latitude));
      pairs.put("userLongitude", String.valueOf(longitude));
    }
    return pairs;
  }

  /**
   * Shorthand without coordinates or member id.
   */
  public CollectedData getTravelDeals(int tzLocale, int type) throws ConnectionException, MaintenanceException {
    return getTravelDeals(tzLocale, type, 0, 0, null);
  }

  public CollectedData getTravelDeals(int tzLocale, int type, double latitude, double longitude, String memberId) throws ConnectionException, MaintenanceException {
    // Shorthand for the non-carousel case.
    return getTravelDeals(tzLocale, type, latitude, longitude, memberId, false);
  }

  /**
   * The travel deal lists of the older home: type -1 is the top 20 (for the member, when given),
   * 0 today's deals of the home page, any other type the deals of that category near the
   * coordinates. The answer stays in the returned data.
   */
  public CollectedData getTravelDeals(int tzLocale, int type, double latitude, double longitude, String memberId,
      boolean isCarousel) throws ConnectionException, MaintenanceException {
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    if (type == -1) {
      pairs.put("tzLocale", tzLocale);
      // memberId "0" when none is given.
      pairs.put("memberId", TextUtils.isEmpty(memberId) ? "0" : memberId);
      pairs.put("serviceClientId", RESPONSIVE_SOURCE);
      pairs.put("Version", VERSION_RESPONSIVE);
      return getLegacy("deal", "gettop20deals", pairs);
    }
    if (type == 0) {
      pairs.put("tzLocale", tzLocale);
      pairs.put("latitude", String.valueOf(latitude));
      pairs.put("longitude", String.valueOf(longitude));
      pairs.put("serviceClientId", RESPONSIVE_SOURCE);
      pairs.put("Version", VERSION_RESPONSIVE);
      return getLegacy("deal", "gethomepagedeals", pairs);
    }
    // Any non-zero coordinate switches to an around-the-user search with a 50-mile radius; (0, 0)
    // searches location 0. Example: type 5 with (0, 0) searches category 5 at location 0 with up
    // to 100 results.
    boolean hasLocation = latitude != 0 || longitude != 0;
    return getLegacy("search", "searchapp", legacySearchPairs(tzLocale, type, hasLocation ? -1 : 0, latitude, longitude, 50, 100));
  }

  /**
   * Deals around the coordinates within the radius (miles), the first maxResults of them.
   */
  public CollectedData getDealsForLatLng(int tzLocale, double latitude, double longitude, int radiusMiles,
      boolean includeLocalDeals, boolean includeTravelDeals, boolean includeHotels, int minResults, int maxResults)
      throws ConnectionException, MaintenanceException {
    // Around-the-coordinates search: location -1, no category, the given radius, results 0 to
    // maxResults.
    return getLegacy("search", "searchapp", legacySearchPairs(tzLocale, 0, -1, latitude, longitude, radiusMiles, maxResults));
  }

  public CollectedData getDealsForLatLng(int tzLocale, double latitude, double longitude, int radiusMiles,
      boolean includeLocalDeals, boolean includeTravelDeals, boolean includeHotels, int minResults, int maxResults,
      boolean isDashboard) throws ConnectionException, MaintenanceException {
    // Delegates to the overload above.
    return getDealsForLatLng(tzLocale, latitude, longitude, radiusMiles, includeLocalDeals, includeTravelDeals,
        includeHotels, minResults, maxResults);
  }

  /**
   * Local deals of a city, or around the coordinates when the city is -1; at most limit.
   */
  public CollectedData getLocalDeals(int tzLocale, double latitude, double longitude, int cityId, int limit) throws ConnectionException {
    // A MaintenanceException becomes a null result after getAuthMethod has already switched on
    // maintenance mode; a ConnectionException still propagates. cityId -1 searches 50 miles around
    // the coordinates.
    try {
      return getLegacy("search", "searchapp", legacySearchPairs(tzLocale, 0, cityId, latitude, longitude, 50, limit));
    } catch (MaintenanceException e) {
      ConfigurationUtils.printStackTrace(e);
      return null;
    }
  }

  /**
   * Deals around a destination's coordinates within range miles.
   */
  public CollectedData getSearchDealsByDestination(int tzLocale, double latitude, double longitude, int range) throws ConnectionException, MaintenanceException {
    // range is the radius in miles; up to 100 results.
    return getLegacy("search", "searchapp", legacySearchPairs(tzLocale, 0, -1, latitude, longitude, range, 100));
  }

  /**
   * Deals of a destination picked from the destination search (the type names its kind).
   */
  public CollectedData getSearchDealsByDestination(int tzLocale, int cityId, String cityType) throws ConnectionException, MaintenanceException {
    // cityId is the location; the (0, 0) coordinates are sent only if cityId is -1.
    return getLegacy("search", "searchapp", legacySearchPairs(tzLocale, 0, cityId, 0, 0, 50, 100));
  }

  public CollectedData getDealsSearchTemp(int tzLocale, int locationId, String locationType, boolean allDeals) throws ConnectionException, MaintenanceException {
    // Location search over all categories, up to 100 results.
    return getLegacy("search", "searchapp", legacySearchPairs(tzLocale, 0, locationId, 0, 0, 50, 100));
  }

  public CollectedData getDealsSearchLocalDealsTemp(int tzLocale, int locationId, int categoryClass) throws ConnectionException, MaintenanceException {
    // categoryClass becomes the category filter, with the usual 0-or-less meaning all.
    return getLegacy("search", "searchapp", legacySearchPairs(tzLocale, categoryClass, locationId, 0, 0, 50, 100));
  }

  public CollectedData getDealsTDSearchTemp(int tzLocale, int categoryId) throws ConnectionException, MaintenanceException {
    // Category search at location 0, with no coordinates.
    return getLegacy("search", "searchapp", legacySearchPairs(tzLocale, categoryId, 0, 0, 0, 50, 100));
  }

  /**
   * Hotels of a city for a stay; children count as guests.
   */
  public CollectedData getDealsHotelSearchTemp(int tzLocale, int cityId, String checkInDate, int stayLength, int adults,
      int children, int marketType, int sortOrder) throws ConnectionException, MaintenanceException {
    // Guests are adults plus children, so 2 adults and 1 child send guests 3.
    return getLegacy("search", "searchapp", legacyHotelSearchPairs(tzLocale, cityId, 0, 0, checkInDate, stayLength, adults + children));
  }

  public CollectedData mlhGetDealsNearbyLocationId(User user, int tzLocale, int locationId, String checkInDate,
      int stayLength, int adults, int children) throws ConnectionException, MaintenanceException {
    // Hotel search at a location id for the stay.
    return getLegacy("search", "searchapp", legacyHotelSearchPairs(tzLocale, locationId, 0, 0, checkInDate, stayLength, adults + children));
  }

  public CollectedData mlhGetDealsNearbyCoordinates(User user, int tzLocale, double latitude, double longitude,
      String checkInDate, int stayLength, int adults, int children) throws ConnectionException, MaintenanceException {
    // Hotel search around the coordinates (location -1) with the fixed 50-mile radius.
    return getLegacy("search", "searchapp", legacyHotelSearchPairs(tzLocale, -1, latitude, longitude, checkInDate, stayLength, adults + children));
  }

  public CollectedData mlhLocationAvailabilitySearchFull(User user, int tzLocale, int locationId, String checkInDate,
      int stayLength, int adults, int children, int marketType, int sortOrder) throws ConnectionException, MaintenanceException {
    // Same request as getDealsHotelSearchTemp for the location.
    return getLegacy("search", "searchapp", legacyHotelSearchPairs(tzLocale, locationId, 0, 0, checkInDate, stayLength, adults + children));
  }

  /**
   * A flight meta search: the search key the flight results page (getFlightSearchUrl) is opened
   * with. Null when the answer carries none.
   */
  public MetaSearchService getMetaSearchServices(int tzLocale, String departAirportCode, String arriveAirportCode,
      String departDate, String returnDate, String tripType, int adults) throws ConnectionException, MaintenanceException {
    // The raw answer is read by Gson, with only @Expose fields, into MetaSearchService; any parse
    // error gives null, and so does a null or empty answer.
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("tzLocale", tzLocale);
    pairs.put("from", departAirportCode);
    pairs.put("to", arriveAirportCode);
    pairs.put("departDate", departDate);
    pairs.put("returnDate", returnDate);
    pairs.put("tripType", tripType);
    pairs.put("adults", adults);
    pairs.put("serviceClientId", RESPONSIVE_SOURCE);
    pairs.put("Version", VERSION_RESPONSIVE);
    CollectedData collectedData = getLegacy("search", "getmetasearchservices", pairs);
    try {
      return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
          .fromJson(collectedData.getHttpResponse(), MetaSearchService.class);
    } catch (Exception e) {
      ConfigurationUtils.printStackTrace(e);
      return null;
    }
  }

   /**
    * aux data is preset to the category id; the data is returned only when the parser replaced it
    * with LocationsAutocomplete, otherwise null. Fuzzy locations are included and default
    * locations are not suppressed.
    */
   public CollectedData getLocationsAutocomplete(int tzlocale, int categoryID, String query) throws ConnectionException, MaintenanceException {
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    if (!TextUtils.isEmpty(query)) {
      pairs.put("query", query);
    }
    pairs.put("querytype", "exapt");
    pairs.put("tzlocale", tzlocale);
    pairs.put("SuppressDefaultLocations", false);
    pairs.put("IncludeFuzzyLocations", true);
    pairs.put("CategoryTagFilterId", categoryID);
    pairs.put("serviceClientId", RESPONSIVE_SOURCE);
    pairs.put("Version", VERSION_RESPONSIVE);

     String url = buildUrl(HOST_RESPONSIVE, "location", "getlocationsautocomplete", pairs);
     CollectedData collectedData = new CollectedData(28);
     collectedData.setAuxData(categoryID);
     getAuthMethod(collectedData, url, true, false);
     if (collectedData.getAuxData() instanceof LocationsAutocomplete) {
         return collectedData;
     }
    return null;
  }

  /**
   * Common autocomplete query of the getLegacy location calls: the query only when non-empty,
   * querytype exapt and the category, 0 for cities and 2 for hotel destinations as the callers
   * below use it.
   */
  private LinkedHashMap<String, Object> legacyLocationPairs(int tzlocale, String query, int categoryID) {
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    if (!TextUtils.isEmpty(query)) {
      pairs.put("query", query);
    }
    pairs.put("querytype", "exapt");
    pairs.put("tzlocale", tzlocale);
    pairs.put("CategoryTagFilterId", categoryID);
    pairs.put("serviceClientId", RESPONSIVE_SOURCE);
    pairs.put("Version", VERSION_RESPONSIVE);
    return pairs;
  }

  /**
   * The edition's cities (the locations with a positive id), written to the City table in the
   * order the server gives them (that order is their gravity).
   */
  public CollectedData getCities(int tzlocale) throws ConnectionException, MaintenanceException {
    CollectedData collectedData = getLegacy("location", "getlocationsautocomplete", legacyLocationPairs(tzlocale, null, 0));
    JSONArray locations = legacyAnswer(collectedData).optJSONArray("loc");
    List<ContentValues> rows = new ArrayList<ContentValues>();
    for (int i = 0; locations != null && i < locations.length(); i++) {
      JSONObject location = locations.optJSONObject(i);
      // Entries that aren't objects, or whose id is 0 or less, are skipped.
      if (location == null || location.optInt("id") <= 0) {
        continue;
      }
      ContentValues row = new ContentValues();
      row.put(DB.City.ID, location.optInt("id"));
      row.put(DB.City.NAME, locationName(location));
      row.put(DB.City.ICON_URL, "");
      // Latitude from "lat", else "lt", else 0; longitude only from "lng", else 0.
      row.put(DB.City.LATITUDE, location.optDouble("lat", location.optDouble("lt", 0)));
      row.put(DB.City.LONGITUDE, location.optDouble("lng", 0));
      row.put(DB.City.PARENT_ID, 0);
      // Gravity is the count of rows already kept, so skipped entries leave no gaps: ids [0, 12,
      // 7] give 12 gravity 0 and 7 gravity 1.
      row.put(DB.City.GRAVITY, rows.size());
      row.put(DB.City.HAS_PUBLIC_DEALS, 1);
      row.put(DB.City.HAS_ACTIVE_DEALS, 1);
      row.put(DB.City.HAS_CHILDREN, 0);
      rows.add(row);
    }
    replaceTableRows(DB.City.CONTENT_URI, rows);
    return collectedData;
  }

  /**
   * The same cities for the newer city list (CityNew table), the first one the most popular.
   */
  public CollectedData getCitiesNew(int tzlocale) throws ConnectionException, MaintenanceException {
    CollectedData collectedData = getLegacy("location", "getlocationsautocomplete", legacyLocationPairs(tzlocale, null, 0));
    JSONArray locations = legacyAnswer(collectedData).optJSONArray("loc");
    List<ContentValues> rows = new ArrayList<ContentValues>();
    int count = locations == null ? 0 : locations.length();
    for (int i = 0; i < count; i++) {
      JSONObject location = locations.optJSONObject(i);
      if (location == null || location.optInt("id") <= 0) {
        continue;
      }
      ContentValues row = new ContentValues();
      row.put(DB.CityNew.ID, location.optInt("id"));
      row.put(DB.CityNew.NAME, locationName(location));
      row.put(DB.CityNew.LATITUDE, location.optDouble("lat", location.optDouble("lt", 0)));
      row.put(DB.CityNew.LONGITUDE, location.optDouble("lng", 0));
      // Popularity counts down from the array length by position, skipped entries included: with
      // three entries and the first skipped, the next two get 2 and 1.
      row.put(DB.CityNew.POPULARITY, count - i);
      rows.add(row);
    }
    replaceTableRows(DB.CityNew.CONTENT_URI, rows);
    return collectedData;
  }

  /**
   * Destinations (cities) matching the query; an empty query gives every one.
   */
  public CollectedData getSearchDestionation(int tzlocale, String query) throws ConnectionException, MaintenanceException {
    return getLegacy("location", "getlocationsautocomplete", legacyLocationPairs(tzlocale, query, 0));
  }

  /**
   * Airports matching the query (flight destinations).
   */
  public CollectedData getGeoDataServices(int tzlocale, String query) throws ConnectionException, MaintenanceException {
    // querytype apt asks for airports; through getLegacy the answer stays raw, while
    // getLocationsAirfare sends the same query to the parser.
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("query", query);
    pairs.put("querytype", "apt");
    pairs.put("tzlocale", tzlocale);
    pairs.put("serviceClientId", RESPONSIVE_SOURCE);
    pairs.put("Version", VERSION_RESPONSIVE);
    return getLegacy("location", "getlocations", pairs);
  }

  /**
   * Hotel destinations matching the query.
   */
  public CollectedData mlhDestinationSearch(User user, int tzlocale, String query) throws ConnectionException, MaintenanceException {
    // Category 2 query, answer kept raw.
    return getLegacy("location", "getlocationsautocomplete", legacyLocationPairs(tzlocale, query, 2));
  }

  /**
   * The edition's location nearest to the coordinates, as the aux data Bundle the hotel search
   * reads (MLHListFragment destinationId and destinationName). A null aux data when the edition
   * has no location.
   */
  public CollectedData mlhGetNearestLocation(int tzlocale, double latitude, double longitude) throws ConnectionException, MaintenanceException {
    // Fetches every location for category 2 and keeps the one with the smallest straight-line
    // distance; Location.distanceBetween gives metres. A location without coordinates counts as
    // (0, 0), and on a tie the first one wins.
    CollectedData collectedData = getLegacy("location", "getlocationsautocomplete", legacyLocationPairs(tzlocale, null, 2));
    JSONArray locations = legacyAnswer(collectedData).optJSONArray("loc");
    JSONObject nearest = null;
    float nearestDistance = Float.MAX_VALUE;
    for (int i = 0; locations != null && i < locations.length(); i++) {
      JSONObject location = locations.optJSONObject(i);
      if (location == null || location.optInt("id") <= 0) {
        continue;
      }
      float[] distance = new float[1];
      android.location.Location.distanceBetween(latitude, longitude,
          location.optDouble("lat", location.optDouble("lt", 0)), location.optDouble("lng", 0), distance);
      if (distance[0] < nearestDistance) {
        nearestDistance = distance[0];
        nearest = location;
      }
    }
    if (nearest != null) {
      Bundle bundle = new Bundle();
      bundle.putInt("com.dalnedor.android.ui.MLHListFragment.destinationId", nearest.optInt("id"));
      bundle.putString("com.dalnedor.android.ui.MLHListFragment.destinationName", locationName(nearest));
      collectedData.setAuxData(bundle);
    }
    return collectedData;
  }

  /**
   * Up to 8 shortcut buttons, with SOURCE sent as resourceApplication.
   */
  public CollectedData getQuickLinks(int tzlocale) throws ConnectionException, MaintenanceException {
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("tzlocale", tzlocale);
    pairs.put("resourceApplication", SOURCE);
    pairs.put("maxButtonCount", "8");
    pairs.put("serviceClientId", RESPONSIVE_SOURCE);
    pairs.put("Version", VERSION_RESPONSIVE);
    String url = buildUrl(HOST_RESPONSIVE, "navigation", "getshortcutbuttons", pairs);
    CollectedData collectedData = new CollectedData(44);
    getAuthMethod(collectedData, url, true, false);
    return collectedData;
  }

  /**
   * Perform GetLocations call on Responsive server
   */
  public CollectedData getLocationsAirfare(int tzlocale, String query) throws ConnectionException, MaintenanceException {
    // Airport search through the parser, unconditional GET.
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("query", query);
    pairs.put("querytype", "apt");
    pairs.put("tzlocale", tzlocale);
    pairs.put("serviceClientId", RESPONSIVE_SOURCE);
    pairs.put("Version", VERSION_RESPONSIVE);
    String url = buildUrl(HOST_RESPONSIVE, "location", "getlocations", pairs);
    CollectedData collectedData = new CollectedData(19);
    getAuthMethod(collectedData, url, true, false);
    return collectedData;
  }

  /**
   * Unconditional GET; returns the parsed tags or null.
   */
  public CategoryTagFilterAutocomplete getCategoryTagFilterAutocomplete(int tzlocale) throws ConnectionException, MaintenanceException {
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("tzlocale", tzlocale);
    pairs.put("serviceClientId", RESPONSIVE_SOURCE);
    pairs.put("Version", VERSION_RESPONSIVE);
    String url = buildUrl(HOST_RESPONSIVE, "navigation", "getcategorytagfilterautocomplete", pairs);
    CollectedData collectedData = new CollectedData(29);
    getAuthMethod(collectedData, url, true, false);
    if (collectedData.getAuxData() instanceof CategoryTagFilterAutocomplete) {
      return (CategoryTagFilterAutocomplete) collectedData.getAuxData();
    }
    return null;
  }

  /**
   * Perform getcategorytagfilterautocomplete call with a query on Responsive server
   */
  public CollectedData getCategoryTagFilterAutocompleteSearch(int tzlocale, String query) throws ConnectionException, MaintenanceException {
    // Same action with a query; the data is returned whatever it parsed to.
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("tzlocale", tzlocale);
    pairs.put("query", query);
    pairs.put("serviceClientId", RESPONSIVE_SOURCE);
    pairs.put("Version", VERSION_RESPONSIVE);
    String url = buildUrl(HOST_RESPONSIVE, "navigation", "getcategorytagfilterautocomplete", pairs);
    CollectedData collectedData = new CollectedData(30);
    getAuthMethod(collectedData, url, true, false);
    return collectedData;
  }

  /**
   * The edition's deal categories, written to the Category table in the server's order; a
   * category's class is its id (the codes SearchCategoryUtils draws icons for).
   */
  public CollectedData getCategories(int tzlocale) throws ConnectionException, MaintenanceException {
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("tzlocale", tzlocale);
    pairs.put("serviceClientId", RESPONSIVE_SOURCE);
    pairs.put("Version", VERSION_RESPONSIVE);
    CollectedData collectedData = getLegacy("navigation", "getcategorytagfilterautocomplete", pairs);
    JSONArray categories = legacyAnswer(collectedData).optJSONArray("ctfs");
    List<ContentValues> rows = new ArrayList<ContentValues>();
    for (int i = 0; categories != null && i < categories.length(); i++) {
      JSONObject category = categories.optJSONObject(i);
      if (category == null) {
        continue;
      }
      ContentValues row = new ContentValues();
      row.put(DB.Category.ID, category.optInt("id"));
      row.put(DB.Category.NAME, category.optString("nam", ""));
      // Order from "ord", else the position in the array.
      row.put(DB.Category.ORDER, category.optInt("ord", i));
      row.put(DB.Category.CATEGORY_CLASS, category.optInt("id"));
      row.put(DB.Category.PARENT_ID, 0);
      row.put(DB.Category.ICON_URL, category.optString("aii", ""));
      rows.add(row);
    }
    replaceTableRows(DB.Category.CONTENT_URI, rows);
    // the search screen's category bar reads the category tags that this answer also fills
    getCategoryTagFilterAutocomplete(tzlocale);
    // The table is already rewritten when the second request runs; an exception from it propagates
    // and the first answer isn't returned.
    return collectedData;
  }

  /**
   * Details with up to 50 entries per page; returned only when the parser produced
   * GetVoucherDealDetails, else null.
   */
  public CollectedData getVoucherDealDetails(int tzLocale, int voucherId) throws ConnectionException, MaintenanceException {
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("DealId", voucherId);
    pairs.put("TzLocale", tzLocale);
    pairs.put("serviceClientId", RESPONSIVE_SOURCE);
    pairs.put("Version", VERSION_RESPONSIVE);
    pairs.put("pageSize", 50);

    String url = buildUrl(HOST_RESPONSIVE, "deal", "getvoucherdealdetails", pairs);
    CollectedData collectedData = new CollectedData(35);
    getAuthMethod(collectedData, url, true, false);
    if (collectedData.getAuxData() instanceof GetVoucherDealDetails) {
      return collectedData;
    }
    return null;
  }

  /**
   * Returned only when the parser produced GetVoucherDealWithChildren, else null.
   */
  public CollectedData getVoucherDealWithChildren(int tzLocale, int voucherId) throws ConnectionException, MaintenanceException {
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("DealId", voucherId);
    pairs.put("TzLocale", tzLocale);
    pairs.put("serviceClientId", RESPONSIVE_SOURCE);
    pairs.put("Version", VERSION_RESPONSIVE);
    String url = buildUrl(HOST_RESPONSIVE, "deal", "getvoucherdealwithchildren", pairs);
    CollectedData collectedData = new CollectedData(36);
    getAuthMethod(collectedData, url, true, false);
    if (collectedData.getAuxData() instanceof GetVoucherDealWithChildren) {
      return collectedData;
    }
    return null;
  }

  public CollectedData getTravelDealDetails(int tzLocale, int dealId) throws ConnectionException, MaintenanceException {
/*
    GET /{versionId}/deal/GetDealDetails?adId={adId}&tzlocale={tzlocale}
*/
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    // The deal id is sent as adId; null unless GetTravelDealDetails was parsed.
    pairs.put("adId", dealId);
    pairs.put("tzlocale", tzLocale);
    pairs.put("serviceClientId", RESPONSIVE_SOURCE);
    pairs.put("Version", VERSION_RESPONSIVE);

    String url = buildUrl(HOST_RESPONSIVE, "deal", "getdealdetails", pairs);
    CollectedData collectedData = new CollectedData(37);
    getAuthMethod(collectedData, url, true, false);
    if (collectedData.getAuxData() instanceof GetTravelDealDetails) {
      return collectedData;
    }
    return null;
  }

  /**
   * A local deal is a voucher deal: its details as getVoucherDealDetails fetches and stores them.
   */
  public CollectedData getLocalDealInfo(int tzLocale, int dealId) throws ConnectionException, MaintenanceException {
    return getVoucherDealDetails(tzLocale, dealId);
  }

  /**
   * A local deal's options: the voucher deal with its children.
   */
  public CollectedData getDealChildren(int tzLocale, int dealId) throws ConnectionException, MaintenanceException {
    return getVoucherDealWithChildren(tzLocale, dealId);
  }

  /**
   * A page of a local deal's customer reviews (from the voucher deal details); the answer stays in
   * the returned data.
   */
  public CollectedData getLocalDealCustomerFeedback(int tzLocale, int dealId, int startIndex, int pageSize) throws ConnectionException, MaintenanceException {
    // Same action as getVoucherDealDetails, but raw through getLegacy and with the caller's
    // startIndex and pageSize for paging.
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("DealId", dealId);
    pairs.put("TzLocale", tzLocale);
    pairs.put("serviceClientId", RESPONSIVE_SOURCE);
    pairs.put("Version", VERSION_RESPONSIVE);
    pairs.put("startIndex", startIndex);
    pairs.put("pageSize", pageSize);
    return getLegacy("deal", "getvoucherdealdetails", pairs);
  }

  /**
   * A travel deal's details in the stored edition, as getTravelDealDetails fetches and stores them.
   */
  public CollectedData getTravelDealInfo(int dealId) throws ConnectionException, MaintenanceException {
    return getTravelDealDetails(storedCountry(), dealId);
  }

  /**
   * Call to get hotel details
   */
  public CollectedData getHotelDetails(int tzLocale, int hotelId, int dealAdId, int numbersOfNights, int guests, boolean isClubOffer, String checkInDate) throws ConnectionException, MaintenanceException {
    // Club offers send marketType 2 and searchMarketType 3, others 1 and 1; guests 0 is sent as 2.
    // The customer id is the stored userID, aux data starts as hotelId, and only a parsed
    // GetHotelDetails is returned.
    int userId = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("userID", 0);
    int marketType;
    int searchMarketType;
    if (isClubOffer) {
      marketType = 2;
      searchMarketType = 3;
    } else {
      marketType = 1;
      searchMarketType = 1;
    }
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("hotelId", hotelId);
    pairs.put("tzlocale", tzLocale);
    pairs.put("hotelAdId", dealAdId);
    pairs.put("checkinDate", checkInDate);
    pairs.put("stayLength", numbersOfNights);
    pairs.put("guests", (guests == 0) ? 2 : guests );
    pairs.put("marketType", marketType);
    pairs.put("searchMarketType", searchMarketType);
    pairs.put("tzCustomerID", userId);
    pairs.put("serviceClientId", RESPONSIVE_SOURCE);
    pairs.put("Version", VERSION_RESPONSIVE);

    String url = buildUrl(HOST_RESPONSIVE, "deal", "hotel/GetHotel", pairs);
    SLog.d("HotelDetails", "AsyncHotelDetails request url : " + url);
    CollectedData collectedData = new CollectedData(31);
    collectedData.setAuxData(hotelId);
    getAuthMethod(collectedData, url, true, false);
    if (collectedData.getAuxData() instanceof GetHotelDetails) {
      return collectedData;
    }
    return null;
  }

  public CollectedData getPriceModification (int tzLocale, int hotelId) throws ConnectionException, MaintenanceException {
    final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("HotelId", hotelId);
    pairs.put("TzLocale", tzLocale);
    // SearchType is fixed at 2; aux data is preset to hotelId and the data is returned only as
    // PriceModification.
    pairs.put("SearchType", 2);
    pairs.put("serviceClientId", RESPONSIVE_SOURCE);
    pairs.put("Version", VERSION_RESPONSIVE);
    String url = buildUrl(HOST_RESPONSIVE, "deal", "hotel/getpricemodification", pairs);
    CollectedData collectedData = new CollectedData(50);
    collectedData.setAuxData(hotelId);
    getAuthMethod(collectedData, url, true, false);
    if (collectedData.getAuxData() instanceof PriceModification) {
      return collectedData;
    }
    return null;
  }

  /**
   * A hotel's availability for a stay (older hotel screen): the hotel with its rooms and rates
   * for the check-in date ("dd-MM-yyyy"; the literal "null" asks for the hotel without dates).
   * The answer stays in the returned data; an error's message is its user-friendly message.
   */
  public CollectedData mlhHotelAvailabilitySearch(User user, int tzLocale, int hotelId, String checkInDate, int stayLength,
      int adults, int children, int marketType, int dealId) throws ConnectionException, MaintenanceException {
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("hotelId", hotelId);
    pairs.put("tzlocale", tzLocale);
    pairs.put("hotelAdId", dealId);
    if (!TextUtils.isEmpty(checkInDate) && !"null".equals(checkInDate)) {
      pairs.put("checkinDate", checkInDate);
    }
    pairs.put("stayLength", stayLength);
    // A total of zero guests is sent as 2: 0 adults and 0 children send 2, while 3 adults and 1
    // child send 4.
    pairs.put("guests", (adults + children == 0) ? 2 : adults + children);
    pairs.put("marketType", marketType);
    // Market type 2 searches with 3 and anything else with 1, the same pairing getHotelDetails
    // uses for club offers.
    pairs.put("searchMarketType", marketType == 2 ? 3 : 1);
    pairs.put("tzCustomerID", PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("userID", 0));
    pairs.put("serviceClientId", RESPONSIVE_SOURCE);
    pairs.put("Version", VERSION_RESPONSIVE);
    return getLegacy("deal", "hotel/GetHotel", pairs);
  }

  /**
   * Perform SetFavoriteStatus method
   */
  public CollectedData setFavoriteStatus(int tzlocale, int dealID, boolean status, String token, int categoryID) throws ConnectionException, MaintenanceException {
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("dealId", dealID);
    pairs.put("tzlocale", tzlocale);
    // status goes as "true" or "false"; only a parsed SetFavoriteStatus is returned.
    pairs.put("status", String.valueOf(status));
    pairs.put("token", token);
    pairs.put("platform", String.valueOf((categoryID == 2) ? 3 : categoryID));  // deal type 2 is sent as platform 3
    pairs.put("serviceClientId", RESPONSIVE_SOURCE);
    pairs.put("Version", VERSION_RESPONSIVE);
    String url = buildUrl(HOST_RESPONSIVE, "favorite", "setfavoritestatus", pairs);
    CollectedData collectedData = new CollectedData(38);
    getAuthMethod(collectedData, url, true, false);
    if (collectedData.getAuxData() instanceof SetFavoriteStatus) {
      return collectedData;
    }
    return null;
  }

  /**
   * Perform GetFavoriteStatus method call on responsive server
   */
  public CollectedData getFavoriteStatus(int tzlocale, int dealID, int memberID, boolean status, String token, int categoryID) throws ConnectionException, MaintenanceException {
    // Its answer is checked against SetFavoriteStatus as well; memberID is sent as text.
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("dealId", dealID);
    pairs.put("tzlocale", tzlocale);
    pairs.put("memberId", String.valueOf(memberID));
    pairs.put("status", String.valueOf(status));
    pairs.put("token", token);
    pairs.put("platform", String.valueOf((categoryID == 2) ? 3 : categoryID));  // deal type 2 is sent as platform 3
    pairs.put("serviceClientId", RESPONSIVE_SOURCE);
    pairs.put("Version", VERSION_RESPONSIVE);
    String url = buildUrl(HOST_RESPONSIVE, "favorite", "getfavoritestatus", pairs);
    CollectedData collectedData = new CollectedData(39);
    getAuthMethod(collectedData, url, true, false);
    if (collectedData.getAuxData() instanceof SetFavoriteStatus) {
      return collectedData;
    }
    return null;
  }

  /**
   * Perform GetFavorites method call on responsive server
   */
  public CollectedData getFavorites(int tzlocale, String token) throws ConnectionException, MaintenanceException {

    // Unconditional GET with the token; null unless GetFavorites was parsed.
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("tzlocale", tzlocale);
    pairs.put("token", token);
    pairs.put("serviceClientId", RESPONSIVE_SOURCE);
    pairs.put("Version", VERSION_RESPONSIVE);
    String url = buildUrl(HOST_RESPONSIVE, "favorite", "getfavorites", pairs);
    CollectedData collectedData = new CollectedData(40);
    getAuthMethod(collectedData, url, true, false);
    if (collectedData.getAuxData() instanceof GetFavorites) {
      return collectedData;
    }
    return null;
  }

  /**
   * The signed-in member's favorites, fetched and stored as getFavorites does. Null, without a
   * request, for a user who isn't signed in.
   */
  public CollectedData getFavoriteDealsActive(User user) throws ConnectionException, MaintenanceException {
    if (user == null || !user.isAuthUser()) {
      return null;
    }
    return getFavorites(storedCountry(), user.getTokenResponsive());
  }

  public CollectedData postRoomAvailability(int tzlocale, String quoteId, String market, String memberIdEncrypted) throws ConnectionException,
      MaintenanceException {

    // TrackingData is the user-info JSON serialized into a single form field. aux data is preset
    // to the quote id, and MemberIdEncrypted is sent only when non-empty.
    List<NameValuePair> pairs = new ArrayList<NameValuePair>();
    pairs.add(new BasicNameValuePair("MarketType", market));
    JSONObject trackingData = null;

    trackingData = new JSONObject();
    trackingData = TrackingUtils.setUserInfo(trackingData);

    pairs.add(new BasicNameValuePair("TrackingData", trackingData.toString()));
    pairs.add(new BasicNameValuePair("QuoteId", quoteId));
    pairs.add(new BasicNameValuePair("tzLocale", String.valueOf(tzlocale)));
    pairs.add(new BasicNameValuePair("ServiceClientId", RESPONSIVE_SOURCE));
    pairs.add(new BasicNameValuePair("Version", VERSION_RESPONSIVE));


    if (!TextUtils.isEmpty(memberIdEncrypted)) {
        SLog.d("MemberIdEncrypted", "SENT MemberIdEncrypted " + memberIdEncrypted );
        pairs.add(new BasicNameValuePair("MemberIdEncrypted", memberIdEncrypted));
    } else {
        SLog.d("MemberIdEncrypted", " no MemberIdEncrypted " );
    }

    String url = buildUrl(HOST_RESPONSIVE, "purchase", "roomavailability", null);
    CollectedData collectedData = new CollectedData(32);
    collectedData.setAuxData(quoteId);
    postAuthMethod(collectedData, url, pairs, false);

    return collectedData;
  }

  /**
   * A quote's room availability (older room screen), as postRoomAvailability checks it.
   */
  public CollectedData mlhRoomAvailabilitySearch(User user, int tzLocale, String quoteId, String marketType) throws ConnectionException, MaintenanceException {
    return postRoomAvailability(tzLocale, quoteId, marketType, user == null ? null : user.getMemberIdEncrypted());
  }

  public void postCustomerSavedPaymentMethods(User user, int countryID, boolean isHotel) throws ConnectionException,
      MaintenanceException {
    // Application type 2 for hotels and 1 otherwise; aux data is preset to the country id. The
    // method returns nothing, so the parse is its only effect.
    List<NameValuePair> pairs = new ArrayList<NameValuePair>();
    int apptype = isHotel ? 2 : 1;
    pairs.add(new BasicNameValuePair("PaymentProviderApplicationType", String.valueOf(apptype)));
    pairs.add(new BasicNameValuePair("Token", user.getTokenResponsive()));
    pairs.add(new BasicNameValuePair("tzLocale", String.valueOf(countryID)));
    pairs.add(new BasicNameValuePair("ServiceClientId", RESPONSIVE_SOURCE));
    pairs.add(new BasicNameValuePair("Version", VERSION_RESPONSIVE));
    String url = buildUrl(HOST_RESPONSIVE, "purchase", "getcustomersavedpaymentmethods", null);
    CollectedData collectedData = new CollectedData(34);
    collectedData.setAuxData(countryID);
    postAuthMethod(collectedData, url, pairs, false);
  }

  /**
   * Starts a new thread per click. recordClick catches its own exceptions, so the try here only
   * covers creating and starting the thread.
   */
  public void trackRecordClickWithThread(final int tzLocale, final int dealID, final boolean isClick, final int categoryID) {
    try {
      Thread th = new Thread() {
        @Override
        public void run() {
          recordClick(tzLocale, dealID, isClick, categoryID);
        }
      };
      th.start();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * JSON click record: AdId, the device IP, the primary or secondary flag (1 and 0, or 0 and 1),
   * MemberId only for a stored member, the platform and TRACKING_VERSION. Every exception,
   * ConnectionException included, is printed and not rethrown, so callers get no failure signal.
   */
  public void recordClick(int tzlocale, int dealID, boolean isClick, int categoryID) {
    int userID = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("userID", 0);
    try {

      JSONObject jsonToSend = new JSONObject();
      jsonToSend.put("AdId", dealID);
      jsonToSend.put("IpAddress", AndroidDevicesUtils.getIPAddress(true));
      if (isClick) {
        jsonToSend.put("IsPrimaryClick", 1);
        jsonToSend.put("IsSecondaryClick", 0);
      } else {
        jsonToSend.put("IsPrimaryClick", 0);
        jsonToSend.put("IsSecondaryClick", 1);
      }
      if (userID > 0) {
        jsonToSend.put("MemberId", userID);
      }
      jsonToSend.put("Platform", categoryID);
      jsonToSend.put("ServiceClientId", RESPONSIVE_SOURCE);
      jsonToSend.put("TzLocale", tzlocale);
      jsonToSend.put("Version", TRACKING_VERSION);

      String url = buildUrl(HOST_RESPONSIVE, "track", "recordclick", null);
      CollectedData collectedData = new CollectedData(48);
      postJsonAuthMethod(collectedData, url, jsonToSend.toString(), false);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * A tap on a travel deal of the older lists (platform 0): a primary click when isClick, a
   * secondary one otherwise, recorded as recordClick does (its failures are only logged).
   */
  public void logNotDirectLink(int dealId, boolean isClick, Context context) throws ConnectionException {
    recordClick(PreferenceManager.getDefaultSharedPreferences(context).getInt("country", 0), dealId, isClick, 0);
  }

  /**
   * Runs logNotDirectLink on a new thread; exceptions are printed.
   */
  public void logNotDirectLinkWithThread(final int dealId, final boolean isClick, final Context context) {
    new Thread() {
      @Override
      public void run() {
        try {
          logNotDirectLink(dealId, isClick, context);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }.start();
  }

  /**
   * The same for a local deal (platform 1).
   */
  public void logNotDirectLocalDeal(int dealId, boolean isClick, Context context) throws ConnectionException {
    recordClick(PreferenceManager.getDefaultSharedPreferences(context).getInt("country", 0), dealId, isClick, 1);
  }

  /**
   * Runs logNotDirectLocalDeal on a new thread; exceptions are printed.
   */
  public void logNotDirectLocalDealWithThread(final int dealId, final boolean isClick, final Context context) {
    new Thread() {
      @Override
      public void run() {
        try {
          logNotDirectLocalDeal(dealId, isClick, context);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }.start();
  }

  /**
   * "Go to site" on a travel deal: its secondary click.
   */
  public void logGoToSite(int dealId) throws ConnectionException {
    recordClick(storedCountry(), dealId, false, 0);
  }

  /**
   * A tap on a headline: a content click whose url is the headline's tracking text.
   */
  public void logHeadlineTracking(String headlineTracking) throws ConnectionException {
    // Content type 0; maintenance and JSON errors are printed, while a ConnectionException from
    // recordCollectionClick propagates.
    try {
      recordCollectionClick(0, headlineTracking);
    } catch (MaintenanceException e) {
      e.printStackTrace();
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Impressions of the shown travel deals: ids separated by commas (empty or non-numeric parts are
   * skipped), recorded as trackRecordImpressions does.
   */
  public void logDealsList(String dealIds) throws ConnectionException {
    // Example: "12, ,x,30" records 12 and 30, because " " trims to "" and "x" both throw
    // NumberFormatException and are skipped. Each impression uses type 0 and the stored edition,
    // and nothing is sent when no id survives or dealIds is null.
    List<ImpressionTracking> impressions = new ArrayList<ImpressionTracking>();
    if (dealIds != null) {
      for (String id : dealIds.split(",")) {
        try {
          impressions.add(new ImpressionTracking(0, Integer.valueOf(id.trim())));
        } catch (NumberFormatException e) {
          // not a deal id
        }
      }
    }
    if (!impressions.isEmpty()) {
      trackRecordImpressions(storedCountry(), impressions);
    }
  }

  /**
   * One thread per call; exceptions are printed.
   */
  public void logDealsListWithThread(final String dealIds) {
    new Thread() {
      @Override
      public void run() {
        try {
          logDealsList(dealIds);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }.start();
  }

  /**
   * A hotel event of the older hotel screens (1 view, 2 tap...): a hotel click whose hotels are
   * hotelData (a JSON array from TrackingUtils.createHotelDataForTracking; none when null).
   */
  public void mlhTrackHotelEvent(User user, int eventType, int tzlocale, String hotelData) throws ConnectionException, MaintenanceException {
    // SearchGuid and SessionId come from the preferences the searches and trackHotelClick fill, ""
    // when unset. ClickType is sent as text and Platform is fixed at 3; a hotelData that isn't a
    // JSON array throws JSONException, which is printed, and nothing is sent.
    final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
    try {
      JSONObject jsonToSend = new JSONObject();
      jsonToSend.put("ClickType", String.valueOf(eventType));
      jsonToSend.put("HotelsForTracking", TextUtils.isEmpty(hotelData) ? new JSONArray() : new JSONArray(hotelData));
      jsonToSend.put("IpAddress", AndroidDevicesUtils.getIPAddress(true));
      jsonToSend.put("MemberId", preferences.getInt("userID", 0));
      jsonToSend.put("Platform", 3);
      jsonToSend.put("SearchGuid", preferences.getString("com.dalnedor.android.UUID", ""));
      jsonToSend.put("SessionId", preferences.getString("com.dalnedor.android.SessionID", ""));
      jsonToSend.put("ServiceClientId", RESPONSIVE_SOURCE);
      jsonToSend.put("Source", SOURCE);
      jsonToSend.put("TzLocale", tzlocale);
      jsonToSend.put("UniqueUserGuid", AndroidDevicesUtils.uniquerUserId(MyApp.getContext()));
      jsonToSend.put("UserType", "4");
      jsonToSend.put("Version", TRACKING_VERSION);
      String url = buildUrl(HOST_RESPONSIVE, "track", "click", null);
      CollectedData collectedData = new CollectedData(48);
      postJsonAuthMethod(collectedData, url, jsonToSend.toString(), false);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Edition and member id come from preferences, not arguments. The url argument is put into the
   * JSON before the variable is reused for the endpoint, so those two steps must keep their order;
   * JSONException is declared rather than caught.
   */
  public void recordCollectionClick(int contentType, String url) throws ConnectionException, MaintenanceException, JSONException {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
    int userID = preferences.getInt("userID", 0);
    int tzlocale = preferences.getInt("country", 0);

    JSONObject jsonToSend = new JSONObject();
    jsonToSend.put("ContentType", contentType);
    jsonToSend.put("Url", url);
    if (userID > 0) {
      jsonToSend.put("MemberId", userID);
    }
    jsonToSend.put("TzLocale", tzlocale);
    jsonToSend.put("UserAgent", "");
    jsonToSend.put("ServiceClientId", RESPONSIVE_SOURCE);
    jsonToSend.put("Version", TRACKING_VERSION);
    jsonToSend.put("IpAddress", AndroidDevicesUtils.getIPAddress(true));

    url = buildUrl(HOST_RESPONSIVE, "track", "recordcontentclick", null);
    CollectedData collectedData = new CollectedData(48);
    postJsonAuthMethod(collectedData, url, jsonToSend.toString(), false);
  }

  /**
   * @param hotelTrackingInfo - tracking information of the hotel
   * @param isClick - true for a primary click, otherwise secondary
   * @param categoryID - platform of the deal
   */
  public void trackHotelClick(int tzlocale, int dealID, String hotelTrackingInfo, boolean isClick, int categoryID) throws ConnectionException {
    // The first call in the process, sharing the flag with trackLocationSearch, copies the search
    // UUID into SessionID. The flag is cleared before the check, so an empty UUID makes this call
    // return without sending, and later calls go on with whatever SessionID is stored.
    final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
    int userID = preferences.getInt("userID", 0);
    SharedPreferences.Editor editor = preferences.edit();
    if(isFirstHotelTracking) {
      isFirstHotelTracking = false;
      final String uuid = preferences.getString("com.dalnedor.android.UUID", "");
      if(TextUtils.isEmpty(uuid)) {
        return;
      }
      editor.putString("com.dalnedor.android.SessionID", uuid);
      editor.apply();
    }
    String searchGUID = preferences.getString("com.dalnedor.android.UUID", "");
    String sessionID = preferences.getString("com.dalnedor.android.SessionID", "");
    try {
      // hotelTrackingInfo must be one JSON object; a parse failure, like any other exception, is
      // printed and nothing is sent.
      JSONObject hotelsForTracking = new JSONObject(hotelTrackingInfo);

      JSONObject jsonToSend = new JSONObject();
      jsonToSend.put("AdId", dealID);
      // ClickType "1" for a primary click and "2" otherwise.
      jsonToSend.put("ClickType", isClick ? "1" : "2");
      jsonToSend.put("HotelsForTracking", hotelsForTracking);
      jsonToSend.put("IpAddress", AndroidDevicesUtils.getIPAddress(true));
      jsonToSend.put("MemberId", userID);
      jsonToSend.put("Platform", categoryID);
      jsonToSend.put("SearchGuid", searchGUID);
      jsonToSend.put("SessionId", sessionID);
      jsonToSend.put("ServiceClientId", RESPONSIVE_SOURCE);
      jsonToSend.put("Source", SOURCE);
      jsonToSend.put("TzLocale", tzlocale);
      jsonToSend.put("UniqueUserGuid", AndroidDevicesUtils.uniquerUserId(MyApp.getContext()));
      jsonToSend.put("UserType", "4");
      jsonToSend.put("Version", TRACKING_VERSION);
      String url = buildUrl(HOST_RESPONSIVE, "track", "click", null);
      CollectedData collectedData = new CollectedData(48);
      postJsonAuthMethod(collectedData, url, jsonToSend.toString(), false);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Gson serializes the list and the text is reparsed into a JSONArray so it can be nested under
   * Items; every exception is printed.
   */
  public void trackRecordImpressions(int tzlocale, List<ImpressionTracking> trackingInfos) throws ConnectionException {
    try {
      Gson gson = new GsonBuilder().create();
      String impressionTracking = gson.toJson(trackingInfos, new TypeToken<ArrayList<ImpressionTracking>>() { }.getType());
      JSONArray ar = new JSONArray(impressionTracking);
      JSONObject jsonToSend = new JSONObject();
      jsonToSend.put("Items", ar);
      jsonToSend.put("TzLocale", tzlocale);
      jsonToSend.put("ServiceClientId", RESPONSIVE_SOURCE);
      jsonToSend.put("Version", TRACKING_VERSION);
      String url = buildUrl(HOST_RESPONSIVE, "track", "recordimpressions", null);
      CollectedData collectedData = new CollectedData(48);
      postJsonAuthMethod(collectedData, url, jsonToSend.toString(), false);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Assembles a hotel-search tracking object: the hotel id from mark, its tracking JSON, the
   * check-in date converted by TimeUtils.getTimeInCorrectFormat, stay and guests, plus the stored
   * search UUID and session id.
   */
  public void trackHotelSearch(int tzlocale, int mark, String json, int guests, String dateStr, int stayLength, int categoryID) throws ConnectionException {
    final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
    String uuid;
    int userID = preferences.getInt("userID", 0);
    uuid = preferences.getString("com.dalnedor.android.UUID", "");
    String sesstionID = preferences.getString("com.dalnedor.android.SessionID", "");
    String dateStrUTC = TimeUtils.getTimeInCorrectFormat(dateStr);
    try {
      JSONObject hotelTrackingInfo = new JSONObject(json);
      JSONObject jsonToSend = new JSONObject();
      jsonToSend.put("CheckIn", dateStrUTC);
      jsonToSend.put("Guests", guests);
      jsonToSend.put("HotelId", mark);
      jsonToSend.put("HotelTrackingInfo", hotelTrackingInfo);
      jsonToSend.put("IpAddress", AndroidDevicesUtils.getIPAddress(true));
      jsonToSend.put("MemberId", userID);
      jsonToSend.put("Platform", categoryID);
      jsonToSend.put("SearchGuid", uuid);
      jsonToSend.put("SearchSessionId", sesstionID);
      jsonToSend.put("StayLength", stayLength);
      jsonToSend.put("ServiceClientId", RESPONSIVE_SOURCE);
      jsonToSend.put("Source", SOURCE);
      jsonToSend.put("TzLocale", tzlocale);
      jsonToSend.put("TrackHotelEvent", "true");
      jsonToSend.put("UniqueUserGuid", AndroidDevicesUtils.uniquerUserId(MyApp.getContext()));
      jsonToSend.put("UserType", "4");
      jsonToSend.put("Version", TRACKING_VERSION);

      String url = buildUrl(HOST_RESPONSIVE, "track", "hotelsearch", null);
      String jsonToSendStr = jsonToSend.toString();
      CollectedData collectedData = new CollectedData(48);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Same first-call session rule as trackHotelClick, sharing its flag. jsonhotels must be a JSON
   * array of the result hotels and SortType is fixed at "3"; JSON and maintenance errors are
   * printed, while a ConnectionException propagates.
   */
  public void trackLocationSearch(int tzlocale, String jsonhotels, int guests, String dateStr, int stayLength, int categoryID, int destID) throws ConnectionException {
    final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
    int userID = preferences.getInt("userID", 0);
    SharedPreferences.Editor editor = preferences.edit();
    String dateStrUTC = TimeUtils.getTimeInCorrectFormat(dateStr);
    if(isFirstHotelTracking) {
      isFirstHotelTracking = false;
      final String uuid = preferences.getString("com.dalnedor.android.UUID", "");
      if(TextUtils.isEmpty(uuid)) {
         return;
      }
      editor.putString("com.dalnedor.android.SessionID", uuid);
      editor.apply();
    }
    String searchGUID = preferences.getString("com.dalnedor.android.UUID", "");
    String sesstionID = preferences.getString("com.dalnedor.android.SessionID", "");
    
    try {
      JSONArray ar = new JSONArray(jsonhotels);      
      JSONObject jsonToSend = new JSONObject();
      jsonToSend.put("CheckIn", dateStrUTC);
      jsonToSend.put("Guests", guests);
      jsonToSend.put("LocationId", destID);
      jsonToSend.put("MemberId", userID);
      jsonToSend.put("ResultHotels", ar);
      jsonToSend.put("IpAddress", AndroidDevicesUtils.getIPAddress(true));
      jsonToSend.put("SearchGuid", searchGUID);
      jsonToSend.put("SearchSessionId", sesstionID);
      jsonToSend.put("Platform", categoryID);
      jsonToSend.put("ServiceClientId", RESPONSIVE_SOURCE);
      jsonToSend.put("SortType", "3");
      jsonToSend.put("Source", SOURCE);
      jsonToSend.put("StayLength", stayLength);
      jsonToSend.put("TzLocale", tzlocale);
      jsonToSend.put("TrackHotelEvent", "true");
      jsonToSend.put("UniqueUserGuid", AndroidDevicesUtils.uniquerUserId(MyApp.getContext()));
      jsonToSend.put("UserType", "4");
      jsonToSend.put("Version", TRACKING_VERSION);
            
      String jsonToSendStr = jsonToSend.toString();
      
      String url = buildUrl(HOST_RESPONSIVE, "track", "locationsearch", null);
      CollectedData collectedData = new CollectedData(48);
      postJsonAuthMethod(collectedData, url, jsonToSendStr, false);

    } catch (JSONException e) {
      e.printStackTrace();
    } catch (MaintenanceException e) {
      e.printStackTrace();
    }
    
  }

  /**
   * Coordinates go as doubles, and the stored member id is 0 for guests; null unless
   * GetHomeScreenItems was parsed.
   */
  public CollectedData getHomeScreenItems(int tzlocale, double latitude, double longitude) throws ConnectionException, MaintenanceException {
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
    int userID = prefs.getInt("userID", 0);
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("tzLocale", tzlocale);
    pairs.put("memberId", userID);
    pairs.put("latitude", latitude);
    pairs.put("longitude", longitude);
    pairs.put("serviceClientId", RESPONSIVE_SOURCE);
    pairs.put("Version", VERSION_RESPONSIVE);
    String url = buildUrl(HOST_RESPONSIVE, "app", "gethomescreenitems", pairs);

    CollectedData collectedData = new CollectedData(41);
    getAuthMethod(collectedData, url, true, false);
    if (collectedData.getAuxData() instanceof GetHomeScreenItems) {
      return collectedData;
    }
    return null;
  }

  /**
   * Same gethomepagedeals action as getTravelDealsHomepage, without coordinates, parsed by
   * StreamParser instead of written to a table.
   */
  public CollectedData getHomeScreenCarouselItems(int tzlocale) throws ConnectionException, MaintenanceException {
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("tzLocale", tzlocale);
    pairs.put("serviceClientId", RESPONSIVE_SOURCE);
    pairs.put("Version", VERSION_RESPONSIVE);
    String url = buildUrl(HOST_RESPONSIVE, "deal", "gethomepagedeals", pairs);

    CollectedData collectedData = new CollectedData(42);
    getAuthMethod(collectedData, url, true, false);

    if (collectedData.getAuxData() instanceof HomeScreenCarouselItems) {
      return collectedData;
    }
    return null;
  }

  /**
   * Today's travel deals of the home page around the coordinates, written to the TravelDealHome
   * table (type 0) that the older home carousel reads.
   */
  public CollectedData getTravelDealsHomepage(int tzlocale, double latitude, double longitude, int radius) throws ConnectionException, MaintenanceException {
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("tzLocale", tzlocale);
    pairs.put("latitude", String.valueOf(latitude));
    pairs.put("longitude", String.valueOf(longitude));
    pairs.put("radius", radius);
    pairs.put("serviceClientId", RESPONSIVE_SOURCE);
    pairs.put("Version", VERSION_RESPONSIVE);
    CollectedData collectedData = getLegacy("deal", "gethomepagedeals", pairs);
    JSONArray deals = legacyAnswer(collectedData).optJSONArray("dls");
    List<ContentValues> rows = new ArrayList<ContentValues>();
    for (int i = 0; deals != null && i < deals.length(); i++) {
      JSONObject deal = deals.optJSONObject(i);
      if (deal == null) {
        continue;
      }
      // Platform 1 is a local (voucher) deal, opened by its own id.
      boolean isLocalDeal = deal.optInt("plt", deal.optInt("pl")) == 1;
      ContentValues row = new ContentValues();
      row.put(DB.TravelDealHome.ID, deal.optInt("id"));
      row.put(DB.TravelDealHome.TYPE, 0);
      row.put(DB.TravelDealHome.HEADLINE, deal.optString("hdl", ""));
      // HEADLINE_TRACKING and URL both take the deal's "url".
      row.put(DB.TravelDealHome.HEADLINE_TRACKING, deal.optString("url", ""));
      row.put(DB.TravelDealHome.URL, deal.optString("url", ""));
      row.put(DB.TravelDealHome.IMAGE_URL, deal.optString("img", ""));
      row.put(DB.TravelDealHome.CATEGORY_ID, deal.optInt("dc"));
      row.put(DB.TravelDealHome.CATEGORY_NAME, "");
      // LD_DEAL_ID holds the deal id only for platform 1 deals and 0 for the others.
      row.put(DB.TravelDealHome.LD_DEAL_ID, isLocalDeal ? deal.optInt("id") : 0);
      // xdl true is stored as 1, anything else as 0.
      row.put(DB.TravelDealHome.IS_DIRECT_LINK, deal.optBoolean("xdl") ? 1 : 0);
      row.put(DB.TravelDealHome.HOTEL_ID, deal.optInt("pid"));
      row.put(DB.TravelDealHome.PROVIDER, deal.optString("src", ""));
      rows.add(row);
    }
    replaceTableRows(DB.TravelDealHome.CONTENT_URI, rows);
    return collectedData;
  }

  /**
   * Two resource requests run first and store the hide-confidential and blurring flags; an
   * exception from either stops the call before the top 20 is requested.
   */
  public CollectedData getTop20(int tzlocale) throws ConnectionException, MaintenanceException {
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
    int userID = prefs.getInt("userID", 0);
    isHideConfidentialOrClubOffersOnTop20ListEnabled(tzlocale);
    IsTop20PageBlurringEnabled(tzlocale);
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("tzLocale", tzlocale);
    pairs.put("memberId", userID);
    pairs.put("serviceClientId", RESPONSIVE_SOURCE);
    pairs.put("Version", VERSION_RESPONSIVE);
    String url = buildUrl(HOST_RESPONSIVE, "deal", "gettop20deals", pairs);
    CollectedData collectedData = new CollectedData(43);
    getAuthMethod(collectedData, url, true, false);
    if (collectedData.getAuxData() instanceof Top20Items) {
      return collectedData;
    }
    return null;
  }

  /**
   * Pages are 1-based with 12 stories each: page 1 skips 0 and page 3 skips 24. Stories pinned to
   * the blog homepage come first and types 0 and 1 are requested; JSON and maintenance errors give
   * null, while a ConnectionException propagates.
   */
  public CollectedData getStories(int tzlocale, int paging) throws ConnectionException, MaintenanceException {
    JSONObject jsonToSend = new JSONObject();
    int pageSize = 12;
    int skipItems = (paging-1) * pageSize;
    try {
      jsonToSend.put("Source", SOURCE);
      jsonToSend.put("Version", VERSION_RESPONSIVE);
      jsonToSend.put("ServiceClientId", RESPONSIVE_SOURCE);
      jsonToSend.put("TzLocale", tzlocale);
      jsonToSend.put("NumResults", pageSize);
      jsonToSend.put("SkipResults", skipItems);
      jsonToSend.put("OrderByIsPinnedToBlogHomepage", true);
      jsonToSend.put("StoryTypes", new JSONArray("[0,1]"));
      String url = buildUrl(HOST_RESPONSIVE, "story", "getstories", null);
      CollectedData collectedData = new CollectedData(68);
      postJsonAuthMethod(collectedData, url, jsonToSend.toString(), false);
      return collectedData;
    } catch (JSONException e) {
      e.printStackTrace();
    } catch (MaintenanceException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Null unless GetCollection was parsed.
   */
  public CollectedData getCollection(int id, int type, int locale) throws ConnectionException, MaintenanceException {
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("collectionId", id);
    pairs.put("type", type);//homepage or sport
    pairs.put("tzLocale", locale);
    pairs.put("serviceClientId", RESPONSIVE_SOURCE);
    pairs.put("Version", VERSION_RESPONSIVE);
    String url = buildUrl(HOST_RESPONSIVE, "content", "getcollection", pairs);
    CollectedData collectedData = new CollectedData(45);
    getAuthMethod(collectedData, url, true, false);
    if (collectedData.getAuxData() instanceof GetCollection) {
      return collectedData;
    }
    return null;
  }

  /**
   * Null unless GetCollectionChunk was parsed.
   */
  public CollectedData getCollectionChunk(int id, int type, int locale) throws ConnectionException, MaintenanceException {
/*
    /{versionId}/content/GetCollectionChunk?collectionId={collectionId}&type={type}
    &chunkid={chunkid}&tzLocale={tzlocale}
*/
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("collectionId", id);
    pairs.put("type", type);//homepage or sport
    pairs.put("chunkid", 0);// for this version there is no pages
    pairs.put("tzLocale", locale);
    pairs.put("serviceClientId", RESPONSIVE_SOURCE);
    pairs.put("Version", VERSION_RESPONSIVE);
    String url = buildUrl(HOST_RESPONSIVE, "content", "getcollectionchunk", pairs);
    CollectedData collectedData = new CollectedData(46);
    getAuthMethod(collectedData, url, true, false);
    if (collectedData.getAuxData() instanceof GetCollectionChunk) {
      return collectedData;
    }
    return null;
  }

  /**
   * Null unless GetCollectionItems was parsed.
   */
  public CollectedData getCollectionItems(int id, int type, int locale) throws ConnectionException, MaintenanceException {
/*
    /{versionId}/content/GetCollectionItems?collectionId={collectionId}&tzLocale={tzlocale}
    &type={type}
*/
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("collectionId", id);
    pairs.put("tzLocale", locale);
    pairs.put("type", type);//homepage or sport
    pairs.put("serviceClientId", RESPONSIVE_SOURCE);
    pairs.put("Version", VERSION_RESPONSIVE);
    String url = buildUrl(HOST_RESPONSIVE, "content", "getcollectionitems", pairs);
    CollectedData collectedData = new CollectedData(47);
    getAuthMethod(collectedData, url, true, false);
    if (collectedData.getAuxData() instanceof GetCollectionItems) {
      return collectedData;
    }
    return null;
  }

  /**
   * sectionsOrder is passed through as given; null unless TrendingDealsCollection was parsed.
   */
  public CollectedData getTrendingDealsCollection(int id, int locale, String order) throws ConnectionException, MaintenanceException {

//    GET /{versionId}/content/GetTrendingDealsCollectionItems?collectionId={collectionId}&sectionsOrder={sectionsOrder}&tzLocale={tzlocale}
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("collectionId", id);
    pairs.put("sectionsOrder", order);
    pairs.put("tzLocale", locale);
    pairs.put("serviceClientId", RESPONSIVE_SOURCE);
    pairs.put("Version", VERSION_RESPONSIVE);
    String url = buildUrl(HOST_RESPONSIVE, "content", "gettrendingdealscollectionitems", pairs);
    CollectedData collectedData = new CollectedData(66);
    getAuthMethod(collectedData, url, true, false);
    if (collectedData.getAuxData() instanceof TrendingDealsCollection) {
      return collectedData;
    }
    return null;
  }

  public CollectedData buyDeal(User user, List<Detail> details, int tzlocale,
                               String cc_number, String cc_cvv, String payment_method, boolean isBuy, String promoCode, Boolean useCreditsOnly) throws ConnectionException {
    // Shorthand with no PayPal payload.
    return buyDeal(user, details, tzlocale, cc_number, cc_cvv, payment_method, isBuy, promoCode, useCreditsOnly, "");
  }

  /**
   * Two payment paths. A signed-in buy not limited to credits sends only the saved payment object
   * id, plus the CVV in the Hong Kong edition when given, to buydeal. Every other case sends the
   * full Cspm with the typed CVV, number and method ids to buydealwithnewcard; JSON and
   * maintenance errors give null.
   */
  public CollectedData buyDeal(User user, List<Detail> details, int tzlocale,
                               final String cc_number, final String cc_cvv, String payment_method,
                               boolean isBuy, String promoCode, Boolean useCreditsOnly, String payPalBraintreePayloadJSON) throws ConnectionException {
    JSONObject jsonObject = new JSONObject();
    try {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
      String TravelDateId = prefs.getString("searchIdForHotel", "");
      if (!TextUtils.isEmpty(TravelDateId)) {
        jsonObject.put("SearchId", TravelDateId);
      }

      Gson gson = new GsonBuilder().create();
      // Starts as "{}", so an empty payment_method sends an empty PaymentMethodDetails object
      // rather than failing.
      String js = "{}";
      if (!TextUtils.isEmpty(payment_method)) {
        Cspm cspm = gson.fromJson(payment_method, Cspm.class);
        // useCreditsOnly is unboxed here and must not be null.
        if ( isBuy && user.isAuthUser() && !useCreditsOnly) {
          Cspm purchmin = new Cspm();
          purchmin.setCustomerPaymentObjectId(cspm.getCustomerPaymentObjectId());
          if(CountryUtils.isHongkong(tzlocale) && !TextUtils.isEmpty(cc_cvv)) {
            purchmin.setSecurityCode(cc_cvv);
          }
          js = gson.toJson(purchmin);
        }
        else {
          if (cspm != null) {
            if(!TextUtils.isEmpty(cc_cvv)) {
              cspm.setSecurityCode(cc_cvv);
            }
            if(!TextUtils.isEmpty(cc_number)) {
              cspm.setCardNumber(cc_number);
            }
            if (cspm.getPaymentMethod() != null) {
              cspm.setSiteEditionPaymentMethodId(String.valueOf(cspm.getPaymentMethod().getSpi()));
              cspm.setPaymentProviderId(String.valueOf(cspm.getPaymentMethod().getPpi()));
            }
            js = gson.toJson(cspm);
          }
        }
      }


      // Details are serialized with Gson and reparsed so they nest as a JSON array.
      String buyjs = gson.toJson(details);
      JSONArray json = new JSONArray(buyjs);
      jsonObject.put("Details", json);
      if(!TextUtils.isEmpty(promoCode)) {
       jsonObject.put("PromoCode", promoCode);
      }
      jsonObject.put("TzLocale", String.valueOf(tzlocale));

      jsonObject.put("ServiceClientId", RESPONSIVE_SOURCE);
      jsonObject.put("Version", VERSION_RESPONSIVE);
      // CustomerEmail always, the phone only when present, and the token only for non-temporary
      // users.
      jsonObject.put("CustomerEmail", user.getEmail());
      if (!TextUtils.isEmpty(user.getPhoneNumber())) {
        jsonObject.put("CustomerPhoneNumber", user.getPhoneNumber());
      }
      if (!user.isTempUser()) {
        jsonObject.put("Token", user.getTokenResponsive());
      }

      if(!TextUtils.isEmpty(payPalBraintreePayloadJSON)) {
        jsonObject.put("PayPalBraintreePayloadJSON", payPalBraintreePayloadJSON);
      }

      jsonObject.put("PaymentMethodDetails", new JSONObject(js));

      String jsonToSend = jsonObject.toString();
      String url;

      // The endpoint follows the same condition as the payment details above, so the two always
      // agree.
      if(isBuy && user.isAuthUser() && !useCreditsOnly) {
        url = buildUrl(HOST_RESPONSIVE, "purchase", "buydeal", null);
      }
      else {
        url = buildUrl(HOST_RESPONSIVE, "purchase", "buydealwithnewcard", null);
      }
      CollectedData collectedData = new CollectedData(51);
      postJsonAuthMethod(collectedData, url, jsonToSend, false);
      if(collectedData.getAuxData() instanceof BuyDeal){
        return collectedData;
      }else{
        return null;
      }
    } catch (JSONException e) {
      e.printStackTrace();
    } catch (MaintenanceException e) {
      e.printStackTrace();
    }

    return null;
  }

  public CollectedData getBuyConfirmation(User user, String Id, String memberIdEncrypted, int tzlocale) throws ConnectionException, MaintenanceException {
//    /{versionId}/purchase/Confirmation?Id={Id}&Token={Token}&ServiceClientId={ServiceClientId}&Version={Version}
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    // Members are identified by token and guests by the encrypted member id; the other key is put
    // with a null value.
    pairs.put("Id", Id);
    pairs.put("ServiceClientId", RESPONSIVE_SOURCE);
    pairs.put("Version", VERSION_RESPONSIVE);
    pairs.put("TzLocale", tzlocale);
    if(user.isAuthUser()) {
      pairs.put("Token", user.getTokenResponsive());
      pairs.put("MemberIdEncrypted", null);
    }
    else {
      pairs.put("Token", null);
      pairs.put("MemberIdEncrypted", memberIdEncrypted);
    }

    String url = buildUrl(HOST_RESPONSIVE, "purchase", "confirmation", pairs);
    CollectedData collectedData = new CollectedData(52);
    getAuthMethod(collectedData, url, true, false);
    if (collectedData.getAuxData() instanceof PurchaseConfirmation) {
      return collectedData;
    }
    return null;
  }

  public CollectedData getVoucherdetails(User user, String memberIdEncrypted, int tzlocale, String voucherId) throws ConnectionException, MaintenanceException  {
//    GET /{versionId}/myaccount/voucherdetails?Version={Version}&TzLocale={TzLocale}
//    &ServiceClientId={ServiceClientId} &Token = {Token} &MemberIdEncrypted = {MemberIdEncrypted}&VoucherId={VoucherId}
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    // Caching GET. Guests fall back to their own encrypted member id when none is passed.
    pairs.put("Version", VERSION_RESPONSIVE);
    pairs.put("TzLocale", String.valueOf(tzlocale));
    pairs.put("ServiceClientId", RESPONSIVE_SOURCE);
    pairs.put("VoucherId", voucherId);
    if(user.isAuthUser()) {
      pairs.put("Token", user.getTokenResponsive());
      pairs.put("MemberIdEncrypted", null);
    }
    else {
      pairs.put("Token", null);
      pairs.put("MemberIdEncrypted", TextUtils.isEmpty(memberIdEncrypted) ? user.getMemberIdEncrypted() : memberIdEncrypted);
    }

    String url = buildUrl(HOST_RESPONSIVE, "myaccount", "voucherdetails", pairs);
    CollectedData collectedData = new CollectedData(53);
    getAuthMethod(collectedData, url, false);
    return collectedData;
  }

  public CollectedData userGetVoucherInfo(User user, String memberIdEncrypted, int tzlocale, String voucherId) throws ConnectionException, MaintenanceException  {
//    GET /{versionId}/myaccount/voucher ? Version = {Version} &TzLocale={TzLocale}
//    &ServiceClientId={ServiceClientId} &Token = {Token} &MemberIdEncrypted = {MemberIdEncrypted}
//    &VoucherId={VoucherId}
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    // aux data is preset to the voucher id; with the caching GET it stays so after a 304.
    pairs.put("Version", VERSION_RESPONSIVE);
    pairs.put("TzLocale", String.valueOf(tzlocale));
    pairs.put("ServiceClientId", RESPONSIVE_SOURCE);
    pairs.put("VoucherId", voucherId );
    if(user.isAuthUser()) {
      pairs.put("Token", user.getTokenResponsive());
      pairs.put("MemberIdEncrypted", null);
    }
    else {
      pairs.put("Token", null);
      pairs.put("MemberIdEncrypted", memberIdEncrypted);
    }

    String url = buildUrl(HOST_RESPONSIVE, "myaccount", "voucher", pairs);
    CollectedData collectedData = new CollectedData(3);
    collectedData.setAuxData(voucherId );

    getAuthMethod(collectedData, url, false);
    return collectedData;
  }

  public CollectedData getVoucherForCustomer(User user, String memberIdEncrypted, int tzlocale, String voucherId ) throws ConnectionException, MaintenanceException  {
//    /{versionId}/voucher/getvoucherforcustomer?Version={Version}&TzLocale={TzLocale}
//    &ServiceClientId={ServiceClientId} &Token = {Token} &MemberIdEncrypted = {MemberIdEncrypted}
//    &VoucherId={VoucherId}
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    // Same identity rule as userGetVoucherInfo; aux data preset to the voucher id, caching GET.
    pairs.put("Version", VERSION_RESPONSIVE);
    pairs.put("TzLocale", String.valueOf(tzlocale));
    pairs.put("ServiceClientId", RESPONSIVE_SOURCE);
    pairs.put("VoucherId", voucherId );
    if(user.isAuthUser()) {
      pairs.put("Token", user.getTokenResponsive());
      pairs.put("MemberIdEncrypted", null);
    }
    else {
      pairs.put("Token", null);
      pairs.put("MemberIdEncrypted", memberIdEncrypted);
    }

    String url = buildUrl(HOST_RESPONSIVE, "voucher", "getvoucherforcustomer", pairs);
    CollectedData collectedData = new CollectedData(54);
    collectedData.setAuxData(voucherId );
    getAuthMethod(collectedData, url, false);
    return collectedData;
  }

  public CollectedData applyDiscount(User user, String memberIdEncrypted, List<Detail> details, String promoCode, String purchaseItems, int tzlocale) throws ConnectionException, MaintenanceException  {

    // org.json removes a key that is put with null, so Token or MemberIdEncrypted is simply absent
    // for the other kind of user. aux data is preset to the promo code; JSON and maintenance
    // errors give null.
    JSONObject jsonObject= new JSONObject();
    try {
      jsonObject.put("Version", VERSION_RESPONSIVE);
      jsonObject.put("TzLocale", String.valueOf(tzlocale));
      jsonObject.put("ServiceClientId", RESPONSIVE_SOURCE );
      if(user.isAuthUser()) {
        jsonObject.put("Token", user.getTokenResponsive());
        jsonObject.put("MemberIdEncrypted", null);
      }
      else {
        jsonObject.put("Token", null);
        jsonObject.put("MemberIdEncrypted", memberIdEncrypted);
      }
      jsonObject.put("ParentDealId", purchaseItems);
      jsonObject.put("PromoCode", promoCode);
      Gson gson = new GsonBuilder().create();
      String buyjs = gson.toJson(details);
      JSONArray json = new JSONArray(buyjs);
      jsonObject.put("DealDetails", json);

      String url = buildUrl(HOST_RESPONSIVE, "purchase", "validatepromocode", null);
      String jsonToSend = jsonObject.toString();
      CollectedData collectedData = new CollectedData(8);
      collectedData.setAuxData(promoCode);
      postJsonAuthMethod(collectedData, url, jsonToSend, false);
      return collectedData;
    } catch (JSONException e) {
      e.printStackTrace();
    } catch (MaintenanceException e) {
      e.printStackTrace();
    }
    return null;
  }

  public CollectedData getCustomerPersonalisedPromocodes(User user, String memberIdEncrypted, int tzlocale) throws ConnectionException, MaintenanceException  {

    // Form POST with the same identity rule as the voucher calls, but the pairs go into the body.
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("Version", VERSION_RESPONSIVE);
    pairs.put("TzLocale", String.valueOf(tzlocale));
    pairs.put("ServiceClientId", RESPONSIVE_SOURCE );
    if(user.isAuthUser()) {
      pairs.put("Token", user.getTokenResponsive());
      pairs.put("MemberIdEncrypted", null);
    }
    else {
      pairs.put("Token", null);
      pairs.put("MemberIdEncrypted", memberIdEncrypted);
    }

    String url = buildUrl(HOST_RESPONSIVE, "myaccount", "getcustomerpersonalisedpromocodes", null);
    CollectedData collectedData = new CollectedData(55);
    postAuthMethod(collectedData, url, pairs, false);
    return collectedData;
  }

  public CollectedData getPurchaseDetails(User user, String memberIdEncrypted, List<Detail> details, String purchaseItems, int tzlocale) throws ConnectionException, MaintenanceException {

    // The details go under PurchaseItems here, while applyDiscount and recalculatepurchasesummary
    // send them as DealDetails.
    JSONObject jsonObject= new JSONObject();
    try {
      jsonObject.put("Version", VERSION_RESPONSIVE);
      jsonObject.put("TzLocale", String.valueOf(tzlocale));
      jsonObject.put("ServiceClientId", RESPONSIVE_SOURCE );
      if(user.isAuthUser()) {
        jsonObject.put("Token", user.getTokenResponsive());
        jsonObject.put("MemberIdEncrypted", null);
      }
      else {
        jsonObject.put("Token", null);
        jsonObject.put("MemberIdEncrypted", memberIdEncrypted);
      }
      jsonObject.put("ParentDealId", purchaseItems);

      Gson gson = new GsonBuilder().create();
      String buyjs = gson.toJson(details);
      JSONArray json = new JSONArray(buyjs);
      jsonObject.put("PurchaseItems", json);

      String url = buildUrl(HOST_RESPONSIVE, "purchase", "getpurchasedetails", null);
      String jsonToSend = jsonObject.toString();
      CollectedData collectedData = new CollectedData(56);
      postJsonAuthMethod(collectedData, url, jsonToSend, false);
      
      return collectedData;
    } catch (JSONException e) {
      e.printStackTrace();
    } catch (MaintenanceException e) {
      e.printStackTrace();
    }
    return null;
  }


  public CollectedData recalculatepurchasesummary(User user, String memberIdEncrypted, List<Detail> details, String purchaseItems, int tzlocale, String promoCode) throws ConnectionException {

    // Same body as applyDiscount, without a preset aux data, sent to recalculatepurchasesummary.
    JSONObject jsonObject= new JSONObject();
    try {
      jsonObject.put("Version", VERSION_RESPONSIVE);
      jsonObject.put("TzLocale", String.valueOf(tzlocale));
      jsonObject.put("ServiceClientId", RESPONSIVE_SOURCE );
      if(user.isAuthUser()) {
        jsonObject.put("Token", user.getTokenResponsive());
        jsonObject.put("MemberIdEncrypted", null);
      }
      else {
        jsonObject.put("Token", null);
        jsonObject.put("MemberIdEncrypted", memberIdEncrypted);
      }
      jsonObject.put("ParentDealId", purchaseItems);
      jsonObject.put("PromoCode", promoCode);

      Gson gson = new GsonBuilder().create();
      String buyjs = gson.toJson(details);
      JSONArray json = new JSONArray(buyjs);
      jsonObject.put("DealDetails", json);

      String url = buildUrl(HOST_RESPONSIVE, "purchase", "recalculatepurchasesummary", null);
      String jsonToSend = jsonObject.toString();
      CollectedData collectedData = new CollectedData(57);
      postJsonAuthMethod(collectedData, url, jsonToSend, false);

      return collectedData;
    } catch (JSONException e) {
      e.printStackTrace();
    } catch (MaintenanceException e) {
      e.printStackTrace();
    }
    return null;
  }

  public CollectedData getRefundReasons(int tzlocale) throws ConnectionException, MaintenanceException {
    // Unconditional GET for the refund reasons of the edition.
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("Source", SOURCE);
    pairs.put("Version", VERSION_RESPONSIVE);
    pairs.put("TzLocale", tzlocale);
    pairs.put("ServiceClientId", RESPONSIVE_SOURCE );

    String url = buildUrl(HOST_RESPONSIVE, "content", "refundreasons", pairs);
    CollectedData collectedData = new CollectedData(65);
    getAuthMethod(collectedData, url, true, false);
  return collectedData;
  }

  public CollectedData requestRefundWithReason(User user, int tzlocale, String voucherID, String selectedValue, String RefundNotes, Boolean isFrppSelected, List<Integer> vouchersList) throws ConnectionException, MaintenanceException {
    // refundvoucher for one voucher; with the FRPP option and a non-empty list, refundvouchers
    // with VoucherIds added. isFrppSelected must not be null, and vouchersList must not be null
    // when it is true.
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("Source", SOURCE);
      jsonObject.put("Version", VERSION_RESPONSIVE);
      jsonObject.put("TzLocale", String.valueOf(tzlocale));
      jsonObject.put("ServiceClientId", RESPONSIVE_SOURCE);
      jsonObject.put("Token", user.getTokenResponsive());
      jsonObject.put("VoucherId", voucherID);
      jsonObject.put("RefundReasonId", selectedValue);
      jsonObject.put("Notes", RefundNotes);
      String domain = "refundvoucher";
      if (isFrppSelected && vouchersList.size() > 0) {
        domain = "refundvouchers";
        try {
          Gson gson = new GsonBuilder().create();
          String js = gson.toJson(vouchersList);
          JSONArray json = new JSONArray(js);
          jsonObject.put("VoucherIds", json);
        } catch (JSONException e) {
          // Do nothing
        }
      }

      String url = buildUrl(HOST_RESPONSIVE, "myaccount", domain, null);
      String jsonToSend = jsonObject.toString();
      CollectedData collectedData = new CollectedData(26);
      postJsonAuthMethod(collectedData, url, jsonToSend, false);
      return collectedData;
    } catch (JSONException e) {
      e.printStackTrace();
    } catch (MaintenanceException e) {
      e.printStackTrace();
    }

    return null;
  }

  public CollectedData getEditionPaymentMethods(int tzLocale, int paymentProviderApplicationType) throws ConnectionException, MaintenanceException {
    // aux data is preset to tzLocale; null unless EditionPaymentMethods was parsed.
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("PaymentProviderApplicationType", paymentProviderApplicationType);
    pairs.put("ServiceClientId", RESPONSIVE_SOURCE);
    pairs.put("Version", VERSION_RESPONSIVE);
    pairs.put("TzLocale", tzLocale);

    String url = buildUrl(HOST_RESPONSIVE, "purchase", "geteditionpaymentmethods", pairs);
    CollectedData collectedData = new CollectedData(58);
    collectedData.setAuxData(tzLocale);
    getAuthMethod(collectedData, url, true, false);
    if (collectedData.getAuxData() instanceof EditionPaymentMethods) {
      return collectedData;
    }
    return null;
  }

  public CollectedData getPurchases(User user, int tzlocale) throws ConnectionException, MaintenanceException {
    // Unconditional GET with the member's token.
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("ServiceClientId", RESPONSIVE_SOURCE);
    pairs.put("Token", user.getTokenResponsive());
    pairs.put("Version", VERSION_RESPONSIVE);
    pairs.put("TzLocale", tzlocale);

    String url = buildUrl(HOST_RESPONSIVE, "myaccount", "purchases", pairs);
    CollectedData collectedData = new CollectedData(59);
    getAuthMethod(collectedData, url, true, false);
    return collectedData;
  }


  /**
   * The member's vouchers: the purchases, fetched and stored as getPurchases does, in the stored
   * edition.
   */
  public CollectedData userGetVouchers(User user) throws ConnectionException, MaintenanceException {
    return getPurchases(user, storedCountry());
  }

  /**
   * The same; the purchases answer holds active and inactive vouchers together, so the page and
   * the active/inactive choice do not change the request.
   */
  public CollectedData userGetVouchers(User user, int index, int count, boolean active, boolean inactive) throws ConnectionException, MaintenanceException {
    return userGetVouchers(user);
  }

  /**
   * The member's hotel bookings, which come with the purchases.
   */
  public CollectedData mlhGetAllBookings(User user, int tzlocale) throws ConnectionException, MaintenanceException {
    return getPurchases(user, tzlocale);
  }

  public CollectedData getOnwardNavDetails(int numberOfResults, int tzlocale, int platform, int dealType, int marketType, SearchObject searchObject) throws ConnectionException, MaintenanceException {

    // Without a search object, category and location are 0 and the referrer is the homepage (0);
    // with one, both come from it and the referrer is 1.
    int categoryID = 0;
    int locationPickerId = 0;
    int referrerType = 0; //Homepage

    if(searchObject != null) {
      categoryID = searchObject.getCategoryTagFilterId();
      locationPickerId = searchObject.getLocationId();
      referrerType = 1; //Search
    }

    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("ProductId", numberOfResults );
    pairs.put("CategoryTagFilterId", categoryID);
    pairs.put("ClientId", marketType);
    pairs.put("DealLocationId", locationPickerId);
    pairs.put("ReferrerType", referrerType);
    pairs.put("AlgorithmType", String.valueOf(0));
    Boolean isSearchWithDate = false;
    // Dates are filtered only for platforms 2, 3 and 4 with a positive guest count: dates and
    // guests are added and DateFilterType becomes 1.
    if (platform == 2 || platform == 3 || platform == 4) {
      // hotel search
      if (searchObject != null && searchObject.getGuests() != null && searchObject.getGuests() > 0) {
        pairs.put("StartDate", searchObject.getStartDate());
        pairs.put("EndDate", searchObject.getEndDate());
        pairs.put("Guests", searchObject.getGuests());
        isSearchWithDate = true;
      }
    }
    pairs.put("DateFilterType", isSearchWithDate? 1 : 0);
    // EndIndex Integer.MAX_VALUE asks for every result.
    pairs.put("EndIndex", String.valueOf(Integer.MAX_VALUE));
    pairs.put("DealTagId", dealType);
    Boolean hasFullAccess = true;
    pairs.put("HasFullAccess", hasFullAccess);
    Boolean isInternationalSearch = false;
    pairs.put("IsInternationalSearch", isInternationalSearch);
    pairs.put("LocationId", locationPickerId);
    pairs.put("ProductPlatform", platform);
    pairs.put("ONavBucket", String.valueOf(0));
    pairs.put("TzLocale", tzlocale);
    pairs.put("Version", VERSION_RESPONSIVE);
    pairs.put("ServiceClientId", RESPONSIVE_SOURCE);


    String url = buildUrl(HOST_RESPONSIVE, "search", "getonwardnavdetails", pairs);
    CollectedData collectedData = new CollectedData(61);
    // hasFullAccess and isInternationalSearch are also passed as getAuthMethod's nocache and
    // sensor-header flags, so editing them changes the headers as well as the query; as set, no
    // If-Modified-Since and no sensor header.
    getAuthMethod(collectedData,url, hasFullAccess,isInternationalSearch);

    if(collectedData.getAuxData() instanceof GetOnwardNavDetails) {
      return collectedData;
    }

    return null;
  }

  /**
   * Caching GET; the refresh time is recorded whenever getAuthMethod returns, a 304 included. A
   * MaintenanceException returns null without recording, while a ConnectionException propagates.
   */
  public CollectedData getEditionConfigurations() throws ConnectionException {
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();

    try {
      pairs.put("Version", VERSION_RESPONSIVE);
      pairs.put("ServiceClientId", RESPONSIVE_SOURCE);

      String url = buildUrl(HOST_RESPONSIVE, "edition", "geteditionconfigurations", pairs);
      CollectedData collectedData = new CollectedData(60);
      getAuthMethod(collectedData, url, false);
      SharedPrefsUtil.recordTimestampSiteEditionsRefresh(MyApp.getContext());
      return collectedData;
    } catch (MaintenanceException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * The site editions for a language tag (e.g. "en-US"): the edition configurations, stored the
   * way getEditionConfigurations stores them (editions, their countries, customer support). On
   * the first run the country list is read from them.
   */
  public CollectedData getSiteEditionsByLanguage(String language) throws ConnectionException, MaintenanceException {
    // Same as getEditionConfigurations with Language added, except that a MaintenanceException
    // propagates.
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("Version", VERSION_RESPONSIVE);
    pairs.put("ServiceClientId", RESPONSIVE_SOURCE);
    pairs.put("Language", language);
    String url = buildUrl(HOST_RESPONSIVE, "edition", "geteditionconfigurations", pairs);
    CollectedData collectedData = new CollectedData(60);
    getAuthMethod(collectedData, url, false);
    SharedPrefsUtil.recordTimestampSiteEditionsRefresh(MyApp.getContext());
    return collectedData;
  }

  /**
   * Customer support (phones, e-mail, opening hours) from the edition configurations. The
   * editions are stored as getEditionConfigurations stores them, and each edition's support
   * becomes a row of the CustomerSupportInfo table, which the support screens read by tz locale.
   */
  public CollectedData getCustomerSupportInfo(int countryId) throws ConnectionException, MaintenanceException {
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("TzLocale", countryId);
    pairs.put("Version", VERSION_RESPONSIVE);
    pairs.put("ServiceClientId", RESPONSIVE_SOURCE);
    CollectedData collectedData = getLegacy("edition", "geteditionconfigurations", pairs);
    GetEditionConfigurations configurations = null;
    try {
      // Parsed here with Gson from the raw answer, only @Expose fields; a failure or an answer
      // without editions returns the data without touching the table.
      configurations = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
          .fromJson(collectedData.getHttpResponse(), GetEditionConfigurations.class);
    } catch (Exception e) {
      ConfigurationUtils.printStackTrace(e);
    }
    if (configurations == null || configurations.getEds() == null) {
      return collectedData;
    }
    // Editions are refreshed before the support rows are built, and the parsed configurations
    // become the aux data.
    StreamParser.refreshEditionConfigurations(configurations);
    collectedData.setAuxData(configurations);
    List<ContentValues> rows = new ArrayList<ContentValues>();
    for (Ed edition : configurations.getEds()) {
      Csd support = edition.getCsd();
      // Editions without support data get no row.
      if (support == null) {
        continue;
      }
      ContentValues row = new ContentValues();
      row.put(DB.CustomerSupportInfo.COUNTRY, edition.getCd());
      row.put(DB.CustomerSupportInfo.HEADER, supportPhone(support.getSpn(), "Default", "Label"));
      row.put(DB.CustomerSupportInfo.TITLE, edition.getCd());
      row.put(DB.CustomerSupportInfo.DESCRIPTION, support.getOph());
      row.put(DB.CustomerSupportInfo.OPERATION_HOURS, support.getOph());
      row.put(DB.CustomerSupportInfo.OPERATION_HOURS_SHORT, support.getOph());
      row.put(DB.CustomerSupportInfo.SUPPORT_PHONE, supportPhone(support.getSpn(), "Default", "PhoneNumberText"));
      row.put(DB.CustomerSupportInfo.SUPPORT_PHONE_INTERNATIONAL, supportPhone(support.getSpn(), "Default", "PhoneNumber"));
      row.put(DB.CustomerSupportInfo.SUPPORT_EMAIL, support.getEm());
      String hotelHours = supportPhone(support.getSpn(), "BookingEmailForHotel", "OpenHoursText");
      // Hotel opening hours from the BookingEmailForHotel group, falling back to the general hours
      // when empty.
      row.put(DB.CustomerSupportInfo.OPERATION_HOURS_MLH, TextUtils.isEmpty(hotelHours) ? support.getOph() : hotelHours);
      row.put(DB.CustomerSupportInfo.OPERATION_HOURS_SHORT_MLH, TextUtils.isEmpty(hotelHours) ? support.getOph() : hotelHours);
      row.put(DB.CustomerSupportInfo.SUPPORT_PHONE_MLH, supportPhone(support.getMspn(), "Default", "PhoneNumberText"));
      row.put(DB.CustomerSupportInfo.SUPPORT_EMAIL_MLH, support.getEm());
      row.put(DB.CustomerSupportInfo.SITE_LOCALE_ID, edition.getId());
      // TZ_LOCALE_ID falls back to the edition id when tzl is null.
      row.put(DB.CustomerSupportInfo.TZ_LOCALE_ID, support.getTzl() != null ? support.getTzl() : edition.getId());
      row.put(DB.CustomerSupportInfo.SITE_EDITION_ID, edition.getId());
      rows.add(row);
    }
    replaceTableRows(DB.CustomerSupportInfo.CONTENT_URI, rows);
    return collectedData;
  }

  /**
   * One field of the first entry of a phone group ("Default", "BookingEmailForHotel") of the
   * support data; "" when there is none.
   */
  private static String supportPhone(JsonObject phones, String group, String field) {
    // Example: {"Default":[{"PhoneNumber":"x"}]} with group "Default" and field "PhoneNumber"
    // gives "x"; a missing group, an empty array, a non-object entry or a missing or null field
    // gives "".
    if (phones == null || !(phones.get(group) instanceof JsonArray) || phones.getAsJsonArray(group).size() == 0) {
      return "";
    }
    JsonElement entry = phones.getAsJsonArray(group).get(0);
    if (!entry.isJsonObject() || !entry.getAsJsonObject().has(field) || entry.getAsJsonObject().get(field).isJsonNull()) {
      return "";
    }
    return entry.getAsJsonObject().get(field).getAsString();
  }

  public CollectedData saveCustomerCard(User user, int tzlocale, CreditCard creditCard, boolean isHotel, boolean isEdit) throws ConnectionException, MaintenanceException {
    // Token only for signed-in users and GuestEmail only for temporary users; the null puts remove
    // those keys. EditedCustomerPaymentObjectId is the card's id only when editing,
    // SavePaymentMethod is always true, and the request goes with the sensor header and the
    // edition as preset aux data.
    JSONObject jsonObject = new JSONObject();

    try {
      jsonObject.put("Version", VERSION_RESPONSIVE);
      jsonObject.put("TzLocale", String.valueOf(tzlocale));
      jsonObject.put("ServiceClientId", RESPONSIVE_SOURCE);
      if (user != null && user.isAuthUser()) {
        jsonObject.put("Token", user.getTokenResponsive());
      } else {
        jsonObject.put("Token", null);
      }
      if (user != null && user.isTempUser()) {
        jsonObject.put("GuestEmail", user.getEmail());
      } else {
        jsonObject.put("GuestEmail", null);
      }
      jsonObject.put("PaymentProviderApplicationType", isHotel ? 2 : 1);
      jsonObject.put("EditedCustomerPaymentObjectId", isEdit ? creditCard.getCardId() : null);
      jsonObject.put("SavePaymentMethod", true);

      // createPaymentMethodDetails returns JSON text, which is reparsed so it nests as an object.
      JSONObject paymentSmallDetails = new JSONObject(CreditCardUtils.createPaymentMethodDetails(creditCard, tzlocale));
      jsonObject.put("PaymentMethodDetails", paymentSmallDetails);

      String url = buildUrl(HOST_RESPONSIVE, "purchase", "savecustomercard", null);
      String jsonToSend = jsonObject.toString();
      CollectedData collectedData = new CollectedData(2);
      collectedData.setAuxData(tzlocale);
      postJsonAuthMethod(collectedData, url, jsonToSend, true);
      return collectedData;
    } catch (JSONException e) {
      e.printStackTrace();
    } catch (MaintenanceException e) {
      e.printStackTrace();
    }
    return null;
  }

  public CollectedData getMemberInfo(User user, int tzlocale) throws ConnectionException, MaintenanceException {
    // Form POST with the token for signed-in users; a MaintenanceException returns null.
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();

    try {
      pairs.put("Version", VERSION_RESPONSIVE);
      pairs.put("TzLocale", String.valueOf(tzlocale));
      pairs.put("ServiceClientId", RESPONSIVE_SOURCE);
      if (user.isAuthUser()) {
        pairs.put("Token", user.getTokenResponsive());
      } else {
        pairs.put("Token", null);
      }
      String url = buildUrl(HOST_RESPONSIVE, "member", "getmemberinfo", null);
      CollectedData collectedData = new CollectedData(62);
      postAuthMethod(collectedData, url, pairs, false);
      return collectedData;
    } catch (MaintenanceException e) {
      e.printStackTrace();
    }
    return null;
  }

  public CollectedData updateProfileData(User user, int tzlocale, ProfileData profileData) throws ConnectionException {
    // ProfileData is serialized by Gson and nested under Data; the data is returned only when
    // UpdateMemberInfo was parsed.
    JSONObject jsonObject = new JSONObject();

    try {
      jsonObject.put("Version", VERSION_RESPONSIVE);
      jsonObject.put("TzLocale", String.valueOf(tzlocale));
      jsonObject.put("ServiceClientId", RESPONSIVE_SOURCE);
      if (user.isAuthUser()) {
        jsonObject.put("Token", user.getTokenResponsive());
      } else {
        jsonObject.put("Token", null);
      }

      Gson gson = new GsonBuilder().create();
      String buyjs = gson.toJson(profileData);
      JSONObject json = new JSONObject(buyjs);
      jsonObject.put("Data", json);

      String url = buildUrl(HOST_RESPONSIVE, "member", "updateprofiledata", null);
      String jsonToSend = jsonObject.toString();
      CollectedData collectedData = new CollectedData(63);
      postJsonAuthMethod(collectedData, url, jsonToSend, false);
      if (collectedData.getAuxData() instanceof UpdateMemberInfo) {
        return collectedData;
      }
      return null;
    } catch (JSONException e) {
      e.printStackTrace();
    } catch (MaintenanceException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Welcome or update request per edition. The "country<id>" flag, true by default, asks for the
   * welcome messages (TypeId 1); once false, a true "country<id>update" adds RequestDateUtc, the
   * time of the previous call. For edition 3 the keys are country3 and country3update; every
   * exception is printed.
   */
  public void getInboxMessages() {
    try {
      // UTC now in ISO local date-time form, without an offset.
      LocalDateTime currentTime = LocalDateTime.now(ZoneOffset.UTC);
      String sDateNow = currentTime.format(DateTimeFormatter.ISO_DATE_TIME);
      final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
      // Default edition 1 here, unlike storedCountry's 0.
      int currentCountry = prefs.getInt("country", 1);

      boolean needRequestWelcomeMessage = prefs.getBoolean("country" + currentCountry, true) ? true : false;

      boolean needsUpdateMessage = !needRequestWelcomeMessage &&
              prefs.getBoolean("country" + currentCountry + "update", false);

      // Get time of the previous web service call
      String previousTime = prefs.getString("previous_inbox_webservice_call", sDateNow);

      // At most 100 messages.
      int returnCount = 100;
      SLog.d("MCenter", "getInboxMessages needRequestWelcomeMessage " + needRequestWelcomeMessage + " needsUpdateOnly "  + needsUpdateMessage);

      JSONObject jsonToSend = new JSONObject();
      jsonToSend.put("Limit", returnCount);
      if (needsUpdateMessage) {
        jsonToSend.put("RequestDateUtc", previousTime);
      }
      jsonToSend.put("TzLocale", currentCountry);
      int typeID = needRequestWelcomeMessage ? 1 : 0;
      SLog.d("MCenter", "typeId " + typeID);
      jsonToSend.put("TypeId", typeID);
      jsonToSend.put("ServiceClientId", RESPONSIVE_SOURCE);

      String url_to_send = buildUrl(HOST_RESPONSIVE, "usermessage", "getinboxmessage", null);
      String jsonToSendStr = jsonToSend.toString();
      SLog.d("MCenter", "getInboxMessages url " + url_to_send);
      SLog.d("MCenter", "getInboxMessages jsonToSend " + jsonToSendStr);
      CollectedData collectedData = new CollectedData(64);
      postJsonAuthMethod(collectedData, url_to_send, jsonToSendStr, false);

      // set new time
      SharedPreferences.Editor editor = prefs.edit();
      // The new time is stored only once the answer has been parsed, so a failed request keeps
      // previousTime for the next call.
      editor.putString("previous_inbox_webservice_call", sDateNow);
      editor.apply();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Form POST for the given edition payment method id in the edition.
   */
  public CollectedData getPayPalBraintreeClientToken (int tzlocale, int siteEditionPaymentMethodId) throws ConnectionException, MaintenanceException {
    List<NameValuePair> pairs = new ArrayList<NameValuePair>();
    pairs.add(new BasicNameValuePair("TzLocale", String.valueOf(tzlocale)));
    pairs.add(new BasicNameValuePair("ServiceClientId", RESPONSIVE_SOURCE));
    pairs.add(new BasicNameValuePair("Version", VERSION_RESPONSIVE));
    pairs.add(new BasicNameValuePair("SiteEditionPaymentMethodId", String.valueOf(siteEditionPaymentMethodId)));

    String url = buildUrl(HOST_RESPONSIVE, "purchase", "getpaypalbraintreeclienttoken", null);
    CollectedData collectedData = new CollectedData(67);
    postAuthMethod(collectedData, url, pairs, false);
    return collectedData;
  }

  /**
   * Form POST with the token, sent with the sensor header.
   */
  public CollectedData disablePMAutoRenewal(User user, int tzlocale) throws ConnectionException, MaintenanceException {
    List<NameValuePair> pairs = new ArrayList<NameValuePair>();
    pairs.add(new BasicNameValuePair("TzLocale", String.valueOf(tzlocale)));
    pairs.add(new BasicNameValuePair("ServiceClientId", RESPONSIVE_SOURCE));
    pairs.add(new BasicNameValuePair("Version", VERSION_RESPONSIVE));
    pairs.add(new BasicNameValuePair("Token", user.getTokenResponsive()));

    String url = buildUrl(HOST_RESPONSIVE, "membership", "cancelrenewal", null);
    CollectedData collectedData = new CollectedData(70);
    postAuthMethod(collectedData, url, pairs, true);
    return collectedData;
  }

  /**
   * Form POST with the token, sent with the sensor header.
   */
  public CollectedData enablePMAutoRenewal(User user, int tzlocale) throws ConnectionException, MaintenanceException {
    List<NameValuePair> pairs = new ArrayList<NameValuePair>();
    pairs.add(new BasicNameValuePair("TzLocale", String.valueOf(tzlocale)));
    pairs.add(new BasicNameValuePair("ServiceClientId", RESPONSIVE_SOURCE));
    pairs.add(new BasicNameValuePair("Version", VERSION_RESPONSIVE));
    pairs.add(new BasicNameValuePair("Token", user.getTokenResponsive()));

    String url = buildUrl(HOST_RESPONSIVE, "membership", "enablerenewal", null);
    CollectedData collectedData = new CollectedData(71);
    postAuthMethod(collectedData, url, pairs, true);
    return collectedData;
  }

  /**
   * Form POST with the token, without the sensor header.
   */
  public CollectedData activateMembership(User user, int tzlocale) throws ConnectionException, MaintenanceException {
    List<NameValuePair> pairs = new ArrayList<NameValuePair>();
    pairs.add(new BasicNameValuePair("TzLocale", String.valueOf(tzlocale)));
    pairs.add(new BasicNameValuePair("ServiceClientId", RESPONSIVE_SOURCE));
    pairs.add(new BasicNameValuePair("Version", VERSION_RESPONSIVE));
    pairs.add(new BasicNameValuePair("Token", user.getTokenResponsive()));

    String url = buildUrl(HOST_RESPONSIVE, "membership", "activatemembership", null);
    CollectedData collectedData = new CollectedData(73);
    postAuthMethod(collectedData, url, pairs, false);
    return collectedData;
  }

  /**
   * Membership purchase and refund queue ids go as text, the comment as historyText.
   */
  public CollectedData cancelRefund(User user, int tzlocale, int membershipPurchaseId, int refundQueueId, String comment)
          throws ConnectionException, MaintenanceException {
    List<NameValuePair> pairs = new ArrayList<NameValuePair>();
    pairs.add(new BasicNameValuePair("TzLocale", String.valueOf(tzlocale)));
    pairs.add(new BasicNameValuePair("ServiceClientId", RESPONSIVE_SOURCE));
    pairs.add(new BasicNameValuePair("Version", VERSION_RESPONSIVE));
    pairs.add(new BasicNameValuePair("Token", user.getTokenResponsive()));
    pairs.add(new BasicNameValuePair("membershipPurchaseId", String.valueOf(membershipPurchaseId)));
    pairs.add(new BasicNameValuePair("refundQueueId", String.valueOf(refundQueueId)));
    pairs.add(new BasicNameValuePair("historyText", comment));

    String url = buildUrl(HOST_RESPONSIVE, "membership", "cancelrefund", null);
    CollectedData collectedData = new CollectedData(74);
    postAuthMethod(collectedData, url, pairs, false);
    return collectedData;
  }

  /**
   * Form POST with the token, sent with the sensor header.
   */
  public CollectedData confirmPaymentMethod(User user, int tzlocale) throws ConnectionException, MaintenanceException {
    List<NameValuePair> pairs = new ArrayList<NameValuePair>();
    pairs.add(new BasicNameValuePair("TzLocale", String.valueOf(tzlocale)));
    pairs.add(new BasicNameValuePair("ServiceClientId", RESPONSIVE_SOURCE));
    pairs.add(new BasicNameValuePair("Version", VERSION_RESPONSIVE));
    pairs.add(new BasicNameValuePair("Token", user.getTokenResponsive()));

    String url = buildUrl(HOST_RESPONSIVE, "membership", "initiateconfirmmembershippayment", null);
    CollectedData collectedData = new CollectedData(75);
    postAuthMethod(collectedData, url, pairs, true);
    return collectedData;
  }

  public CollectedData updatePaymentMethod(User user, int tzlocale) throws ConnectionException, MaintenanceException {
    List<NameValuePair> pairs = new ArrayList<NameValuePair>();
    pairs.add(new BasicNameValuePair("TzLocale", String.valueOf(tzlocale)));
    pairs.add(new BasicNameValuePair("ServiceClientId", RESPONSIVE_SOURCE));
    pairs.add(new BasicNameValuePair("Version", VERSION_RESPONSIVE));
    pairs.add(new BasicNameValuePair("Token", user.getTokenResponsive()));
    pairs.add(new BasicNameValuePair("EnableAutoRenewal", "true"));
    // An app link with the tz locale as a path segment, which the payment-change flow is given as
    // its return address.
    final String returnUrl = String.format("dealsapp://dealsapp/%1$s/signinsignup/", String.valueOf(tzlocale));
    pairs.add(new BasicNameValuePair("ReturnUrl", returnUrl));


    String url = buildUrl(HOST_RESPONSIVE, "membership", "initiatechangepaymentmethod", null);
    CollectedData collectedData = new CollectedData(76);
    postAuthMethod(collectedData, url, pairs, false);
    return collectedData;
  }

  /**
   * Form POST with the token, sent with the sensor header.
   */
  public CollectedData deletePaymentMethod(User user, int tzlocale) throws ConnectionException, MaintenanceException {
    List<NameValuePair> pairs = new ArrayList<NameValuePair>();
    pairs.add(new BasicNameValuePair("TzLocale", String.valueOf(tzlocale)));
    pairs.add(new BasicNameValuePair("ServiceClientId", RESPONSIVE_SOURCE));
    pairs.add(new BasicNameValuePair("Version", VERSION_RESPONSIVE));
    pairs.add(new BasicNameValuePair("Token", user.getTokenResponsive()));

    String url = buildUrl(HOST_RESPONSIVE, "membership", "deletepaymentmethod", null);
    CollectedData collectedData = new CollectedData(77);
    postAuthMethod(collectedData, url, pairs, true);
    return collectedData;
  }

  /**
   * Stores the enable_notifications_alert_interval value as a long and an empty value as 0.
   * Non-numeric text throws NumberFormatException from parseLong, which isn't caught here.
   */
  public void getNotificationAlertInterval(int currentCountry) throws ConnectionException, MaintenanceException {
    CollectedData collectedData = getResource(currentCountry, "enable_notifications_alert_interval", 1);
    if (collectedData != null && collectedData.getAuxData() != null) {
      if (collectedData.getAuxData() instanceof Resource) {
        final Resource resource = (Resource) collectedData.getAuxData();
        final String paramVal = resource.getValue();
        final boolean isNotificationAlertIntervalSet = !TextUtils.isEmpty(paramVal);
        if (isNotificationAlertIntervalSet) {
          final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
          prefs.edit().putLong("notification_alert_interval", Long.parseLong(paramVal)).apply();
        } else {
          final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
          prefs.edit().putLong("notification_alert_interval", 0).apply();
        }
      }
    }
  }

  /**
   * Boolean.parseBoolean gives true only for "true" in any case; everything else, and an empty
   * value, stores false.
   */
  public void isHideConfidentialOrClubOffersOnTop20ListEnabled(int countryID) throws ConnectionException,
          MaintenanceException {
    final CollectedData collectedData = getResource(countryID, "HideConfidentialOrClubOffersOnTop20List", 1);
    if (collectedData == null || collectedData.getAuxData() == null) {
      return;
    }
    final Object o = collectedData.getAuxData();
    if (!(o instanceof Resource))
      return;

    final Resource resource = (Resource) o;
    final String paramVal = TextUtils.isEmpty(resource.getValue()) ? "false" : resource.getValue();
    final boolean resSetToTrue = Boolean.parseBoolean(paramVal);
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
    prefs.edit().putBoolean("hide_confidential_or_club_offers_on_top20_list", resSetToTrue).apply();
  }

  /**
   * When enabled, a second resource stores the job gap in hours (0 when empty); parseInt throws
   * NumberFormatException on other text. When disabled, the gap preference keeps its old value.
   */
  public void IsTop20PageBlurringEnabled(int countryID) throws ConnectionException,
          MaintenanceException {
    final CollectedData collectedData = getResource(countryID, "IsTop20PageBlurringEnabled", 1);
    if (collectedData == null || collectedData.getAuxData() == null) {
      return;
    }
    final Object o = collectedData.getAuxData();
    if (!(o instanceof Resource))
      return;

    final Resource resource = (Resource) o;
    final String paramVal = TextUtils.isEmpty(resource.getValue()) ? "false" : resource.getValue();
    final boolean isBlurringEnabled = Boolean.parseBoolean(paramVal);
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
    prefs.edit().putBoolean("is_top20_page_blurring_enabled", isBlurringEnabled).apply();
    if(isBlurringEnabled){
      CollectedData timeResource = getResource(countryID, "Top20JobsExecutionGapInHour", 1);
      if(timeResource != null && timeResource.getAuxData() != null){
        final Object nextObject = timeResource.getAuxData();
        if (nextObject instanceof Resource) {
          final String time = ((Resource) nextObject).getValue();
          if (!TextUtils.isEmpty(time)) {
            prefs.edit().putInt("top20_jobs_execution_gap_in_hours", Integer.parseInt(time)).apply();
          } else {
            prefs.edit().putInt("top20_jobs_execution_gap_in_hours", 0).apply();
          }
        }
      }
    }
  }

  /**
   * Caching GET for the questionnaire options of a type.
   */
  public CollectedData fetchSurveyOptions(int typeID, int currentCountry) throws ConnectionException, MaintenanceException {
    LinkedHashMap<String, Object> pairs = new LinkedHashMap<String, Object>();
    pairs.put("TzLocale", String.valueOf(currentCountry));
    pairs.put("serviceClientId", RESPONSIVE_SOURCE);
    pairs.put("Version", VERSION_RESPONSIVE);
    pairs.put("typeId", String.valueOf(typeID));
    String url = buildUrl(HOST_RESPONSIVE, "member", "questionnairelist", pairs);
    CollectedData collectedData = new CollectedData(78);
    getAuthMethod(collectedData, url, false);
    return collectedData;
  }

  /**
   * Starts from getResponsivePostParams, then adds source, e-mail, the chosen questionnaire id and
   * a non-empty comment; sent with the sensor header, and the parsed answer is dropped.
   */
  public void submitCancellationReason(User user, int index, String comment, int currentCountry) throws ConnectionException, MaintenanceException {
    List<NameValuePair> pairs = getResponsivePostParams(user.getTokenResponsive(), currentCountry);
    pairs.add(new BasicNameValuePair("source", SOURCE));
    pairs.add(new BasicNameValuePair("email", user.getEmail()));
    pairs.add(new BasicNameValuePair("questionnaireListId", String.valueOf(index)));
    if (!TextUtils.isEmpty(comment)) {
      pairs.add(new BasicNameValuePair("description", comment));
    }

    String url = buildUrl(HOST_RESPONSIVE, "member", "submitquestionnaire", null);
    CollectedData collectedData = new CollectedData(77);
    postAuthMethod(collectedData, url, pairs, true);
  }
}
