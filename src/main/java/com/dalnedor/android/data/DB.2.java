package com.dalnedor.android.data;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Lists the DB used by Dalnedor.
 */
public final class DB {

	public static final String AUTHORITY = "com.dalnedor.android";
	/** Content type for a list. */
	public static final String HOMEPAGEDEALS_CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android.homepagedeals";
	/** TABLE NAME. */
	public static final String HOMEPAGEDEALS_TABLE_NAME = "homepagedeals";

	/**
	 * Private constructor for making a class a plain library.
	 */
	private DB() {
		// empty constructor
	}

	/**
	 * <p>
	 * Retrieve all the data sources (content URI) in the returned result.
	 * 
	 * </p>
	 * 
	 * @return content URI
	 */
	public static final Uri gethomepagedealsURI() {
		return Uri.parse("content://" + AUTHORITY + "/" + HOMEPAGEDEALS_TABLE_NAME);
	}

	/**
	 * Table class.
	 */
	public static final class CountryList implements BaseColumns {
		/** TABLE NAME. */
		public static final String TABLE_NAME = "country_list";
		/** Base content URI for accessing the provider. */
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/"
				+ TABLE_NAME);
		/** Content type for a list. */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android."
				+ TABLE_NAME;
		/** Content type for single item. */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android."
				+ TABLE_NAME;

		// Column names.

		/** name. */
		public static final String NAME = TABLE_NAME + "_name";
		/** code. */
		public static final String CODE = TABLE_NAME + "_code";
		/** locale id. */
		public static final String LOCALE_ID = TABLE_NAME + "_locale_id";

		/** state visible. */
		public static final String STATE_VISIBLE = TABLE_NAME + "_state_visible";
		/** zip visible. */
		public static final String ZIP_VISIBLE = TABLE_NAME + "_zip_visible";
	}

	/**
	 * Table class.
	 */
	public static final class CountryListSignUp implements BaseColumns {
		/** TABLE NAME. */
		public static final String TABLE_NAME = "country_list_sign_up";
		/** Base content URI for accessing the provider. */
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/"
				+ TABLE_NAME);
		/** Content type for a list. */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android."
				+ TABLE_NAME;
		/** Content type for single item. */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android."
				+ TABLE_NAME;

		// Column names.

		/** name. */
		public static final String NAME = TABLE_NAME + "_country_name";
		/** code. */
		public static final String CODE = TABLE_NAME + "_country_code";
	}

	/**
	 * Table class.
	 */
	public static final class Country implements BaseColumns {
		/** TABLE NAME. */
		public static final String TABLE_NAME = "country";
		/** Base content URI for accessing the provider. */
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/"
				+ TABLE_NAME);
		/** Content type for a list. */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android."
				+ TABLE_NAME;
		/** Content type for single item. */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android."
				+ TABLE_NAME;
		// Column names.

		/** ID. */
		public static final String ID = TABLE_NAME + "_id";
		/** Name. */
		public static final String NAME = TABLE_NAME + "_name";
		/** Code. */
		public static final String CODE = TABLE_NAME + "_code";
		/** Default locale. */
		public static final String DEFAULT_LOCALE = TABLE_NAME + "_default_locale";
		/** ICON URL. */
		public static final String ICON_URL = TABLE_NAME + "_icon_url";
	}

	/**
	 * Table class.
	 */
	public static final class City implements BaseColumns {
		/** TABLE NAME. */
		public static final String TABLE_NAME = "city";
		/** Base content URI for accessing the provider. */
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/"
				+ TABLE_NAME);
		/** Content type for a list. */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android."
				+ TABLE_NAME;
		/** Content type for single item. */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android."
				+ TABLE_NAME;
		// Column names.

		/** ID. */
		public static final String ID = TABLE_NAME + "_id";
		/** Name. */
		public static final String NAME = TABLE_NAME + "_name";
		/** ICON URL. */
		public static final String ICON_URL = TABLE_NAME + "_icon_url";
		/** latitude. */
		public static final String LATITUDE = TABLE_NAME + "_latitude";
		/** longitude. */
		public static final String LONGITUDE = TABLE_NAME + "_longitude";
		/** parent id. */
		public static final String PARENT_ID = TABLE_NAME + "_parent_id";
		/** gravity. */
		public static final String GRAVITY = TABLE_NAME + "_gravity";
		/** Has deals. */
		public static final String HAS_PUBLIC_DEALS = TABLE_NAME + "_has_deals";
		/** Has active deals. */
		public static final String HAS_ACTIVE_DEALS = TABLE_NAME + "_has_active_deals";
		/** has children. */
		public static final String HAS_CHILDREN = TABLE_NAME + "_has_children";
	}

	/**
	 * Table CreditCard.
	 */
	public static final class CreditCard implements BaseColumns {
		/** TABLE NAME. */
		public static final String TABLE_NAME = "credit_cards";
		/** Base content URI for accessing the provider. */
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/"
				+ TABLE_NAME);
		/** Content type for a list. */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android."
				+ TABLE_NAME;
		/** Content type for single item. */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android."
				+ TABLE_NAME;
		// Column names.

		/** ID. */
		public static final String ID = TABLE_NAME + "_id";
		/** name. */
		public static final String NAME = TABLE_NAME + "_name";
		/** Special Payment. */
		public static final String SPECIAL_PAYMENT = TABLE_NAME + "_special_payment";
		/** Locale Id. */
		public static final String LOCALE_ID = TABLE_NAME + "_locale_id";
		/** security code flag. */
		public static final String SECURITY_CODE_MANDATORY = TABLE_NAME + "_security_code";
	}

	/**
	 * Table UserCreditCard.
	 */
	public static final class UserCreditCard implements BaseColumns {
		/** TABLE NAME. */
		public static final String TABLE_NAME = "user_credit_cards";
		/** Base content URI for accessing the provider. */
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/"
				+ TABLE_NAME);
		/** Content type for a list. */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android."
				+ TABLE_NAME;
		/** Content type for single item. */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android."
				+ TABLE_NAME;
		// Column names.

		/** ID. */
		public static final String ID = TABLE_NAME + "_id";
		/** TYPE. */
		public static final String TYPE = TABLE_NAME + "_type";
		/** Holder. */
		public static final String HOLDER = TABLE_NAME + "_holder";
		/** exp date. */
		public static final String EXP_DATE = TABLE_NAME + "_exp_date";
		/** last 4 digits. */
		public static final String LAST_DIGITS = TABLE_NAME + "_last_digits";
		/** holder firstName. */
		public static final String BILLING_FIRST_NAME = TABLE_NAME + "_firstName";
		/** holder lastName. */
		public static final String BILLING_LAST_NAME = TABLE_NAME + "_lastName";
		/** holder phonenumber. */
		public static final String BILLING_PHONE_NUMBER = TABLE_NAME + "_phoneNumber";
		/** Billing address1. */
		public static final String BILLING_ADDRESS1 = TABLE_NAME + "_address1";
		/** Billing address2. */
		public static final String BILLING_ADDRESS2 = TABLE_NAME + "_address2";
		/** Billing country. */
		public static final String BILLING_COUNTRY = TABLE_NAME + "_Country";
		/** Billing state. */
		public static final String BILLING_STATE = TABLE_NAME + "_state";
		/** Billing city. */
		public static final String BILLING_CITY = TABLE_NAME + "_city";
		/** Billing zip. */
		public static final String BILLING_ZIP = TABLE_NAME + "_zip";
	}

	/**
	 * Table Category.
	 */
	public static final class Category implements BaseColumns {
		/** TABLE NAME. */
		public static final String TABLE_NAME = "category";
		/** Base content URI for accessing the provider. */
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/"
				+ TABLE_NAME);
		/** Content type for a list. */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android."
				+ TABLE_NAME;
		/** Content type for single item. */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android."
				+ TABLE_NAME;
		// Column names.

		/** ID. */
		public static final String ID = TABLE_NAME + "_id";
		/** Name. */
		public static final String NAME = TABLE_NAME + "_name";
		/** order. */
		public static final String ORDER = TABLE_NAME + "_order";
		/** category class. */
		public static final String CATEGORY_CLASS = TABLE_NAME + "_category_class";
		/** parent id. */
		public static final String PARENT_ID = TABLE_NAME + "_parent_id";
		/** icon url. */
		public static final String ICON_URL = TABLE_NAME + "_icon_url";
	}

	/**
	 * Table Vouchers.
	 */
	public static final class Vouchers implements BaseColumns {
		/** TABLE NAME. */
		public static final String TABLE_NAME = "vouchers";
		/** Base content URI for accessing the provider. */
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/"
				+ TABLE_NAME);
		/** Content type for a list. */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android."
				+ TABLE_NAME;
		/** Content type for single item. */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android."
				+ TABLE_NAME;
		// Column names.

		/** ID. */
		public static final String ID = TABLE_NAME + "_id";
		/** name. */
		public static final String NAME = TABLE_NAME + "_name";
		/** deal id. */
		public static final String DEALID = TABLE_NAME + "_deal_id";
		/** How to redeem. */
		public static final String HOW_TO_REDEEM = TABLE_NAME + "_how_to_redeem";
		/** Locale. */
		public static final String LOCALE = TABLE_NAME + "_locale";
		/** Time offset. */
		public static final String TIME_OFFSET = TABLE_NAME + "_time_offset";
		/** tipped. */
		public static final String TIPPED = TABLE_NAME + "_tipped";
		/** whats included. */
		public static final String WHATS_INCLUDED = TABLE_NAME + "_whats_included";
		/** Terms and conditions. */
		public static final String TERMS_CONDITIONS = TABLE_NAME + "_term_conditions";

		/** EXPIRY_DATE. */
		public static final String EXPIRY_DATE = TABLE_NAME + "_expiry_date";
		/** STATUS. */
		public static final String STATUS = TABLE_NAME + "_status";
		/** REFUND_PENDING. */
		public static final String REFUND_PENDING = TABLE_NAME + "_refund_pending";
		/** REFUND_DATE. */
		public static final String REFUND_DATE = TABLE_NAME + "_refund_date";
		/** USED. */
		public static final String USED = TABLE_NAME + "_used";
		/** REDEEMABLE. */
		public static final String REDEEMABLE = TABLE_NAME + "_redeemable";
		/** REDEEMED. */
		public static final String REDEEMED = TABLE_NAME + "_redeemed";
		/** EXPIRED. */
		public static final String EXPIRED = TABLE_NAME + "_expired";
		/** IS_EBG_DEAL. */
		public static final String IS_EBG_DEAL = TABLE_NAME + "_is_ebg_deal";
		/** Whether a PDF is available for the voucher. */
		public static final String IS_PDF_AVAILABLE = TABLE_NAME + "_is_pdf_available";

		/** Barcode. */
		public static final String BARCODE = TABLE_NAME + "_barcode";

		/** Deal title. */
		public static final String DEAL_TITLE = TABLE_NAME + "_deal_title";

		/** Deal category id. */
		public static final String DEAL_CATEGORY_ID = TABLE_NAME + "_deal_category_id";

		/** Deal image url. */
		public static final String DEAL_IMAGE_URL = TABLE_NAME + "_image_url";
		/** Deal Price. */
		public static final String DEALPRICE = TABLE_NAME + "_deal_price";
		/** Deal purchase date. */
		public static final String DEAL_PURCHASEDATE = TABLE_NAME + "_deal_purchasedate";
	}

	/**
	 * Table TravelDeal.
	 */
	public static final class TravelDeal implements BaseColumns {
		/** TABLE NAME. */
		public static final String TABLE_NAME = "travel_deal";
		/** Base content URI for accessing the provider. */
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/"
				+ TABLE_NAME);
		/** Content type for a list. */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android."
				+ TABLE_NAME;
		/** Content type for single item. */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android."
				+ TABLE_NAME;
		// Column names.

		/** ID. */
		public static final String ID = TABLE_NAME + "_id";

		/** WHEN. */
		public static final String WHEN = TABLE_NAME + "_when";
		/** HEADLINE. */
		public static final String HEADLINE = TABLE_NAME + "_headline";
		/** URL. */
		public static final String URL = TABLE_NAME + "_url";
		/** IMAGE_URL. */
		public static final String IMAGE_URL = TABLE_NAME + "_image_url";
		/** THUMB_URL. */
		public static final String THUMB_URL = TABLE_NAME + "_thumb_url";

		/** EXPIRED_DATE. */
		public static final String EXPIRED_DATE = TABLE_NAME + "_expired_date";
		/** IS_EXPIRED. */
		public static final String IS_EXPIRED = TABLE_NAME + "_is_expired";
		/** BYPASS_SIGNUP_URL. */
		public static final String BYPASS_SIGNUP_URL = TABLE_NAME + "_bypass_signup_url";

		/** category id. */
		public static final String CATEGORY_ID = TABLE_NAME + "_category_id";

		/** category name. */
		public static final String CATEGORY_NAME = TABLE_NAME + "_category_name";

		/** book by date. */
		public static final String BOOK_BY_DATE = TABLE_NAME + "_book_by_date";

		/** distance. */
		public static final String DISTANCE = TABLE_NAME + "_distance";

		/** canonical url. */
		public static final String CANONICAL_URL = TABLE_NAME + "_canonical_url";

		/** ldDealId. */
		public static final String LD_DEAL_ID = TABLE_NAME + "_ld_deal_id";

		/** q-producer. */
		public static final String PRODUCER = TABLE_NAME + "_producer";

		/** q-provider. */
		public static final String PROVIDER = TABLE_NAME + "_provider";

		/** price text. */
		public static final String PRICE_TEXT = TABLE_NAME + "_price_text";
		/** savings. */
		public static final String SAVINGS = TABLE_NAME + "_savings";

		/** headline no price. */
		public static final String HEADLINE_NO_PRICE = TABLE_NAME + "_headline_no_price";

		/** headline with tracking. */
		public static final String HEADLINE_TRACKING = TABLE_NAME + "_headline_tracking";

		/** is direct link. */
		public static final String IS_DIRECT_LINK = TABLE_NAME + "_direct_link";

		/** body. */
		public static final String BODY = TABLE_NAME + "_body";

		/** why. */
		public static final String WHY = TABLE_NAME + "_why";

		/** where. */
		public static final String WHERE = TABLE_NAME + "_where";

		/** booking instructions. */
		public static final String BOOKING_INSTRUCTIONS = TABLE_NAME + "_instructions";

		/** hotel id. */
		public static final String HOTEL_ID = TABLE_NAME + "_hotel_id";
		/** q_selling_bool. */
		public static final String SELLING_BOOL = TABLE_NAME + "_selling_bool";
		/** phone. */
		public static final String PHONE = TABLE_NAME + "_phone";
		/** phone instructions. */
		public static final String PHONE_INSTRUCTIONS = TABLE_NAME + "_phone_instructions";
		/** mobile instructions. */
		public static final String MOBILE_INSTRUCTIONS = TABLE_NAME + "_mobile_instructions";

		/** online booking url. */
		public static final String ONLINE_BOOKING_URL = TABLE_NAME + "_online_booking_url";
		/** terms. */
		public static final String TERMS = TABLE_NAME + "_terms";

		/** is_from_twitter. */
		public static final String IS_FROM_TWITTER = TABLE_NAME + "_is_from_twitter";

		/** Type: from what list tab. */
		public static final String TYPE = TABLE_NAME + "_type";
		/** Type: Top 20. */
		public static final int TYPE_TOP20 = -1;
		/** Type: top today. */
		public static final int TYPE_TOP_TODAY = 0;
		/** Type: homepage. */
		public static final int TYPE_HOMEPAGE = -5;

		/** branded logo. */
		public static final String BRANDED_LOGO = TABLE_NAME + "_branded_logo";
	}

	/**
	 * Table LocalDeal.
	 */
	public static final class LocalDeal implements BaseColumns {
		/** TABLE NAME. */
		public static final String TABLE_NAME = "local_deal";
		/** Base content URI for accessing the provider. */
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/"
				+ TABLE_NAME);
		/** Content type for a list. */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android."
				+ TABLE_NAME;
		/** Content type for single item. */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android."
				+ TABLE_NAME;
		// Column names.

		/** ID. */
		public static final String ID = TABLE_NAME + "_id";
		/** when. */
		public static final String WHEN = TABLE_NAME + "_when";
		/** headline. */
		public static final String HEADLINE = TABLE_NAME + "_headline";
		/** url. */
		public static final String URL = TABLE_NAME + "_url";
		/** IMAGE_URL. */
		public static final String IMAGE_URL = TABLE_NAME + "_image_url";
		/** THUMB_URL. */
		public static final String THUMB_URL = TABLE_NAME + "_thumb_url";
		/** category id. */
		public static final String CATEGORY_ID = TABLE_NAME + "_category_id";
		/** category. */
		public static final String CATEGORY = TABLE_NAME + "_category";
		/** price text. */
		public static final String PRICE_TEXT = TABLE_NAME + "_price_text";
		/** price. */
		public static final String PRICE = TABLE_NAME + "_price";
		/** value text. */
		public static final String VALUE_TEXT = TABLE_NAME + "_value_text";
		/** value. */
		public static final String VALUE = TABLE_NAME + "_value";
		/** discount. */
		public static final String DISCOUNT = TABLE_NAME + "_discount";
		/** savings. */
		public static final String SAVINGS = TABLE_NAME + "_savings";
		/** Fine print. */
		public static final String FINEPRINT = TABLE_NAME + "_fineprint";

		/** short description. */
		public static final String SHORT_DESCRIPTION = TABLE_NAME + "_short_description";

		/** Full description. */
		public static final String FULL_DESCRIPTION = TABLE_NAME + "_full_description";

		/** PURCHASE_COUNT. */
		public static final String PURCHASE_COUNT = TABLE_NAME + "_purchase_count";
		/** WHY_WE_LOVEIT. */
		public static final String WHY_WE_LOVEIT = TABLE_NAME + "_why_we_love_it";

		/** HIGH_LIGHTS. */
		public static final String HIGHLIGHTS = TABLE_NAME + "_highlights";

		/** Terms and conditions. */
		public static final String TERMS_CONDITIONS = TABLE_NAME + "_terms_conditions";
		/** CITY_ID. */
		public static final String CITY_ID = TABLE_NAME + "_city_id";
		/** EXPIRY_DATE. */
		public static final String EXPIRY_DATE = TABLE_NAME + "_expiry_date";
		/** SHORT_URL. */
		public static final String SHORT_URL = TABLE_NAME + "_short_url";
		/** DISTANCE. */
		public static final String DISTANCE = TABLE_NAME + "_distance";
		/** selling bool. */
		public static final String SELLING_BOOL = TABLE_NAME + "_selling_bool";
		/** q_whats_included. */
		public static final String WHATS_INCLUDED = TABLE_NAME + "_whats_included";

		/** isDirectLink. */
		public static final String IS_DIRECT_LINK = TABLE_NAME + "_is_direct_link";
		/** suppress deal counter. */
		public static final String SUPPRESS_DEAL_COUNTER = TABLE_NAME + "_suppress_deal_counter";
		/** merchant name. */
		public static final String MERCHANT_NAME = TABLE_NAME + "_merchant_name";
		/** merchant address. */
		public static final String MERCHANT_ADDRESS = TABLE_NAME + "_merchant_address";
		/** merchant phone. */
		public static final String MERCHANT_PHONE = TABLE_NAME + "_merchant_phone";
		/** merchant url. */
		public static final String MERCHANT_URL = TABLE_NAME + "_merchant_url";
		/** merchant description. */
		public static final String MERCHANT_DESCRIPTION = TABLE_NAME + "_merchant_description";
		/** points latitude. */
		public static final String POINTS_LATITUDE = TABLE_NAME + "_points_latitude";

		/** points longitude. */
		public static final String POINTS_LONGITUDE = TABLE_NAME + "_points_longitude";

		/** latitude. */
		public static final String LATITUDE = TABLE_NAME + "_latitude";
		/** longitude. */
		public static final String LONGITUDE = TABLE_NAME + "_longitude";

		/** sort order. */
		public static final String SORT_ORDER = TABLE_NAME + "_sort_order";

		/** GetAwayOnlineUrl. */
		public static final String THIRD_PARTY_URL = TABLE_NAME + "_third_party_url";

		/** UPDATE. */
		public static final String UPDATE = TABLE_NAME + "_update";

		/** UPDATE_TIME. */
		public static final String UPDATE_TIME = TABLE_NAME + "_update_time";

		/** Type: around me. */
		public static final int TYPE_AROUND_ME = -1;

		/** is from Local Deals. */
		public static final String IS_FROM_LOCAL_DEALS = TABLE_NAME + "_is_from_local_deals";

		/** is from Twitter. */
		public static final String IS_FROM_TWITTER = TABLE_NAME + "_is_from_twitter";

		/** Dalnedor Tips. */
		public static final String DALNEDOR_TIPS = TABLE_NAME + "_tz_tips";

		/** can_be_purchased_if_parent_active_bool. */
		public static final String CAN_BE_PURCHASED_IF_PARENT = TABLE_NAME
				+ "_can_be_purchased_if_parent";

		/** parent deal id. */
		public static final String PARENT_DEAL_ID = TABLE_NAME + "_parent_deal_id";

		/** straight redirect. */
		public static final String STRAIGHT_REDIRECT = TABLE_NAME + "_straight_redirect";

		/** max purchase. */
		public static final String MAXIMUM_PURCHASES = TABLE_NAME + "_maximum_purchases";
		/** max purchase per customer. */
		public static final String MAXIMUM_PURCHASES_PER_CUSTOMER = TABLE_NAME
				+ "_maximum_purchases_per_customer";

		/** uses_aggregated_purchase_count. */
		public static final String USES_AGGREGATED_PURCHASE_COUNT = TABLE_NAME
				+ "_uses_aggregated_purchase_count";

		/** VOUCHER_EXPIRY_DATE. */
		public static final String VOUCHER_EXPIRY_DATE = TABLE_NAME + "_voucher_expiry_date";

		/** suppress deal expiration timer. */
		public static final String SUPPRESS_DEAL_EXPIRATION_TIMER = TABLE_NAME
				+ "_supress_deal_counter";

		/** primary clicks. */
		public static final String PRIMARY_CLICKS = TABLE_NAME + "_primary_clicks";

		/** positive feed back. */
		public static final String POSITIVE_PERCENTAGE_RATING = TABLE_NAME
				+ "_positive_percentage_rating";

		/** comment count. */
		public static final String COMMENTCOUNT = TABLE_NAME + "_CommentCount";

		/** Feedback count. */
		public static final String FEEDBACKCOUNT = TABLE_NAME + "_FeedbackCount";

		/** Hide discount. */
		public static final String HIDE_DISCOUNTS = TABLE_NAME + "_hide_discounts";

		/** maximum purchased vouchers. */
		public static final String MAXIMUM_PURCHASED_VOUCHERS = TABLE_NAME
				+ "_maximum_purchased_vouchers";

		/** reviews. */
		public static final String REVIEW_VALUEFORTHEMONEY = TABLE_NAME + "_ValueForTheMoney";

		/** reviews. */
		public static final String REVIEW_CLEANLINESS = TABLE_NAME + "_Cleanliness";

		/** reviews. */
		public static final String REVIEW_SERVICEQUALITY = TABLE_NAME + "_ServiceQuality";

		/** reviews. */
		public static final String REVIEW_AMBIANCE = TABLE_NAME + "_Ambiance";

		/** reviews. */
		public static final String REVIEW_LOCATION = TABLE_NAME + "_Location";

		/** reviews. */
		public static final String REVIEW_FOOD = TABLE_NAME + "_Food";

		/** reviews. */
		public static final String REVIEW_BOOKINGEASE = TABLE_NAME + "_BookingEase";

		/** reviews. */
		public static final String REVIEW_ROOMS = TABLE_NAME + "_Rooms";

		/** reviews. */
		public static final String QUALITYACTIVITY = TABLE_NAME + "_QualityActivity";

		/** reviews. */
		public static final String TRAVELZOODEALEXPERTTEXT = TABLE_NAME
				+ "_DalnedorDealExpertText";

		/** reviews. */
		public static final String WOULDRETURN = TABLE_NAME + "_WouldReturn";

		/** producer. */
		public static final String PRODUCER = TABLE_NAME + "_producer";

		/** trigger activation count. */
		public static final String TRIGGER_ACTIVATION_COUNT = TABLE_NAME + "_trigger_activation_count";
	}

	/**
	 * Table of customer feedback tied to a local deal through LD_ID. Unlike most tables here, its
	 * suffixes are capitalised; for example, LASTNAME is "local_deal_customer_feedback_LastName".
	 * SQLite compares column names without regard to case, so a new column here must differ from
	 * existing ones by more than letter case.
	 */
	public static final class LocalDealCustomerFeedback implements BaseColumns {
		/** TABLE NAME. */
		public static final String TABLE_NAME = "local_deal_customer_feedback";

		/** Base content URI for accessing the provider. */
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/"
				+ TABLE_NAME);

		/** Content type for a list. */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android."
				+ TABLE_NAME;

		/** Content type for single item. */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android."
				+ TABLE_NAME;

		/** Local deal id. */
		public static final String LD_ID = TABLE_NAME + "_ld_id";

		// Customer feedback columns

		public static final String LASTNAME = TABLE_NAME + "_LastName";

		/**
		 * Resolves to "local_deal_customer_feedback_FirstName", stored apart from LASTNAME.
		 */
		public static final String FIRSTNAME = TABLE_NAME + "_FirstName";

		/**
		 * Resolves to "local_deal_customer_feedback_City". The capital C only matters to Java
		 * string comparison, not to SQLite.
		 */
		public static final String CITY = TABLE_NAME + "_City";

		/**
		 * Resolves to "local_deal_customer_feedback_State".
		 */
		public static final String STATE = TABLE_NAME + "_State";
		/** Customer country. */
		public static final String CUSTOMER_COUNTRY = TABLE_NAME + "_Country";

		/**
		 * Resolves to "local_deal_customer_feedback_DateSubmitted".
		 */
		public static final String DATESUBMITTED = TABLE_NAME + "_DateSubmitted";

		/**
		 * Resolves to "local_deal_customer_feedback_IsPositive". HotelFeedback.IS_POSITIVE uses
		 * the lower-case "_is_positive" under its own prefix.
		 */
		public static final String ISPOSITIVE = TABLE_NAME + "_IsPositive";

		/**
		 * COMMENT and ADDITIONALCOMMENT are separate columns:
		 * "local_deal_customer_feedback_Comment" and
		 * "local_deal_customer_feedback_AdditionalComment".
		 */
		public static final String COMMENT = TABLE_NAME + "_Comment";

		public static final String ADDITIONALCOMMENT = TABLE_NAME + "_AdditionalComment";

		/** IsDalnedorDealExpert. */
		public static final String ISTRAVELZOODEALEXPERT = TABLE_NAME + "_IsDalnedorDealExpert";
	}

	/**
	 * Table of pickup addresses tied to a local deal through LD_ID. Its suffixes are lower case,
	 * so CITY here is "local_deal_pickup_points_city", while the feedback table's CITY is
	 * "local_deal_customer_feedback_City". The table prefixes keep the two apart.
	 */
	public static final class LocalDealPickupPoints implements BaseColumns {
		/** TABLE NAME. */
		public static final String TABLE_NAME = "local_deal_pickup_points";

		/** Base content URI for accessing the provider. */
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/"
				+ TABLE_NAME);

		/** Content type for a list. */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android."
				+ TABLE_NAME;

		/** Content type for single item. */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android."
				+ TABLE_NAME;

		/** Local deal id. */
		public static final String LD_ID = TABLE_NAME + "_ld_id";

		/**
		 * Resolves to "local_deal_pickup_points_line_1". Hotels.LINE1 uses the same "_line_1"
		 * suffix under a constant name without the underscore.
		 */
		public static final String LINE_1 = TABLE_NAME + "_line_1";

		/**
		 * Second address line, "local_deal_pickup_points_line_2", stored apart from LINE_1.
		 */
		public static final String LINE_2 = TABLE_NAME + "_line_2";

		public static final String CITY = TABLE_NAME + "_city";

		public static final String STATE = TABLE_NAME + "_state";

		/**
		 * Resolves to "local_deal_pickup_points_country_code", the same suffix
		 * SearchDestination.COUNTRY_CODE uses.
		 */
		public static final String COUNTRY_CODE = TABLE_NAME + "_country_code";

		/**
		 * The constant says ZIP_CODE, but the suffix is "_zip", giving
		 * "local_deal_pickup_points_zip", the same suffix UserCreditCard.BILLING_ZIP uses.
		 */
		public static final String ZIP_CODE = TABLE_NAME + "_zip";

		public static final String PHONE = TABLE_NAME + "_phone";

		public static final String WEBSITE = TABLE_NAME + "_website";

		/**
		 * LATITUDE and LONGITUDE are two separate columns, "local_deal_pickup_points_latitude" and
		 * "local_deal_pickup_points_longitude". Read both from the same row to get one point.
		 */
		public static final String LATITUDE = TABLE_NAME + "_latitude";

		public static final String LONGITUDE = TABLE_NAME + "_longitude";

		public static final String GEOCODE_ONLY = TABLE_NAME + "_geocode_only";

		/** DISTANCE. */
		public static final String DISTANCE = TABLE_NAME + "_distance";
	}

	/**
	 * Table MLHDestinations.
	 */
	public static final class MLHDestinations implements BaseColumns {
		/** TABLE NAME. */
		public static final String TABLE_NAME = "mlh_destinations";
		/** Base content URI for accessing the provider. */
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/"
				+ TABLE_NAME);
		/** Content type for a list. */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android."
				+ TABLE_NAME;
		/** Content type for single item. */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android."
				+ TABLE_NAME;
		// Column names.

		/** ID. */
		public static final String ID = TABLE_NAME + "_id";

		/** name. */
		public static final String NAME = TABLE_NAME + "_name";

		/** is_location. */
		public static final String IS_LOCATION = TABLE_NAME + "_is_location";
	}

	/**
	 * Table MLHDealsNearby.
	 */
	public static final class MLHDealsNearby implements BaseColumns {
		/** TABLE NAME. */
		public static final String TABLE_NAME = "mlh_deals_nearby";
		/** Base content URI for accessing the provider. */
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/"
				+ TABLE_NAME);
		/** Content type for a list. */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android."
				+ TABLE_NAME;
		/** Content type for single item. */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android."
				+ TABLE_NAME;
		// Column names.

		/** Deal id. */
		public static final String ID = TABLE_NAME + "_id";

		/** name. */
		public static final String NAME = TABLE_NAME + "_name";

		/** has neighborhood. */
		public static final String HAS_NEIGHBORHOOD = TABLE_NAME + "_has_neighborhood";

		/** neighborhood. */
		public static final String NEIGHBORHOOD = TABLE_NAME + "_neighborhood";

		/** latitude. */
		public static final String LATITUDE = TABLE_NAME + "_latitude";

		/** longitude. */
		public static final String LONGITUDE = TABLE_NAME + "_longitude";

		/** distance. */
		public static final String DISTANCE = TABLE_NAME + "_distance";

		/** has rating. */
		public static final String HAS_RATING = TABLE_NAME + "_has_rating";

		/** reviews. */
		public static final String REVIEWS = TABLE_NAME + "_reviews";

		/** rating percentage. */
		public static final String RATING_PERCENTAGE = TABLE_NAME + "_rating_percentage";

		/** price. */
		public static final String PRICE = TABLE_NAME + "_price";

		/** price label. */
		public static final String PRICE_LABEL = TABLE_NAME + "_price_label";

		/** description. */
		public static final String DESCRIPTIONS = TABLE_NAME + "_descriptions";

		/** is_travel_deal. */
		public static final String IS_TRAVEL_DEAL = TABLE_NAME + "_is_travel_deal";

		/** image url. */
		public static final String IMAGE_URL = TABLE_NAME + "_image_url";

		/** when. */
		public static final String WHEN = TABLE_NAME + "_when";

		/** headline. */
		public static final String HEADLINE = TABLE_NAME + "_headline";

		/** deal url. */
		public static final String DEAL_URL = TABLE_NAME + "_deal_url";
	}

	/**
	 * Table SearchDestination.
	 */
	public static final class SearchDestination implements BaseColumns {
		/** TABLE NAME. */
		public static final String TABLE_NAME = "destination_search_locations";
		/** Base content URI for accessing the provider. */
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/"
				+ TABLE_NAME);
		/** Content type for a list. */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android."
				+ TABLE_NAME;
		/** Content type for single item. */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android."
				+ TABLE_NAME;

		// Column names.
		/** ID. */
		public static final String ID = TABLE_NAME + "_id";
		/** display name. */
		public static final String DISPLAY_NAME = TABLE_NAME + "_display_name";
		/** location type. */
		public static final String LOCATION_TYPE = TABLE_NAME + "_location_type";
		/** FLAG url. */
		public static final String FLAG_URL = TABLE_NAME + "_flag_url";
		/** location code. */
		public static final String LOCATION_CODE = TABLE_NAME + "_location_code";
		/** country code. */
		public static final String COUNTRY_CODE = TABLE_NAME + "_country_code";

	}

	/**
	 * Table DestinationSearchDeal.
	 */
	public static final class DestinationSearchDeal implements BaseColumns {
		/** TABLE NAME. */
		public static final String TABLE_NAME = "destination_search_deal";
		/** Base content URI for accessing the provider. */
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/"
				+ TABLE_NAME);
		/** Content type for a list. */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android."
				+ TABLE_NAME;
		/** Content type for single item. */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android."
				+ TABLE_NAME;
		// Column names.

		/** TZ_LOCALE. */
		public static final String TZ_LOCALE = TABLE_NAME + "_tz_locale";

		/** Dsd_id. */
		public static final String DSD_ID = TABLE_NAME + "_dsd_id";
		/** Lead. */
		public static final String LEAD = TABLE_NAME + "_lead";
		/** is_active. */
		public static final String IS_ACTIVE = TABLE_NAME + "_is_active";

		/** URL. */
		public static final String URL = TABLE_NAME + "_url";
		/** canonical url. */
		public static final String CANONICAL_URL = TABLE_NAME + "_canonical_url";
		/** destination. */
		public static final String DESTINATION = TABLE_NAME + "_destinations";
		/** distance. */
		public static final String DISTANCE = TABLE_NAME + "_distance";
		/** public page_id. */
		public static final String PUBLIC_PAGE_ID = TABLE_NAME + "_public_page_id";
		/** purchase_count. */
		public static final String PURCHASE_COUNT = TABLE_NAME + "_purchase_count";
		/** Q_score. */
		public static final String Q_SCORE = TABLE_NAME + "_q_score";

		/** email_sent_date. */
		public static final String EMAIL_SENT_DATE = TABLE_NAME + "_email_sent_date";
		/** Teaser. */
		public static final String TEASER = TABLE_NAME + "_teaser";

		/** selling_bool. */
		public static final String SELLING_BOOL = TABLE_NAME + "_selling_bool";
		/** ad_type. */
		public static final String AD_TYPE = TABLE_NAME + "_ad_type";
		/** image_url. */
		public static final String IMAGE_URL = TABLE_NAME + "_image_url";

		/** ld_url. */
		public static final String LD_URL = TABLE_NAME + "_ld_url";
		/** ld_deal_id. */
		public static final String LD_DEAL_ID = TABLE_NAME + "_ld_deal_id";
		/** path. */
		public static final String PATH = TABLE_NAME + "_path";
		/** buy until. */
		public static final String BUY_UNTIL = TABLE_NAME + "_buy_until";
		/** logo_url. */
		public static final String LOGO_URL = TABLE_NAME + "_logo_url";
		/** discount. */
		public static final String DISCOUNT = TABLE_NAME + "_discount";
		/** hide_discounts. */
		public static final String HIDE_DISCOUNTS = TABLE_NAME + "_hide_discounts";
		/** headline_tracking. */
		public static final String HEADLINE_TRACKING = TABLE_NAME + "_headline_tracking";
		/** longitude. */
		public static final String LONGITUDE = TABLE_NAME + "_longitude";
		/** latitude. */
		public static final String LATITUDE = TABLE_NAME + "_latitude";
		/** top_category_id. */
		public static final String TOP_CATEGORY_ID = TABLE_NAME + "_top_category_id";
		/** is private deal. */
		public static final String IS_PRIVATE_DEAL = TABLE_NAME + "_is_private_deal";
		/** pick up points. */
		public static final String PICK_UP_POINTS = TABLE_NAME + "_pickup_points";
		/** parent deal id. */
		public static final String PARENT_DEAL_ID = TABLE_NAME + "_parent_deal_id";
		/** ld_category. */
		public static final String LD_CATEGORY = TABLE_NAME + "_ld_category";
		/** price_money. */
		public static final String PRICE_MONEY = TABLE_NAME + "_price_money";
		/** price_value. */
		public static final String PRICE_VALUE = TABLE_NAME + "_price_value";
		/** provided by. */
		public static final String PROVIDER_NAME = TABLE_NAME + "_provider_name";
		/** producer by. */
		public static final String PRODUCER_NAME = TABLE_NAME + "_producer_name";
		/** primary_clicks. */
		public static final String PRIMARY_CLICKS = TABLE_NAME + "_primary_clicks";
		/** voucher valid until. */
		public static final String VOUCHER_VALID_UNTIL = TABLE_NAME + "_voucher_valid_until";
		/** direct link. */
		public static final String IS_DIRECT_LINK = TABLE_NAME + "_is_direct_link";
		/** headline without price included. */
		public static final String HEADLINE_EX_PRICE = TABLE_NAME + "_headline_ex_price";

		/** hotel id. */
		public static final String HOTEL_ID = TABLE_NAME + "_hotel_id";
		/** merchant name. */
		public static final String MERCHANT_NAME = TABLE_NAME + "_merchant_name";
		/** merchant display name. */
		public static final String MERCHANT_DISPLAY_NAME = TABLE_NAME + "_merchant_displayName";
		/** merchant tz client id. */
		public static final String MERCHANT_TZ_CLIENT_ID = TABLE_NAME + "_merchant_tz_client_id";

		/** category_id. */
		public static final String CATEGORY_ID = TABLE_NAME + "_category_id";
		/** when. */
		public static final String WHEN = TABLE_NAME + "_when";

		/** thumb url. */
		public static final String THUMB_URL = TABLE_NAME + "_thumb_url";
		/** headline. */
		public static final String HEADLINE = TABLE_NAME + "_headline";

		/** category_name. */
		public static final String CATEGORY_NAME = TABLE_NAME + "_category_name";
		/** category_class. */
		public static final String CATAGEORY_CLASS = TABLE_NAME + "_category_class";
		/** category_url. */
		public static final String CATEGORY_URL = TABLE_NAME + "_category_url";
		/** can_be_purchased_if_parent. */
		public static final String CAN_BE_PURCHASED_IF_PARENT = TABLE_NAME
				+ "_can_be_purchased_if_parent";
		/** price. */
		public static final String PRICE = TABLE_NAME + "_price";
		/** savings. */
		public static final String SAVINGS = TABLE_NAME + "_savings";
		/** allow_parent_to_be_bought. */
		public static final String ALLOW_PARENT_TOBE_BOUGHT = TABLE_NAME
				+ "_allow_parent_to_be_bought";

	}

	/**
	 * Table MLH Hotels.
	 */
	public static final class Hotels implements BaseColumns {
		/** TABLE NAME. */
		public static final String TABLE_NAME = "mlh_hotels";

		/** Base content URI for accessing the provider. */
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/"
				+ TABLE_NAME);

		/** Content type for a list. */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android."
				+ TABLE_NAME;

		/** Content type for single item. */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android."
				+ TABLE_NAME;

		/**
		 * ID resolves to "mlh_hotels_id", which is a separate column from the "_id" that
		 * BaseColumns._ID gives this class. CursorAdapter looks for "_id", not for this name.
		 * Every "<table>_id" constant in this file works the same way.
		 */
		public static final String ID = TABLE_NAME + "_id";

		/**
		 * Resolves to "mlh_hotels_deal_id", a column separate from HOTEL_ID on the next line.
		 */
		public static final String DEAL_ID = TABLE_NAME + "_deal_id";

		/**
		 * Resolves to "mlh_hotels_hotel_id". The amenity, policy, VIP benefit, room and feedback
		 * tables use the same "_hotel_id" suffix under their own prefixes.
		 */
		public static final String HOTEL_ID = TABLE_NAME + "_hotel_id";

		public static final String NAME = TABLE_NAME + "_name";

		/**
		 * NAME and DISPLAY_NAME are two columns. HotelBookings keeps the same pair as HOTEL_NAME
		 * and HOTEL_DISPLAY_NAME.
		 */
		public static final String DISPLAY_NAME = TABLE_NAME + "_display_name";

		public static final String IMAGE_URL = TABLE_NAME + "_image_url";

		public static final String DEAL_ALERT = TABLE_NAME + "_deal_alert";

		public static final String DEAL_ALERT_DETAILS = TABLE_NAME + "_deal_alert_details";

		public static final String DEAL_HEADLINE = TABLE_NAME + "_deal_headline";

		public static final String DEAL_EXTRAS = TABLE_NAME + "_deal_extras";

		public static final String DEAL_SUMMARY = TABLE_NAME + "_deal_summary";

		public static final String STRIKE_THROUGH_PRICE = TABLE_NAME + "_strike_through_price";

		public static final String LATITUDE = TABLE_NAME + "_latitude";

		public static final String LONGITUDE = TABLE_NAME + "_longitude";

		public static final String CROSS_STREET = TABLE_NAME + "_cross_street";

		/**
		 * Spelt "neighbourhood" here ("mlh_hotels_neighbourhood"), whereas
		 * MLHDealsNearby.NEIGHBORHOOD ends in "_neighborhood". Code copying values between the two
		 * tables must use each class's own constant.
		 */
		public static final String NEIGHBOURHOOD = TABLE_NAME + "_neighbourhood";

		public static final String LINE1 = TABLE_NAME + "_line_1";

		public static final String LINE2 = TABLE_NAME + "_line_2";

		public static final String CITY = TABLE_NAME + "_city";

		/**
		 * Resolves to "mlh_hotels_country". HotelFeedback.CUSTOMER_COUNTRY and
		 * UserCreditCard.BILLING_COUNTRY are different columns in other tables.
		 */
		public static final String COUNTRY = TABLE_NAME + "_country";

		public static final String POSTAL_CODE = TABLE_NAME + "_postal_code";

		public static final String DISTANCE = TABLE_NAME + "_distance";

		public static final String SHORT_DESCRIPTION = TABLE_NAME + "_short_description";

		public static final String REGULAR_DESCRIPTION = TABLE_NAME + "_regular_description";

		public static final String BUZZWORDS = TABLE_NAME + "_buzzwords";

		public static final String STAR_RATING = TABLE_NAME + "_star_rating";

		public static final String WHEN = TABLE_NAME + "_when";

		public static final String ADDITIONAL_INFORMATION = TABLE_NAME + "_additional_information";

		public static final String IS_TRAVEL_DEAL = TABLE_NAME + "_is_travel_deal";

		public static final String REVIEW_OVERALL_RATING = TABLE_NAME + "_review_overall_rating";

		/**
		 * The string has no "review" in it. REVIEW_HAS_RATING resolves to "mlh_hotels_has_rating",
		 * the same "_has_rating" suffix MLHDealsNearby.HAS_RATING uses, not the "_review_" form of
		 * its neighbours.
		 */
		public static final String REVIEW_HAS_RATING = TABLE_NAME + "_has_rating";

		public static final String REVIEW_FEEDBACK_COUNT = TABLE_NAME + "_review_feedback_count";

		public static final String REVIEW_ROOM_RATING = TABLE_NAME + "_review_room_rating";

		public static final String REVIEW_SERVICE_RATING = TABLE_NAME + "_review_service_rating";

		public static final String REVIEW_LOCATION_RATING = TABLE_NAME + "_review_location_rating";

		public static final String REVIEW_VALUE_RATING = TABLE_NAME + "_review_value_rating";

		public static final String REVIEW_AMBIANCE_RATING = TABLE_NAME + "_review_ambiance_rating";

		public static final String REVIEW_BOOKING_RATING = TABLE_NAME + "_review_booking_rating";

		public static final String FEEDBACK_RATING = TABLE_NAME + "_feedback_rating";

		public static final String THIRD_PARTY_REVIEW = TABLE_NAME + "_third_party_review";

		/**
		 * Though written over two lines, the concatenation is still a single constant,
		 * "mlh_hotels_static_resources_version".
		 */
		public static final String STATIC_RESOURCES_VERSION = TABLE_NAME
				+ "_static_resources_version";

		public static final String WHEN_SUMMARY = TABLE_NAME + "_when_summary";

		public static final String WHY_WE_LOVE_IT = TABLE_NAME + "_why_we_love_it";

		public static final String GETTING_THERE = TABLE_NAME + "_getting_there";

		public static final String RATES_AND_DATES = TABLE_NAME + "_rates_and_dates";

		public static final String WHATS_INCLUDED = TABLE_NAME + "_whats_included";

		/**
		 * This currency column pairs with CHEAPEST_NIGHTLY_RATE_CONVERTED_AMOUNT below. They are
		 * two columns, "..._converted_currency" and "..._converted_amount", and belong together
		 * when read.
		 */
		public static final String CHEAPEST_NIGHTLY_RATE_CONVERTED_CURRENCY = TABLE_NAME
				+ "_cheapest_nightly_rate_converted_currency";

		/**
		 * The "_booking_id" suffix recurs in HotelPolicies, HotelVipBenefits, HotelFees,
		 * HotelTaxes and HotelBookingsItems, each under its own prefix. For example, it becomes
		 * "mlh_hotel_fees_booking_id" in HotelFees and "mlh_hotels_booking_id" here.
		 */
		public static final String BOOKING_ID = TABLE_NAME + "_booking_id";

		/**
		 * The amount half of the pair whose currency is stored in
		 * CHEAPEST_NIGHTLY_RATE_CONVERTED_CURRENCY.
		 */
		public static final String CHEAPEST_NIGHTLY_RATE_CONVERTED_AMOUNT = TABLE_NAME
				+ "_cheapest_nightly_rate_converted_amount";

		/**
		 * CURRENCY_ID, CURRENCY_CODE and CURRENCY_NAME are three separate columns:
		 * "mlh_hotels_currency_id", "mlh_hotels_currency_code" and "mlh_hotels_currency_name".
		 */
		public static final String CURRENCY_ID = TABLE_NAME + "_currency_id";

		public static final String CURRENCY_CODE = TABLE_NAME + "_currency_code";

		public static final String CURRENCY_NAME = TABLE_NAME + "_currency_name";

		public static final String VIP_BENEFITS_ICON_CODES = TABLE_NAME + "_vip_benefits_icon_codes";

		public static final String VIP_BENEFITS_ICON_TEXTS = TABLE_NAME + "_vip_benefits_icon_texts";

		/**
		 * The VIP benefit amounts are kept twice, as a converted amount and currency here and as
		 * an actual amount and currency below. Each amount is only meaningful with the currency
		 * column of the same pair.
		 */
		public static final String VIP_BENEFITS_CONVERTED_AMOUNT = TABLE_NAME
				+ "_vip_benefits_converted_amount";

		public static final String VIP_BENEFITS_CONVERTED_CURRENCY = TABLE_NAME
				+ "_vip_benefits_converted_currency";

		public static final String VIP_BENEFITS_VALUE_SUM = TABLE_NAME + "_vip_benefits_value_sum";

		/**
		 * The actual currency pairs with VIP_BENEFITS_ACTUAL_AMOUNT, not with the converted amount
		 * above.
		 */
		public static final String VIP_BENEFITS_ACTUAL_CURRENCY = TABLE_NAME
				+ "_vip_benefits_actual_currency";

		public static final String VIP_BENEFITS_ACTUAL_AMOUNT = TABLE_NAME
				+ "_vip_benefits_actual_amount";

		public static final String STYLE = TABLE_NAME + "_style";

		public static final String BEST_FOR = TABLE_NAME + "_best_for";

		public static final String NOT_SO_GOOD_FOR = TABLE_NAME + "_not_so_good_for";

		public static final String TOP_TIP = TABLE_NAME + "_top_tip";

		public static final String COMMISSIONABLE_HOTEL = TABLE_NAME + "_commissionable_hotel";

		/**
		 * Resolves to "mlh_hotels_cheapest_rate_converted_formatted", a column separate from the
		 * converted amount and currency columns.
		 */
		public static final String CHEAPEST_RATE_CONVERTED_FORMATTED = TABLE_NAME
				+ "_cheapest_rate_converted_formatted";

		public static final String CHEAPEST_RATE_COMMISSION_TYPE = TABLE_NAME
				+ "_cheapest_rate_commission_type";

		public static final String HAS_VIP_BENEFITS = TABLE_NAME + "_has_vip_benefits";

		public static final String DEAL_EXPERT_NAME = TABLE_NAME + "_deal_expert_name";

		public static final String DEAL_EXPERT_DETAILED_INFORMATION = TABLE_NAME
				+ "_deal_expert_detailed_information";

		/**
		 * The constant name ends in PHOTO_URL, but the string ends in "_deal_expert_photo", giving
		 * "mlh_hotels_deal_expert_photo". Search stored data by this string, not by the constant
		 * name.
		 */
		public static final String DEAL_EXPERT_PHOTO_URL = TABLE_NAME + "_deal_expert_photo";
	}

	/**
	 * 
	 * Table MLH Hotel Amenities.
	 */
	public static final class HotelAmenities implements BaseColumns {
		/** TABLE NAME. */
		public static final String TABLE_NAME = "mlh_hotel_amenities";

		/** Base content URI for accessing the provider. */
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/"
				+ TABLE_NAME);

		/** Content type for a list. */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android."
				+ TABLE_NAME;

		/** Content type for single item. */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android."
				+ TABLE_NAME;

		/**
		 * Resolves to "mlh_hotel_amenities_hotel_id". This class declares no "<table>_id" constant
		 * of its own, so its only id column comes from BaseColumns._ID.
		 */
		public static final String HOTEL_ID = TABLE_NAME + "_hotel_id";

		public static final String NAME = TABLE_NAME + "_name";

		public static final String DESCRIPTION = TABLE_NAME + "_description";

		/**
		 * Resolves to "mlh_hotel_amenities_items", a single column per amenity row.
		 */
		public static final String ITEMS = TABLE_NAME + "_items";
	}

	/**
	 * 
	 * Table MLH Hotel Policies.
	 */
	public static final class HotelPolicies implements BaseColumns {
		/** TABLE NAME. */
		public static final String TABLE_NAME = "mlh_hotel_policies";

		/** Base content URI for accessing the provider. */
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/"
				+ TABLE_NAME);

		/** Content type for a list. */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android."
				+ TABLE_NAME;

		/** Content type for single item. */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android."
				+ TABLE_NAME;

		/**
		 * A policy row carries three ids: HOTEL_ID, BOOKING_ID and BOOKING_ITEM_ID. These resolve
		 * to "mlh_hotel_policies_hotel_id", "mlh_hotel_policies_booking_id" and
		 * "mlh_hotel_policies_booking_item_id".
		 */
		public static final String HOTEL_ID = TABLE_NAME + "_hotel_id";

		public static final String BOOKING_ID = TABLE_NAME + "_booking_id";

		public static final String BOOKING_ITEM_ID = TABLE_NAME + "_booking_item_id";

		public static final String TYPE = TABLE_NAME + "_type";

		/**
		 * TYPE_NAME is a column name, not a table name, despite looking like the TABLE_NAME
		 * constant. It resolves to "mlh_hotel_policies_type_name", next to TYPE's
		 * "mlh_hotel_policies_type".
		 */
		public static final String TYPE_NAME = TABLE_NAME + "_type_name";

		public static final String DESCRIPTION = TABLE_NAME + "_description";
	}

	/**
	 * 
	 * Table MLH Hotel VIP Benefits.
	 */
	public static final class HotelVipBenefits implements BaseColumns {
		/** TABLE NAME. */
		public static final String TABLE_NAME = "mlh_hotel_vip_benefits";

		/** Base content URI for accessing the provider. */
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/"
				+ TABLE_NAME);

		/** Content type for a list. */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android."
				+ TABLE_NAME;

		/** Content type for single item. */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android."
				+ TABLE_NAME;

		/**
		 * A VIP benefit row carries a booking id, a booking item id, a hotel id and ROOM_QUOTE_ID,
		 * each under the "mlh_hotel_vip_benefits_" prefix.
		 */
		public static final String BOOKING_ID = TABLE_NAME + "_booking_id";

		public static final String BOOKING_ITEM_ID = TABLE_NAME + "_booking_item_id";

		public static final String HOTEL_ID = TABLE_NAME + "_hotel_id";

		/**
		 * Resolves to "mlh_hotel_vip_benefits_room_quote_id". It matches against
		 * HotelRooms.QUOTE_ID, whose suffix is "_quote_id".
		 */
		public static final String ROOM_QUOTE_ID = TABLE_NAME + "_room_quote_id";

		public static final String DESCRIPTION = TABLE_NAME + "_description";

		/**
		 * Resolves to "mlh_hotel_vip_benefits_is_subject_to_availability".
		 */
		public static final String IS_SUBJECT_TO_AVAILABILITY = TABLE_NAME
				+ "_is_subject_to_availability";
	}

	/**
	 * 
	 * Table MLH Hotel Rooms Payment Methods.
	 */
	public static final class HotelRoomsPaymentMethods implements BaseColumns {
		/** TABLE NAME. */
		public static final String TABLE_NAME = "mlh_hotel_room_payment_methods";

		/** Base content URI for accessing the provider. */
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/"
				+ TABLE_NAME);

		/** Content type for a list. */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android."
				+ TABLE_NAME;

		/** Content type for single item. */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android."
				+ TABLE_NAME;

		/**
		 * TABLE_NAME here is "mlh_hotel_room_payment_methods", singular "room", even though the
		 * class is HotelRoomsPaymentMethods. So this ID is "mlh_hotel_room_payment_methods_id".
		 */
		public static final String ID = TABLE_NAME + "_id";

		public static final String IS_ENABLED = TABLE_NAME + "_is_enabled";

		public static final String NAME = TABLE_NAME + "_name";

		/**
		 * Resolves to "mlh_hotel_room_payment_methods_room_quote_id". It is compared with
		 * HotelRooms.QUOTE_ID, not with a column named the same way.
		 */
		public static final String ROOM_QUOTE_ID = TABLE_NAME + "_room_quote_id";

		public static final String ICON_URL = TABLE_NAME + "_icon_url";
	}

	/**
	 * 
	 * Table MLH Hotel Rooms.
	 */
	public static final class HotelRooms implements BaseColumns {
		/** TABLE NAME. */
		public static final String TABLE_NAME = "mlh_hotel_rooms";

		/** Base content URI for accessing the provider. */
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/"
				+ TABLE_NAME);

		/** Content type for a list. */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android."
				+ TABLE_NAME;

		/** Content type for single item. */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android."
				+ TABLE_NAME;

		public static final String HOTEL_ID = TABLE_NAME + "_hotel_id";

		/**
		 * QUOTE_ID resolves to "mlh_hotel_rooms_quote_id". The fee, tax, VIP benefit and payment
		 * method tables name the matching value ROOM_QUOTE_ID with the suffix "_room_quote_id".
		 * The two sides of a match therefore differ in suffix as well as prefix.
		 */
		public static final String QUOTE_ID = TABLE_NAME + "_quote_id";

		/**
		 * Three total price columns exist for a room: excluding taxes, including taxes, and
		 * including taxes in hotel currency. They are
		 * "mlh_hotel_rooms_total_price_excluding_taxes", "..._total_price_including_taxes" and
		 * "..._total_price_including_taxes_in_hotel_currency".
		 */
		public static final String TOTAL_PRICE_EXCLUDING_TAXES = TABLE_NAME
				+ "_total_price_excluding_taxes";

		public static final String TOTAL_PRICE_INCLUDING_TAXES_IN_HOTEL_CURRENCY = TABLE_NAME
				+ "_total_price_including_taxes_in_hotel_currency";

		public static final String BED_TYPE = TABLE_NAME + "_bed_type";

		/**
		 * The string carries "_including_taxes" although the constant name does not:
		 * "mlh_hotel_rooms_average_nightly_price_including_taxes".
		 * HotelBookings.AVERAGE_NIGHTLY_PRICE has no such suffix.
		 */
		public static final String AVERAGE_NIGHTLY_PRICE = TABLE_NAME
				+ "_average_nightly_price_including_taxes";

		public static final String NAME = TABLE_NAME + "_name";

		public static final String DESCRIPTION = TABLE_NAME + "_description";

		public static final String IMAGE_URL = TABLE_NAME + "_image_url";

		public static final String WHATS_INCLUDED_RATE_LEVEL = TABLE_NAME
				+ "_whats_included_rate_level";

		public static final String CANCELLATION_POLICY = TABLE_NAME + "_cancellation_policy";

		public static final String DEPOSIT_POLICY = TABLE_NAME + "_deposit_policy";

		/**
		 * Fee amount and fee currency are two columns, "mlh_hotel_rooms_total_hotel_fees_amount"
		 * and "mlh_hotel_rooms_total_hotel_fees_amount_currency". Read them as a pair.
		 */
		public static final String TOTAL_HOTEL_FEES_AMOUNT = TABLE_NAME
				+ "_total_hotel_fees_amount";

		public static final String TOTAL_HOTEL_FEES_AMOUNT_CURRENCY = TABLE_NAME
				+ "_total_hotel_fees_amount_currency";

		public static final String TOTAL_TAXES_AMOUNT = TABLE_NAME + "_total_taxes_amount";

		public static final String TOTAL_PRICE_INCLUDING_TAXES = TABLE_NAME
				+ "_total_price_including_taxes";

		public static final String RATE_NAME = TABLE_NAME + "_rate_name";

		/**
		 * The column string is "mlh_hotel_rooms_rate_commission_type". Search by that text, since
		 * it is spelt differently from the constant.
		 */
		public static final String RATE_COMMISION_TYPE = TABLE_NAME + "_rate_commission_type";

		public static final String SUPPLIER_LEGAL_MESSAGE = TABLE_NAME + "_supplier_legal_message";

		/**
		 * Resolves to "mlh_hotel_rooms_price_changed".
		 */
		public static final String PRICECHANGED = TABLE_NAME + "_price_changed";

		public static final String SUPPLIER = TABLE_NAME + "_supplier";
	}

	/**
	 * 
	 * Table MLH Hotel fees.
	 */
	public static final class HotelFees implements BaseColumns {
		/** TABLE NAME. */
		public static final String TABLE_NAME = "mlh_hotel_fees";

		/** Base content URI for accessing the provider. */
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/"
				+ TABLE_NAME);

		/** Content type for a list. */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android."
				+ TABLE_NAME;

		/** Content type for single item. */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android."
				+ TABLE_NAME;

		/**
		 * A fee row carries ROOM_QUOTE_ID, BOOKING_ID and BOOKING_ITEM_ID under the
		 * "mlh_hotel_fees_" prefix. HotelTaxes repeats the same three.
		 */
		public static final String ROOM_QUOTE_ID = TABLE_NAME + "_room_quote_id";

		public static final String BOOKING_ID = TABLE_NAME + "_booking_id";

		public static final String BOOKING_ITEM_ID = TABLE_NAME + "_booking_item_id";

		public static final String FEES_NAME = TABLE_NAME + "_fees_name";

		/**
		 * FEES_AMOUNT and FEES_AMOUNT_CURRENCY are two columns, "mlh_hotel_fees_fees_amount" and
		 * "mlh_hotel_fees_fees_amount_currency".
		 */
		public static final String FEES_AMOUNT = TABLE_NAME + "_fees_amount";

		public static final String FEES_AMOUNT_CURRENCY = TABLE_NAME + "_fees_amount_currency";
	}

	/**
	 * 
	 * Table MLH Hotel taxes.
	 */
	public static final class HotelTaxes implements BaseColumns {
		/** TABLE NAME. */
		public static final String TABLE_NAME = "mlh_hotel_taxes";

		/** Base content URI for accessing the provider. */
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/"
				+ TABLE_NAME);

		/** Content type for a list. */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android."
				+ TABLE_NAME;

		/** Content type for single item. */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android."
				+ TABLE_NAME;

		/**
		 * HotelTaxes reuses HotelFees' suffixes word for word, FEES_ ones included. For example,
		 * FEES_AMOUNT here is "mlh_hotel_taxes_fees_amount" and in HotelFees it is
		 * "mlh_hotel_fees_fees_amount". Only the table prefix tells them apart, so import the
		 * constant from the class whose table you read.
		 */
		public static final String ROOM_QUOTE_ID = TABLE_NAME + "_room_quote_id";

		public static final String BOOKING_ID = TABLE_NAME + "_booking_id";

		public static final String BOOKING_ITEM_ID = TABLE_NAME + "_booking_item_id";

		/**
		 * Resolves to "mlh_hotel_taxes_fees_name", not to HotelFees' "mlh_hotel_fees_fees_name".
		 */
		public static final String FEES_NAME = TABLE_NAME + "_fees_name";

		public static final String FEES_AMOUNT = TABLE_NAME + "_fees_amount";

		public static final String FEES_AMOUNT_CURRENCY = TABLE_NAME + "_fees_amount_currency";
	}

	/**
	 * 
	 * Table MLH Hotel Feedback.
	 */
	public static final class HotelFeedback implements BaseColumns {
		/** TABLE NAME. */
		public static final String TABLE_NAME = "mlh_hotel_feedback";

		/** Base content URI for accessing the provider. */
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/"
				+ TABLE_NAME);

		/** Content type for a list. */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android."
				+ TABLE_NAME;

		/** Content type for single item. */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android."
				+ TABLE_NAME;

		/**
		 * Resolves to "mlh_hotel_feedback_hotel_id".
		 */
		public static final String HOTEL_ID = TABLE_NAME + "_hotel_id";

		public static final String CUSTOMER_NAME = TABLE_NAME + "_customer_name";

		public static final String CUSTOMER_CITY = TABLE_NAME + "_customer_city";

		public static final String CUSTOMER_COUNTRY = TABLE_NAME + "_customer_country";

		/**
		 * Positive and negative text are separate columns, "mlh_hotel_feedback_content_positive"
		 * and "mlh_hotel_feedback_content_negative". IS_POSITIVE is a third column.
		 */
		public static final String CONTENT_POSITIVE = TABLE_NAME + "_content_positive";

		public static final String CONTENT_NEGATIVE = TABLE_NAME + "_content_negative";

		public static final String IS_POSITIVE = TABLE_NAME + "_is_positive";

		/**
		 * Resolves to "mlh_hotel_feedback_creation_date".
		 */
		public static final String CREATION_DATE = TABLE_NAME + "_creation_date";
	}

	/**
	 * Table HOTEL_BOOKINGS.
	 */
	public static final class HotelBookings implements BaseColumns {
		/** TABLE NAME. */
		public static final String TABLE_NAME = "mlh_bookings";

		/** Base content URI for accessing the provider. */
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/"
				+ TABLE_NAME);

		/** Content type for a list. */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android."
				+ TABLE_NAME;

		/** Content type for single item. */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android."
				+ TABLE_NAME;

		/**
		 * Resolves to "mlh_bookings_id", a column distinct from the inherited "_id".
		 */
		public static final String ID = TABLE_NAME + "_id";

		/**
		 * Resolves to "mlh_bookings_hotel_id".
		 */
		public static final String HOTEL_ID = TABLE_NAME + "_hotel_id";

		public static final String HOTEL_NAME = TABLE_NAME + "_hotel_name";

		public static final String HOTEL_DISPLAY_NAME = TABLE_NAME + "_hotel_display_name";

		/**
		 * Check-in and check-out dates are separate columns. STAY_DURATION and
		 * DAYS_TO_CHECK_IN_DATE have columns of their own, and nothing in this class computes them
		 * from these dates.
		 */
		public static final String CHECK_IN_DATE = TABLE_NAME + "_check_in_date";

		public static final String CHECK_OUT_DATE = TABLE_NAME + "_check_out_date";

		public static final String CUSTOMER_COMMENTS = TABLE_NAME + "_customer_comments";

		public static final String PHOTO_URL = TABLE_NAME + "_photo_url";

		public static final String ROOM_TYPE = TABLE_NAME + "_room_type";

		/**
		 * Resolves to "mlh_bookings_average_nightly_price", without the "_including_taxes" that
		 * HotelRooms' column of the same constant name carries.
		 */
		public static final String AVERAGE_NIGHTLY_PRICE = TABLE_NAME + "_average_nightly_price";

		public static final String DAYS_TO_CHECK_IN_DATE = TABLE_NAME + "_days_to_check_in_date";

		public static final String IS_CANCELLED = TABLE_NAME + "_is_cancelled";

		public static final String LOCATION = TABLE_NAME + "_location";

		public static final String STAY_DURATION = TABLE_NAME + "_stay_duration";

		public static final String HOTEL_STAR_RATING = TABLE_NAME + "_hotel_star_rating";

		public static final String TOTAL_PRICE = TABLE_NAME + "_total_price";

		/**
		 * Resolves to "mlh_bookings_cc_name". CC_ICON_URL and CC_EXPIRATION_YEAR follow with the
		 * same "mlh_bookings_cc_" prefix.
		 */
		public static final String CC_NAME = TABLE_NAME + "_cc_name";

		public static final String CC_ICON_URL = TABLE_NAME + "_cc_icon_url";

		public static final String CC_EXPIRATION_YEAR = TABLE_NAME + "_cc_expiration_year";

		/**
		 * Resolves to "mlh_bookings_payment_method_id". The payment method table names its own id
		 * "mlh_hotel_room_payment_methods_id".
		 */
		public static final String PAYMENT_METHOD_ID = TABLE_NAME + "_payment_method_id";

		/**
		 * Resolves to "mlh_bookings_reference".
		 */
		public static final String REFERENCE = TABLE_NAME + "_reference";
	}

	/**
	 * Table HOTEL_BOOKINGS_ITEMS.
	 */
	public static final class HotelBookingsItems implements BaseColumns {
		/** TABLE NAME. */
		public static final String TABLE_NAME = "mlh_bookings_items";

		/** Base content URI for accessing the provider. */
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/"
				+ TABLE_NAME);

		/** Content type for a list. */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android."
				+ TABLE_NAME;

		/** Content type for single item. */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android."
				+ TABLE_NAME;

		/**
		 * TABLE_NAME "mlh_bookings_items" begins with HotelBookings' "mlh_bookings". So this ID is
		 * "mlh_bookings_items_id" while the booking's is "mlh_bookings_id", and a filter on the
		 * prefix "mlh_bookings_" matches columns of both tables.
		 */
		public static final String BOOKING_ID = TABLE_NAME + "_booking_id";

		public static final String ID = TABLE_NAME + "_id";

		public static final String GUEST_FIRST_NAME = TABLE_NAME + "_guest_first_name";

		public static final String GUEST_LAST_NAME = TABLE_NAME + "_guest_last_name";

		public static final String SUPPLIER_RATE_PLAN_REFERENCE = TABLE_NAME
				+ "_supplier_rate_plan_reference";

		public static final String ROOM_NAME = TABLE_NAME + "_room_name";

		/**
		 * This formatted price column pairs with
		 * "..._average_nightly_price_excluding_taxes_not_formatted" below. The "_not_formatted"
		 * suffix is the only difference between their names.
		 */
		public static final String AVERAGE_NIGHTLY_PRICE_EXCLUDING_TAXES = TABLE_NAME
				+ "_average_nightly_price_excluding_taxes";

		public static final String TOTAL_TAXES_AMOUNT = TABLE_NAME + "_total_taxes_amount";

		public static final String TOTAL_HOTEL_FEES_AMOUNT = TABLE_NAME
				+ "_total_hotel_fees_amount";

		/**
		 * The "_not_formatted" partner of AVERAGE_NIGHTLY_PRICE_EXCLUDING_TAXES.
		 */
		public static final String AVERAGE_NIGHTLY_PRICE_EXCLUDING_TAXES_NOT_FORMATTED = TABLE_NAME
				+ "_average_nightly_price_excluding_taxes_not_formatted";

		/**
		 * The "_not_formatted" partner of TOTAL_PRICE_INCLUDING_TAXES, which appears further down.
		 */
		public static final String TOTAL_PRICE_INCLUDING_TAXES_NOT_FORMATTED = TABLE_NAME
				+ "_total_price_including_taxes_not_formatted";

		public static final String TOTAL_PRICE_EXCLUDING_TAXES = TABLE_NAME
				+ "_total_price_excluding_taxes";

		/**
		 * The "_not_formatted" partner of TOTAL_TAXES_AMOUNT above.
		 */
		public static final String TOTAL_TAXES_AMOUNT_NOT_FORMATTED = TABLE_NAME
				+ "_total_taxes_amount_not_formatted";

		public static final String TOTAL_PRICE_INCLUDING_TAXES = TABLE_NAME
				+ "_total_price_including_taxes";

		public static final String RATE_NAME = TABLE_NAME + "_rate_name";

		/**
		 * Adults and children are two columns, "mlh_bookings_items_no_of_adults" and
		 * "mlh_bookings_items_no_of_children".
		 */
		public static final String NO_OF_ADULTS = TABLE_NAME + "_no_of_adults";

		public static final String NO_OF_CHILDREN = TABLE_NAME + "_no_of_children";

		/**
		 * Fee currency for TOTAL_HOTEL_FEES_AMOUNT above. The same
		 * "_total_hotel_fees_amount_currency" suffix appears in HotelRooms.
		 */
		public static final String TOTAL_HOTEL_FEES_AMOUNT_CURRENCY = TABLE_NAME
				+ "_total_hotel_fees_amount_currency";

		/**
		 * The string omits "item": this resolves to
		 * "mlh_bookings_items_supplier_booking_reference".
		 */
		public static final String SUPPLIER_BOOKING_ITEM_REFERENCE = TABLE_NAME
				+ "_supplier_booking_reference";

		/**
		 * These two suffixes, "_cancellation_policy" and "_deposit_policy", match HotelRooms'
		 * columns of the same names under a different table prefix.
		 */
		public static final String CANCELLATION_POLICY = TABLE_NAME + "_cancellation_policy";

		public static final String DEPOSIT_POLICY = TABLE_NAME + "_deposit_policy";
	}

	/**
	 * Table Customer support information.
	 */
	public static final class CustomerSupportInfo implements BaseColumns {
		/** TABLE NAME. */
		public static final String TABLE_NAME = "customter_support_info";
		/** Base content URI for accessing the provider. */
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/"
				+ TABLE_NAME);
		/** Content type for a list. */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android."
				+ TABLE_NAME;
		/** Content type for single item. */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android."
				+ TABLE_NAME;
		// Column names.

		/** Locale. */
		public static final String COUNTRY = TABLE_NAME + "_country";
		/** Support info header. */
		public static final String HEADER = TABLE_NAME + "_header";

		/** Support info title. */
		public static final String TITLE = TABLE_NAME + "_title";

		/** Support info Description. */
		public static final String DESCRIPTION = TABLE_NAME + "_description";

		/** Support info operations hours short. */
		public static final String OPERATION_HOURS_SHORT = TABLE_NAME + "_operation_hours_short";

		/** Support info operations hours long. */
		public static final String OPERATION_HOURS = TABLE_NAME + "_operation_hours";

		/** Support info support phone. */
		public static final String SUPPORT_PHONE = TABLE_NAME + "_support_phone";

		/** Support info support phone international. */
		public static final String SUPPORT_PHONE_INTERNATIONAL = TABLE_NAME
				+ "_suport_phone_international";

		/** Support info support email address. */
		public static final String SUPPORT_EMAIL = TABLE_NAME + "_support_rmail";

		/** Mlh's operation hours in short version. */
		public static final String OPERATION_HOURS_SHORT_MLH = TABLE_NAME
				+ "_operation_hours_short_mlh";

		/** Mlh's operation hours in long version. */
		public static final String OPERATION_HOURS_MLH = TABLE_NAME + "_operation_hours_mlh";

		/** Mlh's operation support phone number. */
		public static final String SUPPORT_PHONE_MLH = TABLE_NAME + "_support_phone_mlh";

		/** Mlh's operation support email. */
		public static final String SUPPORT_EMAIL_MLH = TABLE_NAME + "_support_email_mlh";

		/** Tz's site locale id. */
		public static final String SITE_LOCALE_ID = TABLE_NAME + "_SiteLocaleId";

		/** Corresponding Tz locale id,could be null. */
		public static final String TZ_LOCALE_ID = TABLE_NAME + "_tz_locale_id";

		/** Tz's site edition id. */
		public static final String SITE_EDITION_ID = TABLE_NAME + "_SiteEditionId";
	}

	/**
	 * Table Favorites.
	 */
	public static final class Favorites implements BaseColumns {
		/** TABLE NAME. */
		public static final String TABLE_NAME = "favorites";
		/** Base content URI for accessing the provider. */
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/"
				+ TABLE_NAME);
		/** Content type for a list. */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android."
				+ TABLE_NAME;
		/** Content type for single item. */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android."
				+ TABLE_NAME;
		// Column names.

		/** travel deal id. */
		public static final String TRAVEL_DEAL_ID = TABLE_NAME + "_favorites_travel_deal_id";
		/** local deal id. */
		public static final String LOCAL_DEAL_ID = TABLE_NAME + "_favorites_local_deal_id";
		/** headline. */
		public static final String HEADLINE = TABLE_NAME + "_favorites_headline";
		/** image url. */
		public static final String IMAGE_URL = TABLE_NAME + "_favorites_image_url";
		/** ad url. */
		public static final String AD_URL = TABLE_NAME + "_favorites_ad_url";
		/** category url. */
		public static final String CATEGORY_URL = TABLE_NAME + "_favorites_category_url";
		/** expiration date (UTC). */
		public static final String EXPIRATION_DATE = TABLE_NAME + "_favorites_expiration_date_utc";
		/** source. */
		public static final String SOURCE = TABLE_NAME + "_favorites_source";
	}
}
