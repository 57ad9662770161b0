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
}
