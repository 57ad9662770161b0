package com.dalnedor.android.data;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Contract of table names, column names, content URIs and MIME types. Nearly every column string
 * starts with its table name, so columns from different tables never share a name and can sit side
 * by side in one projection without aliases. New columns should keep that prefix.
 */
public final class DB {

	public static final String AUTHORITY="com.dalnedor.android";

	
	/**
	 * Holds only constants, so it is never instantiated.
	 */
	private DB(){}
	
	/**
	 * Unlike the other tables, roomrates has no nested class and no BaseColumns, so it has no
	 * "_id" constant here.
	 */
	public static final String ROOMRATES_TABLE_NAME = "roomrates";
	/**
	 * Plain column name, with no table prefix, so it can clash with a same-named column in a join
	 * unless qualified by table.
	 */
	public static final String ROOMRATES_PARENT_ID = "parent_id";
	/**
	 * The leading space is required. The string is appended straight after a column expression,
	 * e.g. "rooms.id" + this gives "rooms.id AS parent_id", renaming that column to
	 * ROOMRATES_PARENT_ID in the result. Without the space the text would fuse into "rooms.idAS
	 * parent_id".
	 */
	public static final String ROOMRATES_ALIAS_PARENT_ID = " AS parent_id";
	
	/**
	 * Directory type only. No single-item type exists for roomrates, so a provider cannot give one
	 * row of this table its own item type from these constants.
	 */
	public static final String ROOMRATES_CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android.roomrates";
	
	public static Uri getROOMRATESURI(){
		return Uri.parse( "content://" + AUTHORITY + "/" + ROOMRATES_TABLE_NAME);
	}
	
	/** Content type for a list. */
	public static final String HOMEPAGEDEALS_CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android.homepagedeals";
	/** TABLE NAME. */
	public static final String HOMEPAGEDEALS_TABLE_NAME = "homepagedeals";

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
	 * BaseColumns adds _ID ("_id") and _COUNT. Android cursor adapters need a column called "_id",
	 * and that is a separate column from ID below, which holds its own value.
	 */
	public static final class Hotels implements BaseColumns{
		
		/**
		 * The content:// style Uri for this table.
		 */
		public static final Uri CONTENT_URI = Uri.parse( "content://" + AUTHORITY + "/mlh_hotels");
		
		/**
		 * The MIME type of {@link #CONTENT_URI} providing a directory of hotel.
		 */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android.mlh_hotels";
		
		/**
		 * The MIME type of {@link #CONTENT_URI} providing a single hotelltem record.
		 */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android.mlh_hotels";

		/**
		 * These SORT_BY_* strings share the column prefix, but nothing here marks them as columns.
		 * Keep their values distinct from every real column name so the two can never be confused
		 * in a query.
		 */
		public static final String SORT_BY_PRICE = "mlh_hotels_sort_order_by_price";
		public static final String SORT_BY_RATING = "mlh_hotels_sort_order_by_rating";
		public static final String SORT_BY_DISTANCE = "mlh_hotels_sort_order_by_distance";
		public static final String SORT_BY_RECOMMENDED = "mlh_hotels_sort_order_by_recommended";
		public static final String SORT_BY_RADIUS = "mlh_hotels_sort_order_by_radius";
		public static final String DISTANCE = "mlh_hotels_distance";
		/**
		 * The CONTENT_URI path above repeats this name as a literal rather than referencing it, so
		 * a rename has to change both strings. The same holds in every nested class below.
		 */
		public static final String TABLE_NAME = "mlh_hotels";
		public static final String IMAGE_URL = "mlh_hotels_image_url";
		/**
		 * Distinct from the inherited _ID. Code that needs the "_id" column must use _ID, not
		 * this.
		 */
		public static final String ID = "mlh_hotels_id";
		public static final String HOTEL_ID = "mlh_hotels_hotel_id";
		public static final String IS_VALID = "mlh_hotels_is_valid";
		public static final String STAR_RATING = "mlh_hotels_star_rating";
		public static final String NAME = "mlh_hotels_name";
		/**
		 * NAME and DISPLAY_NAME are two columns. HotelBookings keeps the same pair as HOTEL_NAME
		 * and HOTEL_DISPLAY_NAME.
		 */
		public static final String DISPLAY_NAME = TABLE_NAME + "_display_name";
		public static final String CITY = "mlh_hotels_city";
		public static final String COUNTRY = "mlh_hotels_country";
		public static final String DEAL_ID = "mlh_hotels_deal_id";
		public static final String DEAL_HEADLINE = "mlh_hotels_deal_headline";
		public static final String DEAL_FULL_HEADLINE = "mlh_hotels_deal_full_headline";
		public static final String DEAL_ALERT = "mlh_hotels_deal_alert";
		public static final String DEAL_ALERT_DETAILS = "mlh_hotels_deal_alert_details";
		public static final String DEAL_SOURCE_NAME = "mlh_hotels_deal_source_name";
		public static final String DEAL_EXPERT_PHOTO_URL = "mlh_hotels_deal_expert_photo";
		public static final String DEAL_EXPERT_NAME = "mlh_hotels_deal_expert_name";
		public static final String DEAL_EXPERT_DETAILED_INFORMATION = "mlh_hotels_deal_expert_detailed_information";
		public static final String DEAL_EXTRAS = "mlh_hotels_deal_extras";
		public static final String DEAL_SUMMARY = "mlh_hotels_deal_summary";
		/**
		 * The price fields below are separate columns with no rule here tying one to another.
		 * Writing one does not update the others, so they stay consistent only if the writer sets
		 * them together.
		 */
		public static final String STRIKE_THROUGH_PRICE = "mlh_hotels_strike_through_price";
		public static final String CHEAPEST_NIGHTLY_RATE_CONVERTED_AMOUNT = "mlh_hotels_cheapest_nightly_rate_converted_amount";
		public static final String CHEAPEST_NIGHTLY_RATE_CONVERTED_CURRENCY = "mlh_hotels_cheapest_nightly_rate_converted_currency";
		public static final String CHEAPEST_RATE_CONVERTED_FORMATTED = "mlh_hotels_cheapest_rate_converted_formatted";
		public static final String REGULAR_DESCRIPTION = "mlh_hotels_regular_description";
		public static final String BOOKING_ID = "mlh_hotels_booking_id";
		public static final String BOOKING_REFERENCE = "mlh_hotels_booking_reference";
		public static final String IS_TRAVEL_DEAL = "mlh_hotels_is_travel_deal";
		public static final String FEEDBACK_RATING = "mlh_hotels_feedback_rating";
		public static final String REVIEW_HAS_RATING = "mlh_hotels_has_rating";
		public static final String REVIEW_FEEDBACK_COUNT = "mlh_hotels_review_feedback_count";
		public static final String REVIEW_ROOM_RATING = "mlh_hotels_review_room_rating";
		public static final String REVIEW_LOCATION_RATING = "mlh_hotels_review_location_rating";
		public static final String REVIEW_SERVICE_RATING = "mlh_hotels_review_service_rating";
		public static final String REVIEW_VALUE_RATING = "mlh_hotels_review_value_rating";
		public static final String REVIEW_AMBIANCE_RATING = "mlh_hotels_review_ambiance_rating";
		public static final String REVIEW_BOOKING_RATING = "mlh_hotels_review_booking_rating";
		public static final String REVIEW_OVERALL_RATING = "mlh_hotels_review_overall_rating";
		public static final String POSTAL_CODE = "mlh_hotels_postal_code";
		public static final String LINE1 = "mlh_hotels_line_1";
		public static final String LINE2 = "mlh_hotels_line_2";
		public static final String NEIGHBOURHOOD = "mlh_hotels_neighbourhood";
		public static final String LATITUDE = "mlh_hotels_latitude";
		public static final String LONGITUDE = "mlh_hotels_longitude";
		public static final String WHERE = "mlh_hotels_where";
		public static final String TOP_TIP = "mlh_hotels_top_tip";
		public static final String WHEN = "mlh_hotels_when";
		public static final String STYLE = "mlh_hotels_style";
		public static final String BEST_FOR = "mlh_hotels_best_for";
		public static final String NOT_SO_GOOD_FOR = "mlh_hotels_not_so_good_for";
		public static final String GETTING_THERE = "mlh_hotels_getting_there";
		public static final String RATES_AND_DATES = "mlh_hotels_rates_and_dates";
		public static final String CROSS_STREET = "mlh_hotels_cross_street";
		public static final String COMMISSIONABLE_HOTEL = "mlh_hotels_commissionable_hotel";
		public static final String PROPERTY_POLICIES = "mlh_hotels_property_policies";
		public static final String STAR_RATING_DECIMAL = "mlh_hotels_star_rating_decimal";
		public static final String ADDITIONAL_INFORMATION = "mlh_hotels_additional_information";
		public static final String CURRENCY_ID = "mlh_hotels_currency_id";
		public static final String CURRENCY_CODE = "mlh_hotels_currency_code";
		public static final String CURRENCY_NAME = "mlh_hotels_currency_name";
		public static final String WHEN_SUMMARY = "mlh_hotels_when_summary";
		public static final String DEAL_IS_NOT_AVAILABLE = "mlh_hotels_deal_is_not_available";
		public static final String STATIC_RESOURCES_VERSION = "mlh_hotels_static_resources_version";
		public static final String TRACKING_INFO = "mlh_hotels_tracking_info";
		public static final String HAS_VIP_BENEFITS = "mlh_hotels_has_vip_benefits";
		public static final String VIP_BENEFITS_ICON_CODES = "mlh_hotels_vip_benefits_icon_codes";
		public static final String VIP_BENEFITS_ICON_TEXTS = "mlh_hotels_vip_benefits_icon_texts";
		public static final String VIP_BENEFITS_ACTUAL_AMOUNT = "mlh_hotels_vip_benefits_actual_amount";
		public static final String VIP_BENEFITS_ACTUAL_CURRENCY = "mlh_hotels_vip_benefits_actual_currency";
		public static final String VIP_BENEFITS_CONVERTED_AMOUNT = "mlh_hotels_vip_benefits_converted_amount";
		public static final String VIP_BENEFITS_CONVERTED_CURRENCY = "mlh_hotels_vip_benefits_converted_currency";
		public static final String VIP_BENEFITS_VALUE_SUM = "mlh_hotels_vip_benefits_value_sum";
		public static final String HOTEL_DEAL_SEARCH_ID = "mlh_hotels_hotel_deal_search_id";
		public static final String BUZZWORDS = "mlh_hotels_buzzwords";
		public static final String BADGES = "mlh_hotels_badges";
		public static final String THIRD_PARTY_REVIEW = "mlh_hotels_third_party_review";
		public static final String SHORT_DESCRIPTION = "mlh_hotels_short_description";
		public static final String WHY_WE_LOVE_IT = "mlh_hotels_why_we_love_it";
		public static final String WHATS_INCLUDED = "mlh_hotels_whats_included";
		public static final String CHEAPEST_RATE_COMMISSION_TYPE = "mlh_hotels_cheapest_rate_commission_type";

	}
	
	/**
	 * Feedback rows for a hotel. HOTEL_ID here is its own prefixed column, so a match against
	 * hotels compares this column with Hotels.HOTEL_ID.
	 */
	public static final class HotelFeedback implements BaseColumns{
		public static final Uri CONTENT_URI = Uri.parse( "content://" + AUTHORITY + "/mlh_hotel_feedback");
	
	public static final String TABLE_NAME="mlh_hotel_feedback";
		
	/**
	 * The MIME type of {@link #CONTENT_URI} providing a directory of hotel_feedback items.
	 */
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android.mlh_hotel_feedback";

	/**
	 * The MIME type of {@link #CONTENT_URI} providing a single hotel_feedback item record.
	 */
	public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android.mlh_hotel_feedback";
	
	/**
	 * Prefixed with this table's name, so it never clashes with Hotels.HOTEL_ID when both tables
	 * appear in one query.
	 */
	public static final String HOTEL_ID ="mlh_hotel_feedback_hotel_id";
	public static final String CUSTOMER_NAME ="mlh_hotel_feedback_customer_name";
	public static final String CONTENT_POSITIVE ="mlh_hotel_feedback_content_positive";
	public static final String CREATION_DATE ="mlh_hotel_feedback_creation_date";
	public static final String CUSTOMER_COUNTRY ="mlh_hotel_feedback_customer_country";
	public static final String CUSTOMER_CITY ="mlh_hotel_feedback_customer_city";
	public static final String IS_POSITIVE ="mlh_hotel_feedback_is_positive";
	public static final String CONTENT_NEGATIVE ="mlh_hotel_feedback_content_negative";
}
	
	/**
	 * Amenity rows per hotel, matched through this table's own HOTEL_ID column.
	 */
	public static final class HotelAmenities implements BaseColumns{
		public static final Uri CONTENT_URI = Uri.parse( "content://" + AUTHORITY + "/mlh_hotel_amenities");
		public static final String TABLE_NAME="mlh_hotel_amenities";
		
		/**
		 * The MIME type of {@link #CONTENT_URI} providing a directory of item.
		 */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android.mlh_hotel_amenities";

		/**
		 * The MIME type of {@link #CONTENT_URI} providing a single hotel item range record.
		 */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android.mlh_hotel_amenities";

		public static final String HOTEL_ID = "mlh_hotel_amenities_hotel_id";
		public static final String NAME = "mlh_hotel_amenities_name";
		public static final String DESCRIPTION = "mlh_hotel_amenities_description";
		/**
		 * Stored as one column per amenity row. Nothing here defines how several items are laid
		 * out inside it.
		 */
		public static final String ITEMS = "mlh_hotel_amenities_items";
		
	}
	
	/**
	 * Policy rows that can be tied to a hotel, a booking and a booking item through three separate
	 * prefixed columns.
	 */
	public static final class HotelPolicies implements BaseColumns{
		public static final Uri CONTENT_URI = Uri.parse( "content://" + AUTHORITY + "/mlh_hotel_policies");
		public static final String TABLE_NAME="mlh_hotel_policies";
		
		/**
		 * The MIME type of {@link #CONTENT_URI} providing a directory of item.
		 */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android.mlh_hotel_policies";

		/**
		 * The MIME type of {@link #CONTENT_URI} providing a single hotel item range record.
		 */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android.mlh_hotel_policies";

		public static final String TYPE = "mlh_hotel_policies_type";
		public static final String DESCRIPTION = "mlh_hotel_policies_description";
		public static final String TYPE_NAME = "mlh_hotel_policies_type_name";
		public static final String BOOKING_REFERENCE = "mlh_hotel_policies_booking_reference";
		public static final String BOOKING_ID = "mlh_hotel_policies_booking_id";
		public static final String BOOKING_ITEM_ID = "mlh_hotel_policies_booking_item_id";
		public static final String HOTEL_ID = "mlh_hotel_policies_hotel_id";
	}
	
	/**
	 * VIP benefit rows. They carry both booking columns and ROOM_QUOTE_ID, so one table can hold
	 * benefits for quoted rooms and for booked items.
	 */
	public static final class HotelVipBenefits implements BaseColumns{
		public static final Uri CONTENT_URI = Uri.parse( "content://" + AUTHORITY + "/mlh_hotel_vip_benefits");
		public static final String TABLE_NAME="mlh_hotel_vip_benefits";
		
		/**
		 * The MIME type of {@link #CONTENT_URI} providing a directory of item.
		 */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android.mlh_hotel_vip_benefits";

		/**
		 * The MIME type of {@link #CONTENT_URI} providing a single hotel item range record.
		 */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android.mlh_hotel_vip_benefits";

		public static final String DESCRIPTION = "mlh_hotel_vip_benefits_description";
		public static final String IS_SUBJECT_TO_AVAILABILITY = "mlh_hotel_vip_benefits_is_subject_to_availability";
		public static final String BOOKING_REFERENCE = "mlh_hotel_vip_benefits_booking_reference";
		public static final String BOOKING_ID = "mlh_hotel_vip_benefits_booking_id";
		public static final String BOOKING_ITEM_ID = "mlh_hotel_vip_benefits_booking_item_id";
		public static final String HOTEL_ID = "mlh_hotel_vip_benefits_hotel_id";
		/**
		 * Matched against HotelRooms.QUOTE_ID, whose stored name differs, so the two columns must
		 * be named explicitly on each side.
		 */
		public static final String ROOM_QUOTE_ID = "mlh_hotel_vip_benefits_room_quote_id";
		
	}
	
	/**
	 * Same column layout as HotelTaxes and HotelFees, with only the prefix differing. A change to
	 * one layout is not mirrored in the others automatically.
	 */
	public static final class HotelPropertyFees implements BaseColumns{
		public static final Uri CONTENT_URI = Uri.parse( "content://" + AUTHORITY + "/mlh_hotel_property_fees");
		public static final String TABLE_NAME="mlh_hotel_property_fees";
		
		/**
		 * The MIME type of {@link #CONTENT_URI} providing a directory of item.
		 */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android.mlh_hotel_property_fees";

		/**
		 * The MIME type of {@link #CONTENT_URI} providing a single hotel item range record.
		 */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android.mlh_hotel_property_fees";

		public static final String FEES_NAME = "mlh_hotel_property_fees_fees_name";
		public static final String FEES_AMOUNT = "mlh_hotel_property_fees_fees_amount";
		public static final String FEES_AMOUNT_CURRENCY = "mlh_hotel_property_fees_fees_amount_currency";
		public static final String BOOKING_REFERENCE = "mlh_hotel_property_fees_booking_reference";
		public static final String BOOKING_ID = "mlh_hotel_property_fees_booking_id";
		public static final String ROOM_QUOTE_ID = "mlh_hotel_property_fees_room_quote_id";
		public static final String BOOKING_ITEM_ID = "mlh_hotel_property_fees_booking_item_id";
		
	}
	
	/**
	 * Same layout as HotelPropertyFees and HotelFees. Its columns are still named FEES_*, so
	 * FEES_NAME here holds the tax name.
	 */
	public static final class HotelTaxes implements BaseColumns{
		public static final Uri CONTENT_URI = Uri.parse( "content://" + AUTHORITY + "/mlh_hotel_taxes");
		public static final String TABLE_NAME="mlh_hotel_taxes";
		
		/**
		 * The MIME type of {@link #CONTENT_URI} providing a directory of item.
		 */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android.mlh_hotel_taxes";

		/**
		 * The MIME type of {@link #CONTENT_URI} providing a single hotel item range record.
		 */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android.mlh_hotel_taxes";

		public static final String FEES_NAME = "mlh_hotel_taxes_fees_name";
		public static final String FEES_AMOUNT = "mlh_hotel_taxes_fees_amount";
		public static final String FEES_AMOUNT_CURRENCY = "mlh_hotel_taxes_fees_amount_currency";
		public static final String BOOKING_REFERENCE = "mlh_hotel_taxes_booking_reference";
		public static final String BOOKING_ID = "mlh_hotel_taxes_booking_id";
		public static final String ROOM_QUOTE_ID = "mlh_hotel_taxes_room_quote_id";
		public static final String BOOKING_ITEM_ID = "mlh_hotel_taxes_booking_item_id";
		
	}
	
	/**
	 * Third table with the FEES_* layout. The three are told apart only by table and prefix, so
	 * code that reads fees must pick the right class.
	 */
	public static final class HotelFees implements BaseColumns{
		public static final Uri CONTENT_URI = Uri.parse( "content://" + AUTHORITY + "/mlh_hotel_fees");
		public static final String TABLE_NAME="mlh_hotel_fees";
		
		/**
		 * The MIME type of {@link #CONTENT_URI} providing a directory of item.
		 */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android.mlh_hotel_fees";

		/**
		 * The MIME type of {@link #CONTENT_URI} providing a single hotel item range record.
		 */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android.mlh_hotel_fees";

		public static final String FEES_NAME = "mlh_hotel_fees_fees_name";
		public static final String FEES_AMOUNT = "mlh_hotel_fees_fees_amount";
		public static final String FEES_AMOUNT_CURRENCY = "mlh_hotel_fees_fees_amount_currency";
		public static final String BOOKING_REFERENCE = "mlh_hotel_fees_booking_reference";
		public static final String BOOKING_ID = "mlh_hotel_fees_booking_id";
		public static final String ROOM_QUOTE_ID = "mlh_hotel_fees_room_quote_id";
		public static final String BOOKING_ITEM_ID = "mlh_hotel_fees_booking_item_id";
		
	}
	
	/**
	 * Payment methods per room quote, linked by ROOM_QUOTE_ID. ID is a stored column separate from
	 * the inherited _ID.
	 */
	public static final class HotelRoomsPaymentMethods implements BaseColumns{
		public static final Uri CONTENT_URI = Uri.parse( "content://" + AUTHORITY + "/mlh_hotel_room_payment_methods");
		public static final String TABLE_NAME="mlh_hotel_room_payment_methods";
		
		/**
		 * The MIME type of {@link #CONTENT_URI} providing a directory of payment method items.
		 */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android.mlh_hotel_room_payment_methods";

		/**
		 * The MIME type of {@link #CONTENT_URI} providing a single hotel room payment method record.
		 */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android.mlh_hotel_room_payment_methods";

		public static final String ID = "mlh_hotel_room_payment_methods_id";
		public static final String NAME = "mlh_hotel_room_payment_methods_name";
		public static final String ICON_URL = "mlh_hotel_room_payment_methods_icon_url";
		public static final String IS_ENABLED = "mlh_hotel_room_payment_methods_is_enabled";
		public static final String ROOM_QUOTE_ID = "mlh_hotel_room_payment_methods_room_quote_id";
		
	}
	
	/**
	 * Room and rate rows for a hotel. Many prices appear in several forms, e.g. a *_FLOAT column
	 * next to a *_FOR_DISPLAY column. Each form is its own column, and nothing here derives one
	 * from another.
	 */
	public static final class HotelRooms implements BaseColumns{
		public static final Uri CONTENT_URI = Uri.parse( "content://" + AUTHORITY + "/mlh_hotel_rooms");
		public static final String TABLE_NAME="mlh_hotel_rooms";
		
		/**
		 * The MIME type of {@link #CONTENT_URI} providing a directory of availaiblit items.
		 */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android.mlh_hotel_rooms";

		/**
		 * The MIME type of {@link #CONTENT_URI} providing a single hotel availaiblitItem record.
		 */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android.mlh_hotel_rooms";

		public static final String ROOM_ID = "mlh_hotel_rooms_room_id";
		public static final String NAME = "mlh_hotel_rooms_name";
		public static final String DESCRIPTION = "mlh_hotel_rooms_description";
		public static final String IMAGE_URL = "mlh_hotel_rooms_image_url";
		public static final String HOTEL_ID = "mlh_hotel_rooms_hotel_id";
		public static final String RATE_DESCRIPTION = "mlh_hotel_rooms_rate_description";
		public static final String TOTAL_PRICE_INCLUDING_TAXES = "mlh_hotel_rooms_total_price_including_taxes";
		public static final String TOTAL_PRICE_INCLUDING_TAXES_CURRENCY = "mlh_hotel_rooms_total_price_including_taxes_currency";
		public static final String TOTAL_PRICE_EXCLUDING_TAXES = "mlh_hotel_rooms_total_price_excluding_taxes";
		/**
		 * The constant name leaves out taxes, but the stored column is
		 * ..._average_nightly_price_including_taxes. The name AVERAGE_NIGHTLY_PRICE_EXCLUDING_TAX
		 * below points to a different column.
		 */
		public static final String AVERAGE_NIGHTLY_PRICE = "mlh_hotel_rooms_average_nightly_price_including_taxes";
		/**
		 * Separate column from AVERAGE_NIGHTLY_PRICE. Numeric sorting or comparison should use
		 * this one, since the other is not declared as a number here.
		 */
		public static final String AVERAGE_NIGHTLY_PRICE_FLOAT = "mlh_hotel_rooms_average_nightly_price_including_taxes_float";
		public static final String AVERAGE_NIGHTLY_PRICE_EXCLUDING_TAX = "mlh_hotel_rooms_average_nightly_price_excluding_tax";
		public static final String RATE_NAME = "mlh_hotel_rooms_rate_name";
		public static final String BED_TYPE = "mlh_hotel_rooms_bed_type";
		public static final String CANCELLATION_POLICY = "mlh_hotel_rooms_cancellation_policy";
		public static final String TOTAL_PRICE_EXCLUDING_WAIVED_RESORT_FEE = "mlh_hotel_rooms_total_price_excluding_waived_resort_fee";
		public static final String AVERAGE_NIGHTLY_PRICE_EXCLUDING_TAX_FLOAT = "mlh_hotel_rooms_average_nightly_price_excluding_tax_float";
		public static final String AVERAGE_NIGHTLY_PRICE_EXCLUDING_TAX_FOR_DISPLAY = "mlh_hotel_rooms_average_nightly_price_excluding_tax_for_display";
		public static final String AVERAGE_NIGHTLY_PRICE_FOR_DISPLAY = "mlh_hotel_rooms_average_nightly_price_including_taxes_for_display";
		public static final String AVG_HOTEL_FEES_AMOUNT_FLOAT = "mlh_hotel_rooms_avg_hotel_fees_amount_float";
		public static final String AVG_HOTEL_FEES_AMOUNT = "mlh_hotel_rooms_avg_hotel_fees_amount";
		public static final String TOTAL_PRICE_INCLUDING_TAXES_IN_HOTEL_CURRENCY = "mlh_hotel_rooms_total_price_including_taxes_in_hotel_currency";
		public static final String TOTAL_PRICE_EXCLUDING_HOTEL_FEES = "mlh_hotel_rooms_total_price_excluding_hotel_fees";
		public static final String TOTAL_PRICE_EXCLUDING_HOTEL_FEES_IN_HOTEL_CURRENCY = "mlh_hotel_rooms_total_price_excluding_hotel_fees_in_hotel_currency";
		public static final String COLLECTED_BY = "mlh_hotel_rooms_collected_by";
		public static final String DEPOSIT_POLICY = "mlh_hotel_rooms_deposit_policy";
		public static final String FEE_POLICY = "mlh_hotel_rooms_fee_policy";
		public static final String SHOW_HOTEL_FEES_SEPARATELY = "mlh_hotel_rooms_show_hotel_fees_separately";
		public static final String TOTAL_PRICE_INCLUDING_TAXES_HOTEL_LOCAL_CURRENCY_CODE = "mlh_hotel_rooms_total_price_including_taxes_hotel_local_currency_code";
		public static final String RATE_DISPLAY_REQUIRED = "mlh_hotel_rooms_rate_display_required";
		public static final String TOTAL_HOTEL_FEES_AMOUNT = "mlh_hotel_rooms_total_hotel_fees_amount";
		public static final String TOTAL_HOTEL_FEES_AMOUNT_CURRENCY = "mlh_hotel_rooms_total_hotel_fees_amount_currency";
		public static final String TOTAL_HOTEL_FEES_AMOUNT_CURRENCY_CODE = "mlh_hotel_rooms_total_hotel_fees_amount_currency_code";
		public static final String TOTAL_TAXES_AMOUNT = "mlh_hotel_rooms_total_taxes_amount";
		public static final String IS_USING_PROPERTY_FEE_INCLUSIVE_RATES = "mlh_hotel_rooms_is_using_property_fee_inclusive_rates";
		public static final String TOTAL_PRICE_INCLUDING_TAXES_CURRENCY_CODE = "mlh_hotel_rooms_total_price_including_taxes_currency_code";
		/**
		 * Other tables refer to this value through their own ROOM_QUOTE_ID columns, e.g.
		 * HotelVipBenefits.ROOM_QUOTE_ID and HotelRoomsPaymentMethods.ROOM_QUOTE_ID.
		 */
		public static final String QUOTE_ID = "mlh_hotel_rooms_quote_id";
		public static final String PRICECHANGED = "mlh_hotel_rooms_price_changed";
		public static final String PAYMENT_TERMS = "mlh_hotel_rooms_payment_terms";
		public static final String SUPPLIER = "mlh_hotel_rooms_supplier";
		public static final String SUPPLIER_LEGAL_MESSAGE = "mlh_hotel_rooms_supplier_legal_message";
		public static final String TOTAL_TO_PAY_AT_HOTEL_LABEL = "mlh_hotel_rooms_total_to_pay_at_hotel_label";
		public static final String TOTAL_TO_PAY_LABEL = "mlh_hotel_rooms_total_to_pay_label";
		public static final String VIP_BENEFITS = "mlh_hotel_rooms_vip_benefits";
		public static final String VIP_BENEFITS_ACTUAL_AMOUNT = "mlh_hotel_rooms_vip_benefits_actual_amount";
		public static final String VIP_BENEFITS_ACTUAL_CURRENCY = "mlh_hotel_rooms_vip_benefits_actual_currency";
		public static final String VIP_BENEFITS_CONVERTED_AMOUNT = "mlh_hotel_rooms_vip_benefits_converted_amount";
		public static final String VIP_BENEFITS_CONVERTED_CURRENCY = "mlh_hotel_rooms_vip_benefits_converted_currency";
		public static final String VIP_BENEFITS_VALUE_SUM = "mlh_hotel_rooms_vip_benefits_value_sum";
		public static final String HOTEL_TRACKING = "mlh_hotel_rooms_hotel_tracking";
		public static final String COMBINED_RATES = "mlh_hotel_rooms_combined_rates";
		/**
		 * The constant name and the stored name are spelled differently. Queries must use the
		 * constant, not a name typed from memory.
		 */
		public static final String RATE_COMMISION_TYPE = "mlh_hotel_rooms_rate_commission_type";
		public static final String WHATS_INCLUDED_RATE_LEVEL = "mlh_hotel_rooms_whats_included_rate_level";
		
	}
	/**
	 * Room group rows, keyed to a hotel by this table's own HOTEL_ID. No column here links a group
	 * to rows in HotelRooms.
	 */
	public static final class HotelRoomsGroup implements BaseColumns{
		public static final Uri CONTENT_URI = Uri.parse( "content://" + AUTHORITY + "/mlh_hotel_rooms_group");
		public static final String TABLE_NAME="mlh_hotel_rooms_group";
		
		/**
		 * The MIME type of {@link #CONTENT_URI} providing a directory of roomgroup items.
		 */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android.mlh_hotel_rooms_group";

		/**
		 * The MIME type of {@link #CONTENT_URI} providing a single hotel roomgroupItem record.
		 */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android.mlh_hotel_rooms_group";

		public static final String HOTEL_ID = "mlh_hotel_rooms_group_hotel_id";
		public static final String NAME = "mlh_hotel_rooms_group_name";
		public static final String DESCRIPTION = "mlh_hotel_rooms_group_description";
		public static final String IMAGE_URL = "mlh_hotel_rooms_group_image_url";
		public static final String BED_TYPE = "mlh_hotel_rooms_group_bed_type";
	}
	
	/**
	 * Booking header rows. The per-room detail lives in HotelBookingsItems and is linked through
	 * that table's BOOKING_ID.
	 */
	public static final class HotelBookings implements BaseColumns{
		public static final Uri CONTENT_URI = Uri.parse( "content://" + AUTHORITY + "/mlh_bookings");
		public static final String TABLE_NAME="mlh_bookings";
		
		/**
		 * The MIME type of {@link #CONTENT_URI} providing a directory of booking items.
		 */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android.mlh_bookings";

		/**
		 * The MIME type of {@link #CONTENT_URI} providing a single hotel booking record.
		 */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android.mlh_bookings";

		public static final String HOTEL_NAME = "mlh_bookings_hotel_name";
		public static final String HOTEL_ID = "mlh_bookings_hotel_id";
		public static final String TOTAL_PRICE = "mlh_bookings_total_price";
		public static final String STAY_DURATION = "mlh_bookings_stay_duration";
		public static final String DAYS_TO_CHECK_IN_DATE = TABLE_NAME + "_days_to_check_in_date";
		public static final String AVERAGE_NIGHTLY_PRICE = "mlh_bookings_average_nightly_price";

		
		
		public static final String PHOTO_URL = "mlh_bookings_photo_url";
		public static final String CC_ICON_URL = "mlh_bookings_cc_icon_url";

		public static final String LOCATION = "mlh_bookings_location";
		public static final String HOTEL_DISPLAY_NAME = "mlh_bookings_hotel_display_name";
		public static final String CHECK_IN_DATE = "mlh_bookings_check_in_date";
		public static final String CHECK_OUT_DATE = "mlh_bookings_check_out_date";

		public static final String ROOM_TYPE = "mlh_bookings_room_type";
		public static final String PAYMENT_METHOD_ID = "mlh_bookings_payment_method_id";
		public static final String CC_EXPIRATION_YEAR = "mlh_bookings_cc_expiration_year";
		public static final String CC_NAME = "mlh_bookings_cc_name";
		public static final String IS_CANCELLED = "mlh_bookings_is_cancelled";
		public static final String IS_CANCEL_ALLOWED = "mlh_bookings_is_cancel_allowed";
		/**
		 * The constant is REFERENCE, but the stored column is "mlh_bookings_booking_reference".
		 */
		public static final String REFERENCE = "mlh_bookings_booking_reference";
		/**
		 * Stored booking id, separate from the inherited _ID. The BOOKING_ID columns of other
		 * tables correspond to this value, not to _ID.
		 */
		public static final String ID = "mlh_bookings_id";
		public static final String CUSTOMER_COMMENTS = "mlh_bookings_customer_comments";
		public static final String HOTEL_STAR_RATING = "mlh_bookings_hotel_star_rating";
	}
	
	/**
	 * One row per booked room, tied to a booking through BOOKING_ID. Formatted and *_NOT_FORMATTED
	 * forms of the same amount are kept as separate columns.
	 */
	public static final class HotelBookingsItems implements BaseColumns{
		public static final Uri CONTENT_URI = Uri.parse( "content://" + AUTHORITY + "/mlh_bookings_items");
		public static final String TABLE_NAME="mlh_bookings_items";
		
		/**
		 * The MIME type of {@link #CONTENT_URI} providing a directory of booking items.
		 */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.dalnedor.android.mlh_bookings_items";

		/**
		 * The MIME type of {@link #CONTENT_URI} providing a single hotel booking record.
		 */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.dalnedor.android.mlh_bookings_items";

		/**
		 * Its own id column, separate from _ID. The BOOKING_ITEM_ID columns in the policy,
		 * benefit, fee and tax tables hold values of this kind.
		 */
		public static final String ID = "mlh_bookings_items_id";
		public static final String BOOKING_ID = "mlh_bookings_items_booking_id";
		public static final String TOTAL_TAXES_AMOUNT = "mlh_bookings_items_total_taxes_amount";
		public static final String TOTAL_PRICE_INCLUDING_TAXES_FORMATTEDAMOUNT = "mlh_bookings_items_total_price_including_taxes_formattedamount";
		public static final String RATE_NAME = "mlh_bookings_items_rate_name";
		public static final String RATE_DESCRIPTION = "mlh_bookings_items_rate_description";
		public static final String NO_OF_ADULTS = "mlh_bookings_items_no_of_adults";
		public static final String NO_OF_CHILDREN = "mlh_bookings_items_no_of_children";
		public static final String AVERAGE_NIGHTLY_PRICE = "mlh_bookings_items_average_nightly_price_including_taxes";
		public static final String TOTAL_PRICE_INCLUDING_TAXES = "mlh_bookings_items_total_price_including_taxes";
		public static final String TOTAL_PRICE_INCLUDING_TAXES_NOT_FORMATTED = "mlh_bookings_items_total_price_including_taxes_not_formatted";
		public static final String AVERAGE_NIGHTLY_PRICE_NOT_FORMATTED = "mlh_bookings_items_average_nightly_price_including_taxes_not_formatted";
		public static final String ROOM_NAME = "mlh_bookings_items_room_name";
		public static final String GUEST_FIRST_NAME = "mlh_bookings_items_guest_first_name";
		public static final String GUEST_LAST_NAME = "mlh_bookings_items_guest_last_name";
		/**
		 * The constant says BOOKING_ITEM, but the stored column is
		 * "..._supplier_booking_reference".
		 */
		public static final String SUPPLIER_BOOKING_ITEM_REFERENCE = "mlh_bookings_items_supplier_booking_reference";
		public static final String SUPPLIER_RATE_PLAN_REFERENCE = "mlh_bookings_items_supplier_rate_plan_reference";
		public static final String CANCELLATION_POLICY = "mlh_bookings_items_cancellation_policy";
		/**
		 * Repeats the booking reference on each item row, so items can be matched by reference as
		 * well as by BOOKING_ID.
		 */
		public static final String BOOKING_REFERENCE = "mlh_bookings_items_booking_reference";
		public static final String IS_USING_PROPERTY_FEE_INCLUSIVE_RATES = "mlh_bookings_items_is_using_property_fee_inclusive_rates";
		public static final String TOTAL_PRICE_INCLUDING_TAXES_CURRENCY = "mlh_bookings_items_total_price_including_taxes_currency";
		public static final String TOTAL_PRICE_INCLUDING_TAXES_CURRENCY_CODE = "mlh_bookings_items_total_price_including_taxes_currency_code";
		public static final String DEPOSIT_POLICY = "mlh_bookings_items_deposit_policy";
		public static final String TOTAL_PRICE_EXCLUDING_TAXES = "mlh_bookings_items_total_price_excluding_taxes";
		public static final String TOTAL_PRICE_EXCLUDING_WAIVED_RESORT_FEE = "mlh_bookings_items_total_price_excluding_waived_resort_fee";
		public static final String AVERAGE_NIGHTLY_PRICE_EXCLUDING_TAXES = "mlh_bookings_items_average_nightly_price_excluding_taxes";
		public static final String AVERAGE_NIGHTLY_PRICE_EXCLUDING_TAXES_NOT_FORMATTED = "mlh_bookings_items_average_nightly_price_excluding_taxes_not_formatted";
		public static final String TOTAL_PRICE_INCLUDING_TAXES_HOTEL_LOCAL_CURRENCY_CODE = "mlh_bookings_items_total_price_including_taxes_hotel_local_currency_code";
		public static final String TOTAL_HOTEL_FEES_AMOUNT = "mlh_bookings_items_total_hotel_fees_amount";
		public static final String TOTAL_HOTEL_FEES_AMOUNT_CURRENCY = "mlh_bookings_items_total_hotel_fees_amount_currency";
		public static final String TOTAL_HOTEL_FEES_AMOUNT_CURRENCY_CODE = "mlh_bookings_items_total_hotel_fees_amount_currency_code";
		public static final String TOTAL_TAXES_AMOUNT_NOT_FORMATTED = "mlh_bookings_items_total_taxes_amount_not_formatted";
		public static final String PAYMENT_TERMS_MESSAGE = "mlh_bookings_items_payment_terms_message";
		public static final String TOTAL_TO_PAY_AT_HOTEL_LABEL = "mlh_bookings_items_total_to_pay_at_hotel_label";
		public static final String TOTAL_TO_PAY_LABEL = "mlh_bookings_items_total_to_pay_label";
		public static final String SUPPLIER_LEGAL_MESSAGE = "mlh_bookings_items_supplier_legal_message";
		public static final String CHECK_IN_NOTE = "mlh_bookings_items_check_in_note";
		public static final String RATE_DISPLAY_REQUIRED = "mlh_bookings_items_rate_display_required";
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
		/** latitude. */
		public static final String LATITUDE = TABLE_NAME + "_latitude";
		/** longitude. */
		public static final String LONGITUDE = TABLE_NAME + "_longitude";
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

		/** is self refund eligible. */
		public static final String IS_SELF_REFUND_ELIGIBLE = TABLE_NAME + "_is_self_refund_eligible";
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

		/** ad type. */
		public static final String AD_TYPE = TABLE_NAME + "_ad_type";
		/** latitude. */
		public static final String LATITUDE = TABLE_NAME + "_latitude";
		/** longitude. */
		public static final String LONGITUDE = TABLE_NAME + "_longitude";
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

		/** special menu url. */
		public static final String SPECIAL_MENU_URL = TABLE_NAME + "_special_menu_url";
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
		public static final String TRAVEL_DEAL_ID = TABLE_NAME + "_travel_deal_id";
		/** local deal id. */
		public static final String LOCAL_DEAL_ID = TABLE_NAME + "_local_deal_id";
		/** headline. */
		public static final String HEADLINE = TABLE_NAME + "_headline";
		/** image url. */
		public static final String IMAGE_URL = TABLE_NAME + "_image_url";
		/** ad url. */
		public static final String AD_URL = TABLE_NAME + "_ad_url";
		/** category url. */
		public static final String CATEGORY_URL = TABLE_NAME + "_category_url";
		/** expiration date (UTC). */
		public static final String EXPIRATION_DATE = TABLE_NAME + "_expiration_date_utc";
		/** source. */
		public static final String SOURCE = TABLE_NAME + "_source";
		/** hotel id. */
		public static final String HOTEL_ID = TABLE_NAME + "_hotel_id";
	}

	/**
	 * Table DealsSearchTemp: the rows of one deals search (type 1 = category header, 2 = deal).
	 */
	public static final class DealsSearchTemp implements BaseColumns {
		/** TABLE NAME. */
		public static final String TABLE_NAME = "deals_search_temp";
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

		/** row type. */
		public static final String TYPE = TABLE_NAME + "_type";
		/** title image resource. */
		public static final String TITLE_IMAGE_RESOURCE = TABLE_NAME + "_title_image_resource";
		/** code. */
		public static final String CODE = TABLE_NAME + "_code";
		/** local deal id. */
		public static final String LD_DEAL_ID = TABLE_NAME + "_ld_deal_id";
		/** travel deal id. */
		public static final String TD_DEAL_ID = TABLE_NAME + "_td_deal_id";
		/** hotel id. */
		public static final String HOTEL_ID = TABLE_NAME + "_hotel_id";
		/** parent deal id. */
		public static final String PARENT_DEAL_ID = TABLE_NAME + "_parent_deal_id";
		/** category id. */
		public static final String CATEGORY_ID = TABLE_NAME + "_category_id";
		/** category class. */
		public static final String CATEGORY_CLASS = TABLE_NAME + "_category_class";
		/** headline. */
		public static final String HEADLINE = TABLE_NAME + "_headline";
		/** price text. */
		public static final String PRICE_TEXT = TABLE_NAME + "_price_text";
		/** is direct link. */
		public static final String IS_DIRECT_LINK = TABLE_NAME + "_is_direct_link";
		/** provider. */
		public static final String PROVIDER = TABLE_NAME + "_provider";
		/** url. */
		public static final String URL = TABLE_NAME + "_url";
		/** image url. */
		public static final String IMAGE_URL = TABLE_NAME + "_image_url";
		/** latitude. */
		public static final String LATITUDE = TABLE_NAME + "_latitude";
		/** longitude. */
		public static final String LONGITUDE = TABLE_NAME + "_longitude";
		/** points latitude. */
		public static final String POINTS_LATITUDE = TABLE_NAME + "_points_latitude";
		/** points longitude. */
		public static final String POINTS_LONGITUDE = TABLE_NAME + "_points_longitude";
		/** distance. */
		public static final String DISTANCE = TABLE_NAME + "_distance";
		/** feedback rating. */
		public static final String FEEDBACK_RATING = TABLE_NAME + "_feedback_rating";
		/** has rating. */
		public static final String HAS_RATING = TABLE_NAME + "_has_rating";
		/** review feedback count. */
		public static final String REVIEW_FEEDBACK_COUNT = TABLE_NAME + "_review_feedback_count";
		/** cheapest rate converted formatted. */
		public static final String CHEAPEST_RATE_CONVERTED_FORMATTED = TABLE_NAME + "_cheapest_rate_converted_formatted";
		/** strike through price. */
		public static final String STRIKE_THROUGH_PRICE = TABLE_NAME + "_strike_through_price";
		/** hotel fees due. */
		public static final String HOTEL_FEES_DUE = TABLE_NAME + "_hotel_fees_due";
		/** star rating. */
		public static final String STAR_RATING = TABLE_NAME + "_star_rating";
		/** star rating decimal. */
		public static final String STAR_RATING_DECIMAL = TABLE_NAME + "_star_rating_decimal";
		/** vip benefits value sum. */
		public static final String VIP_BENEFITS_VALUE_SUM = TABLE_NAME + "_vip_benefits_value_sum";
		/** neighbourhood. */
		public static final String NEIGHBOURHOOD = TABLE_NAME + "_neighbourhood";
		/** style. */
		public static final String STYLE = TABLE_NAME + "_style";
		/** deal alert. */
		public static final String DEAL_ALERT = TABLE_NAME + "_deal_alert";
		/** buzzwords. */
		public static final String BUZZWORDS = TABLE_NAME + "_buzzwords";
		/** sort order by price. */
		public static final String SORT_BY_PRICE = TABLE_NAME + "_sort_order_by_price";
		/** sort order by rating. */
		public static final String SORT_BY_RATING = TABLE_NAME + "_sort_order_by_rating";
		/** sort order by recommended. */
		public static final String SORT_BY_RECOMMENDED = TABLE_NAME + "_sort_order_by_recommended";
	}

	/**
	 * Table DealsSearchDashboard: the deals listed on the dashboard.
	 */
	public static final class DealsSearchDashboard implements BaseColumns {
		/** TABLE NAME. */
		public static final String TABLE_NAME = "deals_search_dashboard";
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

		/** row type. */
		public static final String TYPE = TABLE_NAME + "_type";
		/** deal number. */
		public static final String DEAL_NUMBER = TABLE_NAME + "_deal_number";
		/** code. */
		public static final String CODE = TABLE_NAME + "_code";
		/** local deal id. */
		public static final String LD_DEAL_ID = TABLE_NAME + "_ld_deal_id";
		/** travel deal id. */
		public static final String TD_DEAL_ID = TABLE_NAME + "_td_deal_id";
		/** hotel id. */
		public static final String HOTEL_ID = TABLE_NAME + "_hotel_id";
		/** parent deal id. */
		public static final String PARENT_DEAL_ID = TABLE_NAME + "_parent_deal_id";
		/** category id. */
		public static final String CATEGORY_ID = TABLE_NAME + "_category_id";
		/** category class. */
		public static final String CATEGORY_CLASS = TABLE_NAME + "_category_class";
		/** headline. */
		public static final String HEADLINE = TABLE_NAME + "_headline";
		/** price text. */
		public static final String PRICE_TEXT = TABLE_NAME + "_price_text";
		/** is direct link. */
		public static final String IS_DIRECT_LINK = TABLE_NAME + "_is_direct_link";
		/** provider. */
		public static final String PROVIDER = TABLE_NAME + "_provider";
		/** url. */
		public static final String URL = TABLE_NAME + "_url";
		/** image url. */
		public static final String IMAGE_URL = TABLE_NAME + "_image_url";
		/** thumb url. */
		public static final String THUMB_URL = TABLE_NAME + "_thumb_url";
		/** latitude. */
		public static final String LATITUDE = TABLE_NAME + "_latitude";
		/** longitude. */
		public static final String LONGITUDE = TABLE_NAME + "_longitude";
		/** points latitude. */
		public static final String POINTS_LATITUDE = TABLE_NAME + "_points_latitude";
		/** points longitude. */
		public static final String POINTS_LONGITUDE = TABLE_NAME + "_points_longitude";
		/** distance. */
		public static final String DISTANCE = TABLE_NAME + "_distance";
		/** selling bool. */
		public static final String SELLING_BOOL = TABLE_NAME + "_selling_bool";
	}

	/**
	 * Table CityNew: the cities to pick from.
	 */
	public static final class CityNew implements BaseColumns {
		/** TABLE NAME. */
		public static final String TABLE_NAME = "cityNew";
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
		/** latitude. */
		public static final String LATITUDE = TABLE_NAME + "_latitude";
		/** longitude. */
		public static final String LONGITUDE = TABLE_NAME + "_longitude";
		/** popularity. */
		public static final String POPULARITY = TABLE_NAME + "_popularity";
	}

	/**
	 * Table TravelDealHome: the travel deals of the home carousel.
	 */
	public static final class TravelDealHome implements BaseColumns {
		/** TABLE NAME. */
		public static final String TABLE_NAME = "travel_deal_home";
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
		/** Type: from what list tab. */
		public static final String TYPE = TABLE_NAME + "_type";
		/** headline. */
		public static final String HEADLINE = TABLE_NAME + "_headline";
		/** headline with tracking. */
		public static final String HEADLINE_TRACKING = TABLE_NAME + "_headline_tracking";
		/** url. */
		public static final String URL = TABLE_NAME + "_url";
		/** image url. */
		public static final String IMAGE_URL = TABLE_NAME + "_image_url";
		/** category id. */
		public static final String CATEGORY_ID = TABLE_NAME + "_category_id";
		/** category name. */
		public static final String CATEGORY_NAME = TABLE_NAME + "_category_name";
		/** ldDealId. */
		public static final String LD_DEAL_ID = TABLE_NAME + "_ld_deal_id";
		/** is direct link. */
		public static final String IS_DIRECT_LINK = TABLE_NAME + "_direct_link";
		/** hotel id. */
		public static final String HOTEL_ID = TABLE_NAME + "_hotel_id";
		/** q-provider. */
		public static final String PROVIDER = TABLE_NAME + "_provider";
	}

	/**
	 * Table ResponsiveLocations: the locations of a responsive category.
	 */
	public static final class ResponsiveLocations implements BaseColumns {
		/** TABLE NAME. */
		public static final String TABLE_NAME = "responsiveLocations";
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
		/** latitude. */
		public static final String LATITUDE = TABLE_NAME + "_latitude";
		/** longitude. */
		public static final String LONGITUDE = TABLE_NAME + "_longitude";
		/** category id. */
		public static final String CATEGORY_ID = TABLE_NAME + "_category_id";
	}

	/**
	 * Table Airports.
	 */
	public static final class Airports implements BaseColumns {
		/** TABLE NAME. */
		public static final String TABLE_NAME = "airports";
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

		/** airport code. */
		public static final String AIRPORT_CODE = TABLE_NAME + "_airport_code";
		/** country code. */
		public static final String COUNTRY_CODE = TABLE_NAME + "_country_code";
		/** display name. */
		public static final String DISPLAY_NAME = TABLE_NAME + "_display_name";
	}
}
