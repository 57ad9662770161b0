/*
 * Converts parsed hotel-detail, room-availability and booking-confirmation response models into
 * two storage forms: ContentValues rows appended to caller-supplied lists, and entity objects
 * bundled in HotelDataWrapper or HotelBookingWrapper. getHotelDetails and getHotelDetailsRoom read
 * the same hotel model, and getRoomAvailability and accumulateRoomData read the same availability
 * model; each pair differs mainly in output form. The tax and fee helpers are shared building
 * blocks for the availability and booking paths. Several methods also write static fields of
 * DealInfoActivity and MLHBookingFragment, so those fields hold whatever the most recent call
 * parsed.
 */
package com.dalnedor.util.parsing;

import android.content.ContentValues;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.ui.ConfirmBookingFragment;
import com.dalnedor.android.ui.DealInfoActivity;
import com.dalnedor.android.ui.MLHBookingFragment;
import com.dalnedor.android.ui.util.Functions;
import com.dalnedor.db.entity.BookingBenefits;
import com.dalnedor.db.entity.BookingFeeEntity;
import com.dalnedor.db.entity.BookingPropertyFeeEntity;
import com.dalnedor.db.entity.BookingTaxEntity;
import com.dalnedor.db.entity.Hotel;
import com.dalnedor.db.entity.HotelBenefits;
import com.dalnedor.db.entity.HotelBookingEntity;
import com.dalnedor.db.entity.HotelBookingItem;
import com.dalnedor.db.entity.HotelFees;
import com.dalnedor.db.entity.HotelPropertyFees;
import com.dalnedor.db.entity.HotelRoom;
import com.dalnedor.db.entity.HotelRoomGroup;
import com.dalnedor.db.entity.HotelRoomPaymentMethod;
import com.dalnedor.db.entity.HotelTaxes;
import com.dalnedor.model.Err;
import com.dalnedor.model.hotel.Amn;
import com.dalnedor.model.responsive.Dtg;
import com.dalnedor.model.hotel.GetHotelDetails;
import com.dalnedor.model.traveldeal.Gim;
import com.dalnedor.model.hotel.Htax;
import com.dalnedor.model.hotel.Htf;
import com.dalnedor.model.hotel.Htl;
import com.dalnedor.model.hotel.Plc;
import com.dalnedor.model.hotel.R;
import com.dalnedor.model.hotel.Rar;
import com.dalnedor.model.hotel.Rev_;
import com.dalnedor.model.hotel.booking.BookingConfirmation;
import com.dalnedor.model.hotel.room.Pinf;
import com.dalnedor.model.hotel.room.Pm;
import com.dalnedor.model.hotel.room.RoomAvailability;
import com.dalnedor.model.hotel.room.Rp;
import com.dalnedor.model.hotel.room.Rrt;
import com.dalnedor.model.hotel.room.Rt;
import com.dalnedor.model.hotel.room.Vip;
import com.dalnedor.model.responsive.Add;
import com.dalnedor.presentation.flow.error.HasApiError;
import com.dalnedor.util.ConfigurationUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * All methods are static and keep no state of their own apart from two static fields that the
 * methods only read; the mutable state they touch lives in static fields of other classes.
 */
public class HotelDetailsParsingUtil {

	/**
	 * Prefix joined directly to image names with no separator, so its trailing slash is the only
	 * one between prefix and name.
	 */
	private static String dalneDorImageURL = "http://images.example/images/";

	/**
	 * Boxed ids of the four suppliers accepted by isValidSupplier. Arrays.asList gives a
	 * fixed-size list, so add or remove calls would throw UnsupportedOperationException; change
	 * the literal instead.
	 */
	private static List<Integer> isActiveSupplier =  Arrays.asList(HotelProvider.Tourico, HotelProvider.Expedia, HotelProvider.ExpediaRapid, HotelProvider.Getaroom);

	/**
	 * Returns true only for ids 8, 10, 11 and 13, the HotelProvider values in the list; contains
	 * boxes the int and compares with equals, so -1 and any other id return false.
	 */
	public static boolean isValidSupplier(int supplier) {
		return isActiveSupplier.contains(supplier);
	}

	/**
	 * Flattens one hotel-detail response into ContentValues rows appended to the caller-owned
	 * collections: at most one hotel row, one row per amenity category, per policy and per review,
	 * and a map from each room-group row to its room rows. The hotel row is appended last, only
	 * after all other parsing succeeds. Any exception is caught and its message shown as a long
	 * Toast, so rows already added to the amenity, policy, feedback or room-group collections stay
	 * there while the hotel row is dropped. A null getHtl() adds nothing.
	 */
	public static void getHotelDetails(GetHotelDetails hotelResponse, String offerId, ArrayList<ContentValues> valuesListHotels, ArrayList<ContentValues> valuesListFeedback, ArrayList<ContentValues> valuesListHotelAmenities,
			ArrayList<ContentValues> valuesListHotelPolicies, HashMap<ContentValues, ArrayList<ContentValues>> valuesListHotelRoomGroup) {
		try {
			ContentValues contentValuesHotels = new ContentValues();
			// With a non-empty offerId the booking-reference column is written as an explicit
			// null, so an insert of this row stores NULL there; without an offerId the column is
			// absent from the row and left untouched.
			if (!TextUtils.isEmpty(offerId)) {
				contentValuesHotels.putNull("mlh_hotels_booking_reference");
			}
			if (hotelResponse.getHtl() != null) {
				//parse address
				if (hotelResponse.getHtl().getAdd() != null && hotelResponse.getHtl().getAdd().size() > 0) {
					// Only the first address entry is used; a null or empty list leaves all seven
					// address columns out of the row.
					Add addrWrapper = hotelResponse.getHtl().getAdd().get(0);
					contentValuesHotels.put("mlh_hotels_city", addrWrapper.getCity());
					contentValuesHotels.put("mlh_hotels_country", addrWrapper.getCountry());
					contentValuesHotels.put("mlh_hotels_line_1", addrWrapper.getLine1());
					contentValuesHotels.put("mlh_hotels_line_2", addrWrapper.getLine2());
					contentValuesHotels.put("mlh_hotels_postal_code", addrWrapper.getPostalCode());
					contentValuesHotels.put("mlh_hotels_latitude", addrWrapper.getLat());
					contentValuesHotels.put("mlh_hotels_longitude", addrWrapper.getLng());
				}
				//end parse address

				//parse images
				String imageURLs = parseImageUrl(hotelResponse.getHtl().getGims());
				// parseImageUrl returns an empty string both for a null image list and for an
				// empty one, so in either case the image column is left out rather than written
				// empty.
				if (!imageURLs.equals("")) {
					contentValuesHotels.put("mlh_hotels_image_url", imageURLs);
				}
				//end processing images

				//processing TrackingInfo
				String trackingInfo = "";
				// Tracking data is serialized with a Gson that keeps only fields carrying @Expose.
				// The JSON string is also copied into every room row below, which is why it is
				// built before the room loop; without tracking data, rooms receive an empty
				// string.
				if (hotelResponse.getHtl().getHti() != null) {
					GsonBuilder gsonBuilder = new GsonBuilder();
					gsonBuilder.excludeFieldsWithoutExposeAnnotation();
					Gson gson = gsonBuilder.create();
					trackingInfo = gson.toJson(hotelResponse.getHtl().getHti());
					contentValuesHotels.put("mlh_hotels_tracking_info", trackingInfo);
					contentValuesHotels.put("mlh_hotels_currency_code", hotelResponse.getHtl().getHti().getCcd());
					contentValuesHotels.put("mlh_hotels_currency_id", hotelResponse.getHtl().getHti().getCid());
					contentValuesHotels.put("mlh_hotels_currency_name", hotelResponse.getHtl().getHti().getCcd());
					// Side effect: the supplier id is written into the static
					// DealInfoActivity.mSupplier, -1 when getSid() is null; when getAdt() is null
					// the field keeps whatever an earlier call stored.
					if (hotelResponse.getHtl().getHti().getAdt() != null) {
						Integer supplierIDTmp = hotelResponse.getHtl().getHti().getAdt().getSid();
						DealInfoActivity.mSupplier = (supplierIDTmp != null) ? supplierIDTmp : -1;
					}
				}
				//end processing TrackingInfo

				//parseAmenities
				if (hotelResponse.getHtl().getAmn() != null && hotelResponse.getHtl().getAmn().size() > 0) {
					// Two passes group amenities by category: first collect distinct categories in
					// first-seen order, then for each one gather the names whose category matches
					// ignoring case. Categories Spa, Internet, Spa with names Pool, Wifi, Gym
					// yield a Spa row holding Pool and Gym, then an Internet row holding Wifi. The
					// distinct check is case-sensitive, so Spa and spa form two rows, each
					// collecting items of both spellings.
					List<Amn> amenities = hotelResponse.getHtl().getAmn();
					List<String> groups = new ArrayList<String>();
					for (Amn amenity : amenities) {
						if (!groups.contains(amenity.getCtg())) {
							groups.add(amenity.getCtg());
						}
					}

					if (groups.size() > 0) {
						for (String category : groups) {
							List<String> amenityItems = new ArrayList<String>();
							ContentValues values = new ContentValues(4);
							for (Amn amenity : amenities) {
								if (amenity.getCtg().equalsIgnoreCase(category)) {
									amenityItems.add(amenity.getNam());
								}
							}
							values.put("mlh_hotel_amenities_name", category);
							// The item names become one string through
							// Functions.convertArrayToString, so this column's format is whatever
							// that helper produces.
							values.put("mlh_hotel_amenities_items", Functions.convertArrayToString(amenityItems.toArray(new String[0])));
							valuesListHotelAmenities.add(values);
						}
					}
				}

				//parsePolicy
				if (hotelResponse.getHtl().getPlc() != null && hotelResponse.getHtl().getPlc().size() > 0) {
					// One policy row per entry, in response order; duplicate entries are kept as
					// separate rows.
					for (Plc hotelPolicy : hotelResponse.getHtl().getPlc()) {
						ContentValues values = new ContentValues(5);
						values.put("mlh_hotel_policies_description", hotelPolicy.getDsc());
						values.put("mlh_hotel_policies_type_name", hotelPolicy.getNam());
						valuesListHotelPolicies.add(values);
					}
				}
				//end processing policies

				if (hotelResponse.getHtl().getBdg() != null && hotelResponse.getHtl().getBdg().isEmpty() == false) {
					// Only the first entry's getL1() is stored; later entries are ignored.
					contentValuesHotels.put("mlh_hotels_deal_alert_details", hotelResponse.getHtl().getBdg().get(0).getL1());
				}

				// The expert photo URL is the image prefix followed by getDep(), written on every
				// hotel row.
				contentValuesHotels.put("mlh_hotels_deal_expert_photo",
						"http://images.example/images/" + hotelResponse.getHtl().getDep());
				contentValuesHotels.put("mlh_hotels_deal_expert_name", hotelResponse.getHtl().getCrd());
				contentValuesHotels.put("mlh_hotels_id", hotelResponse.getHtl().getId());
				contentValuesHotels.put("mlh_hotels_hotel_id", hotelResponse.getHtl().getId());
				contentValuesHotels.put("mlh_hotels_hotel_deal_search_id", hotelResponse.getHtl().getHdsi());
				// Validity is stored inverted from getIso(): 1 when it is false, 0 when it is
				// true.
				contentValuesHotels.put("mlh_hotels_is_valid", !hotelResponse.getHtl().getIso()?1:0);
				contentValuesHotels.put("mlh_hotels_deal_headline", hotelResponse.getHtl().getHdl());
				contentValuesHotels.put("mlh_hotels_deal_full_headline", hotelResponse.getHtl().getFhd());
				contentValuesHotels.put("mlh_hotels_deal_source_name", hotelResponse.getHtl().getSrc());
				contentValuesHotels.put("mlh_hotels_deal_summary", hotelResponse.getHtl().getDs());
				contentValuesHotels.put("mlh_hotels_regular_description", hotelResponse.getHtl().getOvr());
				contentValuesHotels.put("mlh_hotels_whats_included", hotelResponse.getHtl().getDsc());
				contentValuesHotels.put("mlh_hotels_rates_and_dates", hotelResponse.getHtl().getRad());
				contentValuesHotels.put("mlh_hotels_additional_information", hotelResponse.getHtl().getRes());
				// Falls back to the deal summary getDs() when getBdy() is null or empty, so the
				// column has text whenever either source does.
				if (!TextUtils.isEmpty(hotelResponse.getHtl().getBdy())) {
					contentValuesHotels.put("mlh_hotels_why_we_love_it", hotelResponse.getHtl().getBdy());
				} else {
					contentValuesHotels.put("mlh_hotels_why_we_love_it", hotelResponse.getHtl().getDs());
				}
				contentValuesHotels.put("mlh_hotels_when", hotelResponse.getHtl().getWhn());
				contentValuesHotels.put("mlh_hotels_where", hotelResponse.getHtl().getWhe());
				contentValuesHotels.put("mlh_hotels_star_rating_decimal", hotelResponse.getHtl().getSr());
				if (hotelResponse.getHtl().getRev() != null && hotelResponse.getHtl().getRev() != null) {
					contentValuesHotels.put("mlh_hotels_review_ambiance_rating", hotelResponse.getHtl().getRev().getAmb());
					contentValuesHotels.put("mlh_hotels_review_location_rating", hotelResponse.getHtl().getRev().getLoc());
					contentValuesHotels.put("mlh_hotels_review_overall_rating", hotelResponse.getHtl().getRev().getPp());
					contentValuesHotels.put("mlh_hotels_review_room_rating", hotelResponse.getHtl().getRev().getRms());
					contentValuesHotels.put("mlh_hotels_review_service_rating", hotelResponse.getHtl().getRev().getServq());
					contentValuesHotels.put("mlh_hotels_review_value_rating", hotelResponse.getHtl().getRev().getVfm());
					contentValuesHotels.put("mlh_hotels_review_feedback_count", hotelResponse.getHtl().getRev().getFc());
					contentValuesHotels.put("mlh_hotels_feedback_rating",hotelResponse.getHtl().getRev().getPp());
					// has_rating comes from the review count getRc(), not from a rating value: 1
					// for any count above zero, 0 otherwise.
					contentValuesHotels.put("mlh_hotels_has_rating", hotelResponse.getHtl().getRev().getRc() > 0 ? 1:0);

				}

				//parse feedback
				if (hotelResponse.getHtl().getRev() != null && hotelResponse.getHtl().getRev().getRev() != null) {
					// One feedback row per review entry, built independently of the rating columns
					// above; a true getPos() is stored as 1.
					for (Rev_ feedback : hotelResponse.getHtl().getRev().getRev()) {
						ContentValues valuesFeedback = new ContentValues(8);
						valuesFeedback.put("mlh_hotel_feedback_content_positive", feedback.getCom());
						valuesFeedback.put("mlh_hotel_feedback_content_negative", feedback.getOcom());
						// The date is parsed in the device's default locale and time zone. A date
						// that fails to parse leaves the creation date column out of the row.
						try {
							Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(feedback.getDate());
							valuesFeedback.put("mlh_hotel_feedback_creation_date", date.getTime());
						} catch (ParseException pe) {
							pe.printStackTrace();
						}
						valuesFeedback.put("mlh_hotel_feedback_customer_city", feedback.getLoc());
						valuesFeedback.put("mlh_hotel_feedback_customer_name", feedback.getNam());
						valuesFeedback.put("mlh_hotel_feedback_is_positive", feedback.getPos() ? 1 : 0);
						valuesListFeedback.add(valuesFeedback);
					}
				}
				//end parse feedback
				boolean availableToBook = false;

				if (hotelResponse.getHtl().getRar() != null && hotelResponse.getHtl().getRar().size() > 0) {
					for (Rar roomRateGroup : hotelResponse.getHtl().getRar()) {
						ContentValues values = new ContentValues(5);
						if (roomRateGroup.getImg() != null) {
							// isIr() selects between two prefixes: when set, the name is appended
							// to the bare host; otherwise it goes after the images path. Without
							// an image the URL column is left out of the group key.
							String groupImageURL = roomRateGroup.getImg().isIr() ? "http://images.example" + roomRateGroup.getImg().getNam()
									: "http://images.example/images/" + roomRateGroup.getImg().getNam();
									values.put("mlh_hotel_rooms_group_image_url", groupImageURL);
						}
						values.put("mlh_hotel_rooms_group_bed_type", roomRateGroup.getMn());
						values.put("mlh_hotel_rooms_group_description", roomRateGroup.getRmd());
						values.put("mlh_hotel_rooms_group_name", roomRateGroup.getMn());

						// The group row is the map key. ContentValues compares by its stored
						// key-value pairs, so two groups with identical image, bed type,
						// description and name resolve to the same key: the existing room list is
						// fetched, extended and put back, merging their rooms. A key must not be
						// changed after insertion or the map can no longer find it.
						ArrayList<ContentValues> valuesListRoomGroup = valuesListHotelRoomGroup.get(values);
						if (valuesListRoomGroup == null) {
							valuesListRoomGroup = new ArrayList<>();
						} 

						// Each entry of getR() becomes one room row in the group's list; every
						// room row carries the same tracking JSON built above.
						if (roomRateGroup.getR() != null) {
							for (R room : roomRateGroup.getR()) {
								ContentValues valuesRoomGroup = new ContentValues(12);
								valuesRoomGroup.put("mlh_hotel_rooms_hotel_tracking", trackingInfo);
								valuesRoomGroup.put("mlh_hotel_rooms_average_nightly_price_excluding_tax", room.getPrc());
								valuesRoomGroup.put("mlh_hotel_rooms_average_nightly_price_including_taxes", room.getPrc());
								valuesRoomGroup.put("mlh_hotel_rooms_average_nightly_price_excluding_tax_for_display", room.getOppnet());
								valuesRoomGroup.put("mlh_hotel_rooms_rate_name", room.getNm());
								valuesRoomGroup.put("mlh_hotel_rooms_quote_id", room.getQid());
								valuesRoomGroup.put("mlh_hotel_rooms_rate_description", room.getDesc());
								// Combined rates are stored as JSON by a default Gson, which,
								// unlike the tracking serializer, does not require @Expose; a null
								// getNpbg() leaves the column out.
								if(room.getNpbg() != null)
									valuesRoomGroup.put("mlh_hotel_rooms_combined_rates", new Gson().toJson(room.getNpbg()));

								// A non-empty getHfa() stores the fee amount and flags fees to be
								// shown separately; otherwise an empty string and 0 are written,
								// so both columns are always present. The total-fees column
								// further down receives getHfa() unchanged.
								if(!TextUtils.isEmpty(room.getHfa())) {
									valuesRoomGroup.put("mlh_hotel_rooms_avg_hotel_fees_amount", room.getHfa()); 
									valuesRoomGroup.put("mlh_hotel_rooms_show_hotel_fees_separately", 1);
								} else {
									valuesRoomGroup.put("mlh_hotel_rooms_avg_hotel_fees_amount", "");
									valuesRoomGroup.put("mlh_hotel_rooms_show_hotel_fees_separately", 0);
								}
								// Rate-level inclusions are flattened into one semicolon-separated
								// string. For the items "<ul><li>Breakfast</li><li>Wifi</li></ul>"
								// and "Parking", the built string is ";Breakfast;Wifi;;Parking".
								// Dropping the first character gives "Breakfast;Wifi;;Parking".
								// A null getInc() leaves the column out.
								if (room.getInc() != null && room.getInc().size() > 0) {
									String listTo = "";
									for (String item : room.getInc()) {
										listTo += ";"+item.replace("<ul>", "").replace("</ul>", "").replace("<li>", "").replace("</li>", ";");
									}
									valuesRoomGroup.put("mlh_hotel_rooms_whats_included_rate_level", listTo.substring(1));

								}
								valuesRoomGroup.put("mlh_hotel_rooms_vip_benefits_value_sum", room.getBen());
								valuesRoomGroup.put("mlh_hotel_rooms_total_hotel_fees_amount", room.getHfa());

								// The same getDlr() value fills this column and decides whether
								// the deal counts as bookable below.
								valuesRoomGroup.put("mlh_hotel_rooms_rate_display_required", room.getDlr() ? 1 : 0);
								if (room.getDlr()) {
									availableToBook = true;
								}
								valuesRoomGroup.put("mlh_hotel_rooms_vip_benefits_actual_amount", room.getUhb() ? 1 : 0);
								valuesListRoomGroup.add(valuesRoomGroup);
							}
						}

						// The group is put even when getR() is null, with an empty list; for a
						// merged key the put replaces the old list with the extended one.
						valuesListHotelRoomGroup.put(values, valuesListRoomGroup);
					}
				}
				// Any room in any group with getDlr() true makes the deal bookable. The column is
				// 1 only when getTyp() equals 1001 and no room was bookable; other types always
				// give 0. Type 1001 with rooms flagged false and false gives 1; add one room
				// flagged true and it gives 0.
				contentValuesHotels.put("mlh_hotels_deal_is_not_available", (hotelResponse.getHtl().getTyp() == 1001 && !availableToBook) ? 1 : 0);
				valuesListHotels.add(contentValuesHotels);
			}
		} catch (Exception e) {
			// The message is shown as a long Toast on the application context and nothing is
			// rethrown, so the caller learns of the failure only because no hotel row was
			// appended.
			Toast.makeText(MyApp.getContext(), e.getMessage(), Toast.LENGTH_LONG).show();

		}
	}

	/**
	 * Result holder returned by getHotelDetailsRoom, getRoomAvailability and accumulateRoomData.
	 * It carries either an Err, with hotel data null and ids 0, or hotel data. The detail path
	 * fills only hotel, rooms and the two ids, leaving the benefit, fee, tax and payment lists
	 * null; the availability paths fill those lists and set both ids to 0. There are no setters,
	 * and getters return the stored references.
	 */
	public static class HotelDataWrapper implements HasApiError {
		private Hotel hotel;
		private HashMap<HotelRoomGroup, List<HotelRoom>> rooms;
		private List<HotelBenefits> hotelBenefitsList;

		private List<HotelFees> fees;
		private List<HotelPropertyFees> propertyFees;
		private List<HotelRoomPaymentMethod> paymentMethods;
		private List<HotelTaxes> taxes;

		/**
		 * dealTagId comes from getDealIdId and clientId from the response's getCid(); both stay 0
		 * for error results and in the availability paths.
		 */
		private int dealTagId;
		private int clientId;

		private Err error;

		/**
		 * All fields null and ids 0; getRoomAvailability and accumulateRoomData return this when
		 * the response or its hotel is null.
		 */
		public HotelDataWrapper() {

		}

		/**
		 * Error-only wrapper: error() is then the only non-null value, since hotel, rooms and
		 * lists stay null.
		 */
		public HotelDataWrapper(Err error) {
			this.error = error;
		}

		/**
		 * getHotelDetailsRoom passes null hotel and rooms with zero ids when the response has no
		 * hotel or parsing threw.
		 */
		public HotelDataWrapper(Hotel hotel, HashMap<HotelRoomGroup, List<HotelRoom>> rooms, int dealTagId, int clientId) {
			this.hotel = hotel;
			this.rooms = rooms;
			this.clientId = clientId;
			this.dealTagId = dealTagId;
		}

		public HotelDataWrapper(Hotel hotel, HashMap<HotelRoomGroup, List<HotelRoom>> rooms, List<HotelBenefits> hotelBenefitsList, List<HotelFees> fees,
																			List<HotelPropertyFees> propertyFees, List<HotelRoomPaymentMethod> paymentMethods, List<HotelTaxes> taxes, int dealTagId, int clientId) {
			// Delegates the shared fields to the four-argument constructor, then stores the
			// per-room lists.
			this(hotel, rooms, dealTagId, clientId);
			this.hotelBenefitsList = hotelBenefitsList;
			this.fees = fees;
			this.propertyFees = propertyFees;
			this.paymentMethods = paymentMethods;
			this.taxes = taxes;
		}

		public Hotel getHotel() {
			return hotel;
		}

		public HashMap<HotelRoomGroup, List<HotelRoom>> getRooms() {
			return rooms;
		}

		public List<HotelBenefits> getHotelBenefitsList() {
			return hotelBenefitsList;
		}

		public List<HotelRoomPaymentMethod> getPaymentMethods() {
			return paymentMethods;
		}

		public List<HotelFees> getFees() {
			return fees;
		}
		
		public List<HotelPropertyFees> getPropertyFees() {
			return propertyFees;
		}

		public List<HotelTaxes> getTaxes() {
			return taxes;
		}

		/**
		 * Implements HasApiError; getError() returns the same field, so either accessor gives the
		 * same result.
		 */
		@Override
		public Err error() {
			return error;
		}

		public Err getError() {
			return error;
		}

		public int getDealTagId() {
			return dealTagId;
		}

		public int getClientId() {
			return clientId;
		}
	}

	/**
	 * Looks only at the first date group: its id is returned when its getTyp() equals 2, otherwise
	 * 0. A null response, a null or empty list, or a first group of another type all give 0, even
	 * if a later group has type 2.
	 */
	private static int getDealIdId(Htl hotelResponse) {
		if (hotelResponse != null) {
			List<Dtg> dateGroups = hotelResponse.getDtgs();
			if (dateGroups != null && dateGroups.isEmpty() == false && dateGroups.get(0).getTyp() == 2) {
				return dateGroups.get(0).getId();
			}
		}
		return 0;
	}

	/**
	 * Entity counterpart of getHotelDetails: builds a Hotel and a map from HotelRoomGroup to its
	 * rooms from the same response fields, skipping amenities, policies and feedback. An Err in
	 * the response gives an error wrapper; a null getHtl(), or any exception after a Toast, gives
	 * a wrapper with null hotel and rooms and zero ids; otherwise a filled wrapper. Callers
	 * therefore check both error() and getHotel() before using the data.
	 */
	public static HotelDetailsParsingUtil.HotelDataWrapper getHotelDetailsRoom(GetHotelDetails hotelResponse) {

		try {
			Err error = hotelResponse.getErr();

			if (error != null) return new HotelDataWrapper(error);

			Htl hotelDetailsResponse = hotelResponse.getHtl();

			if (hotelDetailsResponse == null) return new HotelDataWrapper(null, null, 0, 0);

			int dealTagId = HotelDetailsParsingUtil.getDealIdId(hotelDetailsResponse);
			int clientId = hotelDetailsResponse.getCid();

			Hotel hotel = new Hotel();

			if (hotelDetailsResponse.getAdd() != null && hotelDetailsResponse.getAdd().size() > 0) {
				Add addrWrapper = hotelDetailsResponse.getAdd().get(0);
				hotel.city = addrWrapper.getCity();
				hotel.country = addrWrapper.getCountry();
				hotel.line1 = addrWrapper.getLine1();
				hotel.line2 = addrWrapper.getLine2();
				hotel.postalCode = addrWrapper.getPostalCode();
				hotel.latitude = addrWrapper.getLat();
				hotel.longitude = addrWrapper.getLng();
			}

			String imageURLs = parseImageUrl(hotelDetailsResponse.getGims());
			if (!imageURLs.equals("")) {
				hotel.imageURL = imageURLs;
			}

			String trackingInfo = "";
			if (hotelDetailsResponse.getHti() != null) {
				GsonBuilder gsonBuilder = new GsonBuilder();
				gsonBuilder.excludeFieldsWithoutExposeAnnotation();
				Gson gson = gsonBuilder.create();
				trackingInfo = gson.toJson(hotelDetailsResponse.getHti());

				hotel.trackingInfo = trackingInfo;
				hotel.currencyCode = hotelDetailsResponse.getHti().getCcd();
				hotel.currencyId = hotelDetailsResponse.getHti().getCid();
				hotel.currencyName = hotelDetailsResponse.getHti().getCcd();
				// Same static side effect as in getHotelDetails: DealInfoActivity.mSupplier is
				// overwritten, with -1 for a null id.
				if (hotelDetailsResponse.getHti().getAdt() != null) {
					Integer supplierIDTmp = hotelDetailsResponse.getHti().getAdt().getSid();
					DealInfoActivity.mSupplier = (supplierIDTmp != null) ? supplierIDTmp : -1;
				}
			}

			if (hotelDetailsResponse.getBdg() != null && hotelDetailsResponse.getBdg().isEmpty() == false) {
				hotel.dealAlertDetails = hotelDetailsResponse.getBdg().get(0).getL1();
			}

			hotel.dealExpertPhotoUrl = dalneDorImageURL + hotelDetailsResponse.getDep();
			hotel.dealExpertName = hotelDetailsResponse.getCrd();
			hotel.id = hotelDetailsResponse.getId();
			// Logs the hotel id under ConfirmBookingFragment's tag through
			// ConfigurationUtils.printLog, whose output conditions are decided there.
			ConfigurationUtils.printLog(ConfirmBookingFragment.TAG, "getHotelDetailsRoom hotel.id" + hotel.id);
			hotel.hotelDealSearchId = hotelDetailsResponse.getHdsi();
			hotel.isValid = !hotelDetailsResponse.getIso() ? 1 : 0;

			hotel.dealHeadline = hotelDetailsResponse.getHdl();
			hotel.dealFullHeadline = hotelDetailsResponse.getFhd();
			hotel.dealSourceName = hotelDetailsResponse.getSrc();
			hotel.dealSummary = hotelDetailsResponse.getDs();
			hotel.regularDescription = hotelDetailsResponse.getOvr();
			hotel.whatsIncluded = hotelDetailsResponse.getDsc();
			hotel.ratesAndDates = hotelDetailsResponse.getRad();
			hotel.additionalInformation = hotelDetailsResponse.getRes();

			if (!TextUtils.isEmpty(hotelDetailsResponse.getBdy())) {
				hotel.whyWeLoveIt = hotelDetailsResponse.getBdy();
			} else {
				hotel.whyWeLoveIt = hotelDetailsResponse.getDs();
			}

			hotel.when = hotelDetailsResponse.getWhn();
			hotel.where = hotelDetailsResponse.getWhe();
			hotel.starRatingDecimal = hotelDetailsResponse.getSr();
			// Rating fields are assigned only when review data exists; otherwise they keep the
			// Hotel defaults.
			if (hotelDetailsResponse.getRev() != null && hotelDetailsResponse.getRev() != null) {
				hotel.reviewAmbianceRating = hotelDetailsResponse.getRev().getAmb();
				hotel.reviewLocationRating = hotelDetailsResponse.getRev().getLoc();
				hotel.reviewOverallRating = hotelDetailsResponse.getRev().getPp();
				hotel.reviewRoomRating = hotelDetailsResponse.getRev().getRms();
				hotel.reviewServiceRating = hotelDetailsResponse.getRev().getServq();
				hotel.reviewValueRating = hotelDetailsResponse.getRev().getVfm();
				hotel.reviewFeedbackCount = hotelDetailsResponse.getRev().getFc();
				hotel.feedbackRating = hotelDetailsResponse.getRev().getPp();
				hotel.reviewHasRating = hotelDetailsResponse.getRev().getRc() > 0 ? 1 : 0;
			}

			boolean availableToBook = false;

			// Created here and returned in the wrapper, so a successful result always has a
			// non-null map, possibly empty.
			HashMap<HotelRoomGroup, List<HotelRoom>> rooms = new HashMap<HotelRoomGroup, List<HotelRoom>>();

			if (hotelDetailsResponse.getRar() != null && hotelDetailsResponse.getRar().size() > 0) {
				for (Rar roomRateGroup : hotelDetailsResponse.getRar()) {
					HotelRoomGroup group;

					// parseGroupImageUrl gives an empty string when the group has no image, so the
					// group always receives a non-null URL.
					String groupImageURL = parseGroupImageUrl(roomRateGroup);

					String bedType = roomRateGroup.getMn();
					String description = roomRateGroup.getRmd();
					String name = roomRateGroup.getMn();

					// The group also records the hotel id. rooms.get(group) finds an existing list
					// only when HashMap sees an equal key under HotelRoomGroup's equals and
					// hashCode; in that case rooms of both groups end up in one list.
					group = new HotelRoomGroup(name, description, bedType, groupImageURL, hotelDetailsResponse.getId());

					List<HotelRoom> valuesListRoomGroup = rooms.get(group);
					if (valuesListRoomGroup == null) {
						valuesListRoomGroup = new ArrayList<>();
					} 

					// A group whose getR() is null is never put into the map, so it does not
					// appear in the result, unlike the row form in getHotelDetails.
					if (roomRateGroup.getR() != null) {
						for (R room : roomRateGroup.getR()) {

							HotelRoom hotelRoom = new HotelRoom();
							hotelRoom.groupName = name;
							// Every room parsed here starts with priceChanged set to 0.
							hotelRoom.priceChanged = 0;
							hotelRoom.hotelTracking = trackingInfo;
							hotelRoom.averageNightlyPriceExcludingTax = room.getPrc();
							hotelRoom.averageNightlyPrice = room.getPrc();
							// The display field holds the text form of getOppnet() while the
							// numeric field keeps the value itself.
							hotelRoom.averageNightlyPriceExcludingTaxForDisplay = String.valueOf(room.getOppnet());
							hotelRoom.averageNightlyPriceExcludingTaxValue = room.getOppnet();

							hotelRoom.rateName = room.getNm();
							hotelRoom.quoteId = room.getQid();
							hotelRoom.rateDescription = room.getDesc();
							if(room.getNpbg() != null)
								hotelRoom.combinedRates = new Gson().toJson(room.getNpbg());

							// Same fee rule as the row form: a non-empty getHfa() shows fees
							// separately with that amount; otherwise the flag is false and the
							// amount an empty string.
							if(!TextUtils.isEmpty(room.getHfa())) {
								hotelRoom.showHotelFeesSeparately = true;

								hotelRoom.avgHotelFeesAmount = room.getHfa();

							} else {
								hotelRoom.showHotelFeesSeparately = false;
								hotelRoom.avgHotelFeesAmount = "";

							}

							// Flattened the same way as in getHotelDetails: list tags removed,
							// items joined with semicolons, and the leading separator cut off.
							if (room.getInc() != null && room.getInc().size() > 0) {
								String listTo = "";
								for (String item : room.getInc()) {
									listTo += ";"+item.replace("<ul>", "").replace("</ul>", "").replace("<li>", "").replace("</li>", ";");
								}
								hotelRoom.whatsIncludedRateLevel = listTo.substring(1);

							}
							hotelRoom.vipBenefitsValueSum = room.getBen(); 

							// Both total-fee fields take getHfa() as is, so they can be null even
							// when avgHotelFeesAmount holds an empty string.
							hotelRoom.totalHotelFeesAmount = room.getHfa();
							hotelRoom.totalHotelFeesAmountCurrency = room.getHfa();

							hotelRoom.rateDisplayRequired = room.getDlr() ? 1 : 0;
							// Any room with getDlr() true marks the deal bookable for the check
							// after the loop.
							if (room.getDlr()) {
								availableToBook = true;
							}
							hotelRoom.vipBenefitsActualAmount = room.getUhb() ? 1 : 0;

							hotelRoom.isHotelPropertyFeesIncluded = room.getHpfi();

							valuesListRoomGroup.add(hotelRoom);
						}

						rooms.put(group, valuesListRoomGroup);
					}
				}
			}
			// True only for type 1001 with no bookable room, the same rule traced for the row
			// column in getHotelDetails.
			hotel.dealIsNotAvailable = (hotelDetailsResponse.getTyp() == 1001 && !availableToBook);

			return new HotelDataWrapper(hotel, rooms, dealTagId, clientId);
		} catch (Exception e) {
			// After the Toast, execution falls through to the empty wrapper below; no Err is set,
			// so error() stays null for a caught exception.
			Toast.makeText(MyApp.getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
		}
		return new HotelDataWrapper(null, null, 0, 0);
	}

	/**
	 * Builds a comma-separated list of full image URLs in list order. Each name gets a leading
	 * comma plus the prefix, then replaceFirst drops the first comma: names a.jpg and b.jpg give
	 * prefix+a.jpg,prefix+b.jpg. An empty list yields an empty string, as does null. replaceFirst
	 * takes a regex, and a plain comma matches itself.
	 */
	private static String parseImageUrl(List<Gim> imgs) {
		if (imgs != null) {
			String imageURLs = "";
			for (Gim img : imgs) {
				imageURLs += "," + dalneDorImageURL + img.getNam();
			}
			imageURLs = imageURLs.replaceFirst(",", "");
			return imageURLs;
		}
		return "";
	}

	/**
	 * Returns the group image URL by the same rule as the inline code in getHotelDetails: bare
	 * host plus name when isIr() is true, image prefix plus name otherwise, and an empty string
	 * when the group has no image.
	 */
	private static String parseGroupImageUrl(Rar roomRateGroup) {
		if(roomRateGroup.getImg() != null) {
			if (roomRateGroup.getImg().isIr()) {
				return "http://images.example" + roomRateGroup.getImg().getNam();
			}
			return dalneDorImageURL + roomRateGroup.getImg().getNam();
		}
		return "";
	}

	/**
	 * Appends one ContentValues per tax to the caller's list, with both amount columns taken from
	 * getTot() and the name from getDesc(). Room quote id and booking reference columns are added
	 * only when non-empty, so passing null, as getRoomAvailability does for offerId, leaves that
	 * column out. The input list is iterated directly and must be non-null.
	 */
	public static void getHotelTaxes(List<Htax> hotelTaxesResponse, ArrayList<ContentValues> valuesListHotelTaxes, String roomId, String offerId) {
		for (Htax htax : hotelTaxesResponse) {
			ContentValues values = new ContentValues(4);

			values.put("mlh_hotel_taxes_fees_amount", htax.getTot());

			values.put("mlh_hotel_taxes_fees_amount_currency", htax.getTot());

			values.put("mlh_hotel_taxes_fees_name", htax.getDesc());

			if (values.size() > 0) {
				if (!TextUtils.isEmpty(roomId))
					values.put("mlh_hotel_taxes_room_quote_id", roomId);

				if (!TextUtils.isEmpty(offerId))
					values.put("mlh_hotel_taxes_booking_reference", offerId);

				valuesListHotelTaxes.add(values);
			}
		}
	}

	/**
	 * Entity form of getHotelTaxes: one HotelTaxes per entry, tagged with hotelId; roomQuoteId is
	 * assigned only when non-empty and otherwise keeps the entity default. Empty input gives an
	 * empty, non-null list.
	 */
	public static List<HotelTaxes> getHotelTaxEntities(List<Htax> hotelTaxesResponse, Integer hotelId, String roomQuoteId) {
		List<HotelTaxes> taxes = new ArrayList<>();
		for (Htax htax : hotelTaxesResponse) {
			HotelTaxes tax = new HotelTaxes();
			tax.hotelId = hotelId;

			tax.amount = htax.getTot();

			tax.amountCurrency = htax.getTot();

			tax.name = htax.getDesc();

			if (!TextUtils.isEmpty(roomQuoteId))
				tax.roomQuoteId = roomQuoteId;

			taxes.add(tax);
		}

		return taxes;
	}

	/**
	 * Booking-side tax entities, tagged with the booking reference instead of hotel and room ids;
	 * parseMLHHotelBookingItems uses them. Returns a new list, empty for empty input.
	 */
	public static List<BookingTaxEntity> getBookingTaxes(List<Htax> hotelTaxesResponse, String bookingReference) {
		List<BookingTaxEntity> taxes = new ArrayList<>();
		for (Htax htax : hotelTaxesResponse) {
			BookingTaxEntity tax = new BookingTaxEntity();

			tax.amount = htax.getTot();

			tax.amountCurrency = htax.getTot();

			tax.name = htax.getDesc();

			tax.bookingReference = bookingReference;

			taxes.add(tax);
		}

		return taxes;
	}

	/**
	 * Row form of fee parsing: one ContentValues per fee, the currency amount from getAmount() and
	 * the name from getFla(); room quote id and booking reference are added only when non-empty.
	 * Rows go into the list passed second, which getRoomAvailability supplies as its fee list.
	 */
	public static void getHotelFees(List<Htf> hotelFeesResponse, ArrayList<ContentValues> valuesListHotelTaxes, String roomId, String offerId) {
		for (Htf htax : hotelFeesResponse) {
			ContentValues values = new ContentValues(4);

			values.put("mlh_hotel_fees_fees_amount_currency", htax.getAmount());

			values.put("mlh_hotel_fees_fees_name", htax.getFla());

			if (values.size() > 0) {
				if (!TextUtils.isEmpty(roomId))
					values.put("mlh_hotel_fees_room_quote_id", roomId);

				if (!TextUtils.isEmpty(offerId))
					values.put("mlh_hotel_fees_booking_reference", offerId);
				valuesListHotelTaxes.add(values);
			}
		}
	}

	/**
	 * Entity overload: calls with three arguments select this one, calls with four select the row
	 * form. Both amount fields take getAmount(), and roomQuoteId is set only when non-empty.
	 */
	public static List<HotelFees> getHotelFees(List<Htf> hotelFeesResponse, Integer hotelId, String roomQuoteId) {
		List<HotelFees> taxes = new ArrayList<>();
		for (Htf htax : hotelFeesResponse) {
			HotelFees tax = new HotelFees();
			tax.hotelId = hotelId;

			tax.amount = htax.getAmount();

			tax.amountCurrency = htax.getAmount();

			tax.name = htax.getFla();

			if (!TextUtils.isEmpty(roomQuoteId))
				tax.roomQuoteId = roomQuoteId;

			taxes.add(tax);
		}

		return taxes;
	}


	/**
	 * Property-fee rows, built like the fee rows but with their own column names; the non-empty
	 * room quote id and booking reference rule is the same.
	 */
	public static void getHotelPropertyFees(List<Htf> hotelPropertyFeesResponse, ArrayList<ContentValues> valuesListHotelPropertyFeesTaxes, String roomQuoteId, String offerId) {
		for (Htf htpf : hotelPropertyFeesResponse) {
			ContentValues values = new ContentValues(4);

			values.put("mlh_hotel_property_fees_fees_amount_currency", htpf.getAmount());

			values.put("mlh_hotel_property_fees_fees_name", htpf.getFla());

			if (!values.isEmpty()) {
				if (!TextUtils.isEmpty(roomQuoteId))
					values.put("mlh_hotel_property_fees_room_quote_id", roomQuoteId);

				if (!TextUtils.isEmpty(offerId))
					values.put("mlh_hotel_property_fees_booking_reference", offerId);
				valuesListHotelPropertyFeesTaxes.add(values);
			}
		}
	}
	
	/**
	 * One HotelPropertyFees per entry, tagged with hotelId and, when non-empty, the room quote id;
	 * both amount fields take getAmount().
	 */
	public static List<HotelPropertyFees> getHotelPropertyFees(List<Htf> hotelPropertyFeesResponse, Integer hotelId, String roomQuoteId) {
		List<HotelPropertyFees> propertyFees = new ArrayList<>();
		for (Htf htpf : hotelPropertyFeesResponse) {
			HotelPropertyFees propertyFee = new HotelPropertyFees();
			propertyFee.hotelId = hotelId;

			propertyFee.amount = htpf.getAmount();

			propertyFee.amountCurrency = htpf.getAmount();

			propertyFee.name = htpf.getFla();

			if (!TextUtils.isEmpty(roomQuoteId))
				propertyFee.roomQuoteId = roomQuoteId;

			propertyFees.add(propertyFee);
		}

		return propertyFees;
	}

	

	/**
	 * Booking-side fee entities tagged with the booking reference; both amounts come from
	 * getAmount() and the name from getFla().
	 */
	public static List<BookingFeeEntity> getBookingFees(List<Htf> hotelFeesResponse, String bookReference) {
		List<BookingFeeEntity> fees = new ArrayList<>();
		for (Htf htax : hotelFeesResponse) {
			BookingFeeEntity fee = new BookingFeeEntity();

			fee.amount = htax.getAmount();

			fee.amountCurrency = htax.getAmount();

			fee.name = htax.getFla();

			fee.bookingReference = bookReference;

			fees.add(fee);
		}

		return fees;
	}
	
	/**
	 * Same conversion as getBookingFees, producing property-fee entities from the property-fee
	 * list.
	 */
	public static List<BookingPropertyFeeEntity> getBookingPropertyFees(List<Htf> hotelPropertyFeesResponse, String bookReference) {
		List<BookingPropertyFeeEntity> fees = new ArrayList<>();
		for (Htf htax : hotelPropertyFeesResponse) {
			BookingPropertyFeeEntity fee = new BookingPropertyFeeEntity();

			fee.amount = htax.getAmount();

			fee.amountCurrency = htax.getAmount();

			fee.name = htax.getFla();

			fee.bookingReference = bookReference;

			fees.add(fee);
		}

		return fees;
	}

	/**
	 * Parses one room-availability response into both forms at once: it appends ContentValues rows
	 * to the seven caller lists and returns a HotelDataWrapper with the matching entities. The
	 * hotel row is appended before any room parsing; room, benefit, fee, tax and payment rows
	 * follow only when room data exists. A null response or hotel returns a wrapper with every
	 * field null. The wrapper holds at most one room, and its deal tag and client ids are always
	 * 0.
	 */
	public static HotelDetailsParsingUtil.HotelDataWrapper getRoomAvailability(RoomAvailability hotelDetailsResponse, ArrayList<ContentValues> valuesListHotels, ArrayList<ContentValues> valuesListRooms,
			ArrayList<ContentValues> valuesListRoomVipBenefits, ArrayList<ContentValues> valuesListHotelFeesValues, ArrayList<ContentValues> valuesListHotelTaxes,
			ArrayList<ContentValues> valuesListHotelRoomPaymentMethods, ArrayList<ContentValues> valuesListHotelPropertyFeesValues, String roomQuoteId) {
		HotelDataWrapper wrapper = new HotelDataWrapper();

		if (hotelDetailsResponse != null && hotelDetailsResponse.getHtl() != null) {

			ContentValues contentValuesHotels = new ContentValues();
			com.dalnedor.model.hotel.room.Htl hotelResponse = hotelDetailsResponse.getHtl();

			contentValuesHotels.put("mlh_hotels_name", hotelResponse.getDnam());
			contentValuesHotels.put("mlh_hotels_id", hotelResponse.getId());
			contentValuesHotels.put("mlh_hotels_hotel_id", hotelResponse.getId());

			Integer hotelId = hotelResponse.getId();

			//parse hotel hlt to store property policies
			String propertyPolicies = "<br />" + hotelDetailsResponse.getHlt();
			// The policy HTML is prefixed with a line break, then three fixed fragments are
			// deleted wherever they occur. When the first fragment, an argument and one of the two
			// closing fragments form an attribute value, only that argument remains, so a quoted
			// call with a single-quoted URL argument becomes just that quoted URL.
			propertyPolicies = propertyPolicies.replace("\"javascript:tzoo.Purchase.openOverlay(", "")
					.replace(", 'propertyPolicyOverlay');\"", "")
					.replace(", 'termsAndConditionsOverlay');\"", "");

			// Non-empty cancellation text is appended after another line break, giving the
			// response text followed by the cancellation text.
			if (hotelDetailsResponse.getHtl().getRrt() != null) {
				String cancelPolicyTxt = hotelDetailsResponse.getHtl().getRrt().getCcpt();
				if (!TextUtils.isEmpty(cancelPolicyTxt)) {
					propertyPolicies += "<br />" + cancelPolicyTxt;
				}
			}
			contentValuesHotels.put("mlh_hotels_property_policies", propertyPolicies);
			valuesListHotels.add(contentValuesHotels);

			Hotel hotel = new Hotel();
			List<HotelRoomPaymentMethod> hotelRoomPaymentMethods = new ArrayList<>();
			List<HotelBenefits> hotelBenefitsList = new ArrayList<>();
			List<HotelFees> hotelFees = new ArrayList<>();
			List<HotelPropertyFees> hotelPropertyFees = new ArrayList<>();
			List<HotelTaxes> hotelTaxes = new ArrayList<>();
			List<HotelRoom> hotelRooms = new ArrayList<>();

			HashMap<HotelRoomGroup, List<HotelRoom>> hotelsRoomHashMap = new HashMap<HotelRoomGroup, List<HotelRoom>>();

			hotel.id = hotelId;
			hotel.name = hotelResponse.getDnam();
			hotel.propertyPolicies = propertyPolicies;

			//Room information
			if (hotelDetailsResponse.getHtl().getRrt() != null) {
				Rrt roomResponse = hotelDetailsResponse.getHtl().getRrt();
				//Vips
				for (Vip vip : roomResponse.getVip()) {
					// Each VIP benefit gives one row, with the hotel id column explicitly null and
					// the caller's room quote id, plus a matching HotelBenefits entity. getVip()
					// is iterated directly and must be non-null whenever room data exists.
					ContentValues valuesVip = new ContentValues(5);
					valuesVip.putNull("mlh_hotel_vip_benefits_hotel_id");
					valuesVip.put("mlh_hotel_vip_benefits_room_quote_id", roomQuoteId);
					valuesVip.put("mlh_hotel_vip_benefits_description", vip.getDesc());
					valuesListRoomVipBenefits.add(valuesVip);

					HotelBenefits benefit = new HotelBenefits();
					benefit.roomQuoteId = roomQuoteId;
					benefit.description = vip.getDesc();
					hotelBenefitsList.add(benefit);
				}

				// One room row and one HotelRoom entity are filled in parallel from the same
				// fields; both are added to their lists only inside the rate branch, so room data
				// without getRp() yields benefits but no room.
				ContentValues valuesRoom = new ContentValues();

				HotelRoomGroup dalGroup;
				HotelRoom hotelRoom = new HotelRoom();
				hotelRoom.priceChanged = 0;

				valuesRoom.put("mlh_hotel_rooms_total_to_pay_label", hotelDetailsResponse.getTtp());
				valuesRoom.put("mlh_hotel_rooms_total_to_pay_at_hotel_label", hotelDetailsResponse.getTph());
				valuesRoom.put("mlh_hotel_rooms_quote_id", roomQuoteId);
				valuesRoom.put("mlh_hotel_rooms_cancellation_policy", roomResponse.getCpt());
				valuesRoom.put("mlh_hotel_rooms_deposit_policy", roomResponse.getDpt());
				valuesRoom.put("mlh_hotel_rooms_supplier_legal_message", roomResponse.getSlm());
				valuesRoom.put("mlh_hotel_rooms_payment_terms", roomResponse.getPtm());

				hotelRoom.totalToPayLabel = hotelDetailsResponse.getTtp();
				hotelRoom.totalToPayAtHotelLabel = hotelDetailsResponse.getTph();
				hotelRoom.quoteId = roomQuoteId;
				hotelRoom.cancellationPolicy = roomResponse.getCpt();
				hotelRoom.depositPolicy = roomResponse.getDpt();
				hotelRoom.supplierLegalMessage = roomResponse.getSlm();
				hotelRoom.paymentTerms = roomResponse.getPtm();

				//Rooms type information
				if (roomResponse.getRt() != null) {
					Rt roomType = roomResponse.getRt();
					valuesRoom.put("mlh_hotel_rooms_name", roomType.getNam());
					valuesRoom.put("mlh_hotel_rooms_bed_type", roomType.getBtyp());
					valuesRoom.put("mlh_hotel_rooms_description", roomType.getDesc());

					// The group key comes from the room type. Without type data dalGroup stays
					// null: the room row is still appended, but the wrapper's room map stays
					// empty.
					dalGroup = new HotelRoomGroup(roomType.getNam(), roomType.getBtyp(), roomType.getDesc(), null, hotelId);
					hotelRoom.groupName = roomType.getNam();
				} else {
					dalGroup = null;
				}

				//Rates information

				if (roomResponse.getRp() != null) {
					Rp roomPrice = roomResponse.getRp();
					valuesRoom.put("mlh_hotel_rooms_rate_name", roomPrice.getNam());
					valuesRoom.put("mlh_hotel_rooms_rate_description", roomPrice.getDesc());

					valuesRoom.put("mlh_hotel_rooms_total_hotel_fees_amount_currency", roomPrice.getTtf());
					valuesRoom.put("mlh_hotel_rooms_total_hotel_fees_amount_currency_code", roomPrice.getTtfc());

					hotelRoom.rateName = roomPrice.getNam();
					hotelRoom.rateDescription = roomPrice.getDesc();

					hotelRoom.totalHotelFeesAmountCurrency = roomPrice.getTtf();
					hotelRoom.totalHotelFeesAmountCurrencyCode = roomPrice.getTtfc();

					// Collected-by is stored only when present; the entity keeps its string form.
					if (roomPrice.getClb() != null) {
						valuesRoom.put("mlh_hotel_rooms_collected_by", roomPrice.getClb());
						hotelRoom.collectedBy = String.valueOf(roomPrice.getClb());
					}

					//Display required information

					if(!TextUtils.isEmpty(roomPrice.getDesc())) {
						// Here the display flag depends on whether the rate description has text,
						// not on a per-room flag as in the hotel-detail parsing.
						valuesRoom.put("mlh_hotel_rooms_rate_display_required", 1);
						hotelRoom.rateDisplayRequired = 1;
					} else {
						valuesRoom.put("mlh_hotel_rooms_rate_display_required", 0);
						hotelRoom.rateDisplayRequired = 0;
					}

					//Hotel fees information

					List<Htf> feesResponse = roomPrice.getHtf();
					// Each fee list is converted twice, to rows with no booking reference and to
					// entities tagged with the hotel id. Both helpers iterate the list directly,
					// so getHtf() and getHtpf() must be non-null.
					getHotelFees(feesResponse, valuesListHotelFeesValues, roomQuoteId, null);
					hotelFees = getHotelFees(feesResponse, hotelId, roomQuoteId);

					List<Htf> propertyFeesResponse = roomPrice.getHtpf();
					getHotelPropertyFees(propertyFeesResponse, valuesListHotelPropertyFeesValues, roomQuoteId, null);
					hotelPropertyFees = getHotelPropertyFees(propertyFeesResponse, hotelId, roomQuoteId);

					//included
					valuesRoom.put("mlh_hotel_rooms_whats_included_rate_level", hotelDetailsResponse.getHtl().getRrt().getWirl());

					// Prices and taxes come from the pricing block of the room-rate data; without
					// it the room keeps no price values and hotelTaxes stays the empty list
					// created above.
					Pinf pinf = hotelDetailsResponse.getHtl().getRrt().getPinf();

					if (pinf != null) {
						getHotelTaxes(pinf.getHtax(), valuesListHotelTaxes, roomQuoteId, null);
						hotelTaxes = getHotelTaxEntities(pinf.getHtax(), hotelId, roomQuoteId);

						valuesRoom.put("mlh_hotel_rooms_average_nightly_price_including_taxes", pinf.getAnp());
						valuesRoom.put("mlh_hotel_rooms_average_nightly_price_excluding_tax", pinf.getAnpext());

						valuesRoom.put("mlh_hotel_rooms_total_price_excluding_taxes", pinf.getTpext());
						valuesRoom.put("mlh_hotel_rooms_total_price_including_taxes", pinf.getTpint());
						valuesRoom.put("mlh_hotel_rooms_total_price_including_taxes_currency_code", pinf.getTpintc());
						valuesRoom.put("mlh_hotel_rooms_total_price_excluding_hotel_fees", pinf.getTpexf());
						valuesRoom.put("mlh_hotel_rooms_average_nightly_price_excluding_tax_for_display", pinf.getAnpef());
						valuesRoom.put("mlh_hotel_rooms_average_nightly_price_including_taxes_for_display", pinf.getAnpint());
						valuesRoom.put("mlh_hotel_rooms_total_taxes_amount", pinf.getTta());
						valuesRoom.put("mlh_hotel_rooms_total_price_excluding_waived_resort_fee", hotelDetailsResponse.getHtl().getRrt().getTwf());

						valuesRoom.put("mlh_hotel_rooms_total_price_including_taxes_currency", pinf.getTpinthc());
						valuesRoom.put("mlh_hotel_rooms_total_price_including_taxes_hotel_local_currency_code", pinf.getTpinthcc());

						valuesRoom.put("mlh_hotel_rooms_is_using_property_fee_inclusive_rates", pinf.getIsupfir());

						hotelRoom.averageNightlyPrice = pinf.getAnp();
						hotelRoom.averageNightlyPriceExcludingTax = pinf.getAnpext();

						hotelRoom.totalPriceExcludingTaxes = pinf.getTpext();
						hotelRoom.totalPriceIncludingTaxes = pinf.getTpint();
						hotelRoom.totalPriceIncludingTaxesCurrencyCode = pinf.getTpintc();
						hotelRoom.totalPriceExcludingFees = pinf.getTpexf();
						hotelRoom.averageNightlyPriceExcludingTaxForDisplay = pinf.getAnpef();
						hotelRoom.averageNightlyPriceForDisplay = pinf.getAnpint();
						hotelRoom.totalTaxesAmount = pinf.getTta();
						hotelRoom.totalPriceExcludingWaivedResortFee = hotelDetailsResponse.getHtl().getRrt().getTwf();

						hotelRoom.totalPriceIncludingTaxesCurrency = pinf.getTpinthc();
						hotelRoom.totalPriceIncludingTaxesHotelLocalCurrencyCode = pinf.getTpinthcc();

						hotelRoom.isUsingPropertyFeeInclusiveRates = pinf.getIsupfir();
					}

					valuesListRooms.add(valuesRoom);

					hotelRooms.add(hotelRoom);

					// The map value is the hotelRooms list itself, holding this single room.
					if (dalGroup != null)
						hotelsRoomHashMap.put(dalGroup, hotelRooms);

					//Payment Methods

					List<Pm> paymentMethods = roomPrice.getPms();
					// Each payment method is recorded as enabled with an empty icon URL in both
					// forms; a null list adds none.
					if (paymentMethods != null) {
						for (Pm paymentMethod : paymentMethods) {
							ContentValues valuesRoomPaymentMethods = new ContentValues(5);
							valuesRoomPaymentMethods.put("mlh_hotel_room_payment_methods_room_quote_id", roomQuoteId);
							valuesRoomPaymentMethods.put("mlh_hotel_room_payment_methods_icon_url", "");
							valuesRoomPaymentMethods.put("mlh_hotel_room_payment_methods_id", paymentMethod.getId());
							valuesRoomPaymentMethods.put("mlh_hotel_room_payment_methods_is_enabled", 1);
							valuesRoomPaymentMethods.put("mlh_hotel_room_payment_methods_name", paymentMethod.getNam());

							valuesListHotelRoomPaymentMethods.add(valuesRoomPaymentMethods);

							HotelRoomPaymentMethod hotelPaymentMethod = new HotelRoomPaymentMethod();
							hotelPaymentMethod.roomQuoteId = roomQuoteId;
							hotelPaymentMethod.name = paymentMethod.getNam();
							hotelPaymentMethod.paymentId = paymentMethod.getId();
							hotelPaymentMethod.isEnabled = 1;
							hotelPaymentMethod.iconURL = "";
							hotelRoomPaymentMethods.add(hotelPaymentMethod);
						}
					}
				}
			}

			// Deal tag and client ids are fixed at 0 in this path.
			wrapper = new HotelDataWrapper(hotel, hotelsRoomHashMap, hotelBenefitsList, hotelFees, hotelPropertyFees, hotelRoomPaymentMethods, hotelTaxes, 0, 0);
		}

		return wrapper;
	}

	/**
	 * Entity-only variant of getRoomAvailability: the same parsing without ContentValues rows. It
	 * differs in that an Err yields an error wrapper, checked only once the response and its hotel
	 * are non-null; without room data it returns the hotel with empty lists; and no VIP, fee, tax
	 * or payment rows are produced. A null response or hotel yields the all-null wrapper.
	 */
	public static HotelDataWrapper accumulateRoomData(RoomAvailability ra, String roomQuoteId) {
		HotelDataWrapper wrapper = new HotelDataWrapper();

		if (ra != null && ra.getHtl() != null) {
			if (ra.getErr() != null) return new HotelDataWrapper(ra.getErr());

			com.dalnedor.model.hotel.room.Htl hotelResponse = ra.getHtl();

			Integer hotelId = hotelResponse.getId();

			//parse hotel hlt to store property policies
			String propertyPolicies = "<br />" + ra.getHlt();
			// Same fragment removal and cancellation suffix as in getRoomAvailability, so both
			// paths build identical policy text from the same response.
			propertyPolicies = propertyPolicies.replace("\"javascript:tzoo.Purchase.openOverlay(", "")
					.replace(", 'propertyPolicyOverlay');\"", "")
					.replace(", 'termsAndConditionsOverlay');\"", "");

			if (ra.getHtl().getRrt() != null) {
				String cancelPolicyTxt = ra.getHtl().getRrt().getCcpt();
				if (!TextUtils.isEmpty(cancelPolicyTxt)) {
					propertyPolicies += "<br />" + cancelPolicyTxt;
				}
			}

			Hotel hotel = new Hotel();
			List<HotelRoomPaymentMethod> hotelRoomPaymentMethods = new ArrayList<>();
			List<HotelBenefits> hotelBenefitsList = new ArrayList<>();
			List<HotelFees> hotelFees = new ArrayList<>();
			List<HotelPropertyFees> hotelPropertyFees = new ArrayList<>();
			List<HotelTaxes> hotelTaxes = new ArrayList<>();
			List<HotelRoom> hotelRooms = new ArrayList<>();

			HashMap<HotelRoomGroup, List<HotelRoom>> hotelsRoomHashMap = new HashMap<HotelRoomGroup, List<HotelRoom>>();

			hotel.id = hotelId;
			hotel.name = hotelResponse.getDnam();
			hotel.propertyPolicies = propertyPolicies;

			//Room information
			if (ra.getHtl().getRrt() == null) {
				return new HotelDataWrapper(hotel, hotelsRoomHashMap, hotelBenefitsList, hotelFees, hotelPropertyFees, hotelRoomPaymentMethods, hotelTaxes, 0, 0);
			}
			Rrt roomResponse = ra.getHtl().getRrt();
			//Vips
			for (Vip vip : roomResponse.getVip()) {
				HotelBenefits benefit = new HotelBenefits();
				benefit.roomQuoteId = roomQuoteId;
				benefit.description = vip.getDesc();
				hotelBenefitsList.add(benefit);
			}

			// Stays null without room-type data, in which case the room is built but never put
			// into the map.
			HotelRoomGroup dalGroup = null;
			HotelRoom hotelRoom = new HotelRoom();
			hotelRoom.priceChanged = 0;

			hotelRoom.totalToPayLabel = ra.getTtp();
			hotelRoom.totalToPayAtHotelLabel = ra.getTph();
			hotelRoom.quoteId = roomQuoteId;
			hotelRoom.cancellationPolicy = roomResponse.getCpt();
			hotelRoom.depositPolicy = roomResponse.getDpt();
			hotelRoom.supplierLegalMessage = roomResponse.getSlm();
			hotelRoom.paymentTerms = roomResponse.getPtm();

			//Rooms type information
			if (roomResponse.getRt() != null) {
				Rt roomType = roomResponse.getRt();

				dalGroup = new HotelRoomGroup(roomType.getNam(), roomType.getBtyp(), roomType.getDesc(), null, hotelId);
				hotelRoom.groupName = roomType.getNam();
			}

			//Rates information

			if (roomResponse.getRp() != null) {
				Rp roomPrice = roomResponse.getRp();

				hotelRoom.rateName = roomPrice.getNam();
				hotelRoom.rateDescription = roomPrice.getDesc();

				hotelRoom.totalHotelFeesAmountCurrency = roomPrice.getTtf();
				hotelRoom.totalHotelFeesAmountCurrencyCode = roomPrice.getTtfc();

				if (roomPrice.getClb() != null) {
					hotelRoom.collectedBy = String.valueOf(roomPrice.getClb());
				}

				//Display required information

				if(!TextUtils.isEmpty(roomPrice.getDesc())) {
					hotelRoom.rateDisplayRequired = 1;
				} else {
					hotelRoom.rateDisplayRequired = 0;
				}

				//Hotel fees information

				List<Htf> feesResponse = roomPrice.getHtf();
				hotelFees = getHotelFees(feesResponse, hotelId, roomQuoteId);

				List<Htf> propertyFeesResponse = roomPrice.getHtpf();
				hotelPropertyFees = getHotelPropertyFees(propertyFeesResponse, hotelId, roomQuoteId);

				Pinf pinf = ra.getHtl().getRrt().getPinf();

				if (pinf != null) {
					hotelTaxes = getHotelTaxEntities(pinf.getHtax(), hotelId, roomQuoteId);

					hotelRoom.averageNightlyPrice = pinf.getAnp();
					hotelRoom.averageNightlyPriceExcludingTax = pinf.getAnpext();

					hotelRoom.totalPriceExcludingTaxes = pinf.getTpext();
					hotelRoom.totalPriceIncludingTaxes = pinf.getTpint();
					hotelRoom.totalPriceIncludingTaxesCurrencyCode = pinf.getTpintc();
					hotelRoom.totalPriceExcludingFees = pinf.getTpexf();
					hotelRoom.averageNightlyPriceExcludingTaxForDisplay = pinf.getAnpef();
					hotelRoom.averageNightlyPriceForDisplay = pinf.getAnpint();
					hotelRoom.totalTaxesAmount = pinf.getTta();
					hotelRoom.totalPriceExcludingWaivedResortFee = ra.getHtl().getRrt().getTwf();

					hotelRoom.totalPriceIncludingTaxesCurrency = pinf.getTpinthc();
					hotelRoom.totalPriceIncludingTaxesHotelLocalCurrencyCode = pinf.getTpinthcc();

					hotelRoom.isUsingPropertyFeeInclusiveRates = pinf.getIsupfir();
				}

				hotelRooms.add(hotelRoom);

				// The map value is the single-room list; without a rate block nothing is put and
				// the map is returned empty.
				if (dalGroup != null)
					hotelsRoomHashMap.put(dalGroup, hotelRooms);

				//Payment Methods

				List<Pm> paymentMethods = roomPrice.getPms();
				if (paymentMethods != null) {
					for (Pm paymentMethod : paymentMethods) {
						HotelRoomPaymentMethod hotelPaymentMethod = new HotelRoomPaymentMethod();
						hotelPaymentMethod.roomQuoteId = roomQuoteId;
						hotelPaymentMethod.name = paymentMethod.getNam();
						hotelPaymentMethod.paymentId = paymentMethod.getId();
						hotelPaymentMethod.isEnabled = 1;
						hotelPaymentMethod.iconURL = "";
						hotelRoomPaymentMethods.add(hotelPaymentMethod);
					}
				}
			}

			wrapper = new HotelDataWrapper(hotel, hotelsRoomHashMap, hotelBenefitsList, hotelFees, hotelPropertyFees, hotelRoomPaymentMethods, hotelTaxes, 0, 0);
		}

		return wrapper;
	}

	/**
	 * Builds a Hotel from the booking-confirmation hotel model: headline from getDnam(), name from
	 * getNgu(). Address text is copied only when getAdd() is non-null, while coordinates and
	 * neighbourhood come from their own fields and are always copied. The argument must be
	 * non-null.
	 */
	public static Hotel parseMLHConfirmBookingHotel(com.dalnedor.model.hotel.booking.Htl hotelResponse) {
		Hotel hotel = new Hotel();

		hotel.id = hotelResponse.getId();

		hotel.dealHeadline = hotelResponse.getDnam();
		hotel.name = hotelResponse.getNgu();
		hotel.gettingThere = hotelResponse.getGth();

		Add addressWrapper = hotelResponse.getAdd();
		if (addressWrapper != null) {
			hotel.city = addressWrapper.getCity();
			hotel.country = addressWrapper.getCountry();
			hotel.line1 = addressWrapper.getLine1();
			hotel.line2 = addressWrapper.getLine2();
			hotel.postalCode = addressWrapper.getPostalCode();
		}
		hotel.longitude = hotelResponse.getLlg();
		hotel.neighbourhood = hotelResponse.getLoc();
		hotel.latitude = hotelResponse.getLlt();

		return hotel;
	}

	/**
	 * parse checkin date to long
	 * @param checkInDateStr
	 * @param stayDurationDays
	 * @return Pair<checkInDateMillis, checkoutDateMillis>
	 */
	private static Pair<Long, Long> parseCheckInDate(String checkInDateStr, int stayDurationDays) {
		// Parses in the device's default locale and time zone. Checkout adds stayDurationDays
		// calendar days through Calendar, so a 14:00 check-in plus 3 gives 14:00 three days later
		// even across a daylight-saving change, when the gap is not exactly 3 × 86,400,000 ms. A
		// negative count moves backward; a parse failure returns a pair of nulls.
		try {
			Date checkIn = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(checkInDateStr);
			Long checkInDateMillis = checkIn.getTime();

			//Parse checkout date
			Calendar checkOutDateCal = Calendar.getInstance();
			checkOutDateCal.setTime(checkIn);
			checkOutDateCal.add(Calendar.DATE, stayDurationDays);
			Long checkoutDateMillis = checkOutDateCal.getTimeInMillis();

			return Pair.create(checkInDateMillis, checkoutDateMillis);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return Pair.create(null, null);
	}

	/**
	 * Builds the booking entity from a confirmation. Check-in and check-out are set together only
	 * when the date parses; otherwise both keep the entity defaults. stayDuration is stored from
	 * getStd() either way, and isCancelAllowed follows checkIfCancelAllowed.
	 */
	public static HotelBookingEntity parseMLHBookingEntity(String bookingReference, BookingConfirmation bookingConfirmation) {
		HotelBookingEntity bookingEntity = new HotelBookingEntity();
		bookingEntity.gdsId = bookingConfirmation.getGds();
		bookingEntity.reference = bookingReference;

		final Pair<Long, Long> checkInDates = parseCheckInDate(bookingConfirmation.getCin(), bookingConfirmation.getStd());
		if (checkInDates.first != null) {
			bookingEntity.checkInDate = checkInDates.first;
			bookingEntity.checkOutDate = checkInDates.second;
		}
		bookingEntity.stayDuration = bookingConfirmation.getStd();

		bookingEntity.totalPrice = bookingConfirmation.getTtp();

		bookingEntity.isCancelAllowed = checkIfCancelAllowed(bookingConfirmation);

		return bookingEntity;
	}

	/**
	 * Cancellation is allowed when the action list is null, or when it contains code 1. An empty
	 * list or one without 1 gives false: [2, 1] gives true, while [] and [2] give false. The boxed
	 * Integer makes contains compare by equals.
	 */
	private static boolean checkIfCancelAllowed(BookingConfirmation bookingConfirmation) {
		if (bookingConfirmation.getAct() == null) {
			return true;
		}

		final Integer cancelAvailableCode = 1;

		return bookingConfirmation.getAct() != null
				&& bookingConfirmation.getAct().size() > 0
				&& bookingConfirmation.getAct().contains(cancelAvailableCode);
	}

	/**
	 * One BookingBenefits per VIP entry, in input order, tagged with the booking reference;
	 * vipList must be non-null.
	 */
	public static List<BookingBenefits> parseMLHHotelBenefits(String bookingReference, List<com.dalnedor.model.hotel.booking.Vip> vipList) {
		List<BookingBenefits> hotelLoyaltyBenefits = new ArrayList<>();

		for (com.dalnedor.model.hotel.booking.Vip vip : vipList) {
			BookingBenefits benefit = new BookingBenefits();
			benefit.description = vip.getDesc();
			benefit.bookReference = bookingReference;
			hotelLoyaltyBenefits.add(benefit);
		}

		return hotelLoyaltyBenefits;
	}

	/**
	 * Fills the passed wrapper in place and returns the same object: a new HotelBookingItem
	 * becomes the booking entity's bookingItem, and the fee, property-fee and tax lists are set.
	 * The lists start empty, so without a rate or pricing block the wrapper receives empty lists
	 * rather than null. The wrapper's entity must already exist. Also writes the static
	 * MLHBookingFragment fields described below.
	 */
	public static HotelBookingWrapper parseMLHHotelBookingItems(HotelBookingWrapper hotelBookingWrapper, String bookingReference, com.dalnedor.model.hotel.booking.Rrt roomRate, BookingConfirmation bookingConfirmation) {

		List<BookingFeeEntity> fees = new ArrayList<>();
		List<BookingPropertyFeeEntity> propertyFees = new ArrayList<>();
		List<BookingTaxEntity> taxes = new ArrayList<>();
		HotelBookingItem hotelBookingItem = new HotelBookingItem();

		hotelBookingItem.cancellationPolicy = roomRate.getCpt();
		hotelBookingItem.depositPolicy = roomRate.getDpt();

		hotelBookingItem.totalToPayLabel = bookingConfirmation.getTtp();
		hotelBookingItem.totalToPayAtHotelLabel = bookingConfirmation.getTph();

		hotelBookingItem.supplierLegalMessage = roomRate.getSlm();
		hotelBookingItem.checkInNote = roomRate.getSld();
		hotelBookingItem.paymentTerms = roomRate.getPtm();

		com.dalnedor.model.hotel.booking.Rp roomPrice = roomRate.getRp();
		if (roomPrice != null) {

			hotelBookingItem.rateName = roomPrice.getNam();
			hotelBookingItem.rateDescription = roomPrice.getDesc();

			hotelBookingItem.totalHotelFeesAmountCurrency = roomPrice.getTtf();
			hotelBookingItem.totalHotelFeesAmountCurrencyCode = roomPrice.getTtfc();

			//Display required information
			if(!TextUtils.isEmpty(roomPrice.getDesc())) {
				// Display is required whenever the rate description has text.
				hotelBookingItem.rateDisplayRequired = true;
			} else {
				hotelBookingItem.rateDisplayRequired = false;
			}

			//Hotel fees information
			List<Htf> feesResponse = roomPrice.getHtf();
			fees = HotelDetailsParsingUtil.getBookingFees(feesResponse, bookingReference);
			propertyFees = HotelDetailsParsingUtil.getBookingPropertyFees(roomPrice.getHtpf(), bookingReference);

			com.dalnedor.model.hotel.booking.Rt roomType = roomRate.getRt();
			if (roomType != null) {
				hotelBookingItem.roomName = roomType.getNam();
			}

			// Reached only with a rate block; without one, MLHBookingFragment.mCollectedBy keeps
			// its previous value.
			if(roomPrice.getClb() != null) {
				MLHBookingFragment.mCollectedBy = roomPrice.getClb();
			} else {
				MLHBookingFragment.mCollectedBy = null;
			}
		}

		// Always reassigned, to null when absent, so inclusions from an earlier booking never
		// carry over.
		if (roomRate.getWirl() != null)
			MLHBookingFragment.msWhatsIncluded = roomRate.getWirl();
		else 
			MLHBookingFragment.msWhatsIncluded = null;

		com.dalnedor.model.hotel.booking.Pinf pricing = roomRate.getPinf();

		if (pricing != null) {

			taxes = HotelDetailsParsingUtil.getBookingTaxes(pricing.getHtax(), bookingReference);

			hotelBookingItem.averageNightlyPrice = pricing.getAnp();
			hotelBookingItem.averageNightlyPriceExcludingTaxes = pricing.getAnpext();

			hotelBookingItem.totalPriceExcludingTaxes = pricing.getTpext();
			hotelBookingItem.totalPriceIncludingTaxes = pricing.getTpint();
			hotelBookingItem.totalPriceIncludingTaxesCurrencyCode = pricing.getTpintc();
			hotelBookingItem.totalPriceIncludingTaxesNotFormatted = pricing.getTpinta();
			hotelBookingItem.averageNightlyPriceExcludingTaxesNotFormatted = pricing.getAnpef();
			hotelBookingItem.averageNightlyPrice = pricing.getAnpint();
			hotelBookingItem.totalTaxesAmount = pricing.getTta();
			hotelBookingItem.totalPriceExcludingWaivedResortFee = roomRate.getTwf();
			hotelBookingItem.totalPriceIncludingTaxesCurrency = pricing.getTpinthc();
			hotelBookingItem.totalPriceIncludingTaxesHotelLocalCurrencyCode = pricing.getTpinthcc();
			hotelBookingItem.isUsingPropertyFeeInclusiveRates = pricing.getIsupfir();
		}

		//num of guests
		hotelBookingItem.noOfAdults = bookingConfirmation.getAdult();
		hotelBookingItem.guestFirstName = bookingConfirmation.getCnm();

		hotelBookingWrapper.setFees(fees);
		hotelBookingWrapper.setPropertyFees(propertyFees);
		hotelBookingWrapper.setTaxes(taxes);
		hotelBookingWrapper.getHotelBookingEntity().bookingItem = hotelBookingItem;

		return hotelBookingWrapper;
	}

	/**
	 * Mutable holder assembled in steps: constructed around a HotelBookingEntity, then filled by
	 * its setters and by parseMLHHotelBookingItems. Fields not yet set are null.
	 */
	public static class HotelBookingWrapper {

		private Hotel hotel;
		private List<BookingBenefits> benefits;

		private List<BookingFeeEntity> fees;
		private List<BookingPropertyFeeEntity> propertyFees;
		private List<BookingTaxEntity> taxes;

		private HotelBookingEntity hotelBookingEntity;

		public HotelBookingWrapper(HotelBookingEntity hotelBookingEntity) {
			this.hotelBookingEntity = hotelBookingEntity;
		}

		public List<BookingFeeEntity> getFees() {
			return fees;
		}

		public List<BookingPropertyFeeEntity> getPropertyFees() {
			return propertyFees;
		}
		
		public List<BookingTaxEntity> getTaxes() {
			return taxes;
		}

		public HotelBookingEntity getHotelBookingEntity() {
			return hotelBookingEntity;
		}

		public void setFees(List<BookingFeeEntity> fees) {
			this.fees = fees;
		}
		
		public void setPropertyFees(List<BookingPropertyFeeEntity> propertyFees) {
			this.propertyFees = propertyFees;
		}

		public void setTaxes(List<BookingTaxEntity> taxes) {
			this.taxes = taxes;
		}

		/**
		 * Also copies the hotel's id into the booking entity, so hotel and the wrapper's entity
		 * must both be non-null; setting another hotel later updates the id again.
		 */
		public void setHotel(Hotel hotel) {
			this.hotel = hotel;
			hotelBookingEntity.hotelId = hotel.id;
		}

		public Hotel getHotel() {
			return hotel;
		}

		public void setBenefits(List<BookingBenefits> benefits) {
			this.benefits = benefits;
		}

		public List<BookingBenefits> getBenefits() {
			return benefits;
		}
	}

	/**
	 * Returns the text before the first slash: 120/night gives 120, and a price without a slash
	 * comes back whole. The length check covers strings of only slashes, which split into an empty
	 * array, so / gives an empty string, as do null and empty input.
	 */
	private static String removeNightFromPrice(String price) {
		if(TextUtils.isEmpty(price) || price.split("/").length <= 0)
			return "";
		else
			return price.split("/")[0];
	}


	/*List of Supplier ID*/
	private class HotelProvider {
		/**
		 * Supplier ids as compile-time int constants, which lets them serve as case labels in
		 * getSupplierName and fill the isActiveSupplier list.
		 */
		protected static final int NoSupplier = -1;
		protected static final int HEX = 1;
		protected static final int Starfish = 2;
		protected static final int HBSi = 3;
		protected static final int Synxis = 4;
		protected static final int SiteMinder = 6;
		protected static final int Travelclick = 7;
		protected static final int Getaroom = 8;
		protected static final int eRevMax = 9;
		protected static final int Expedia = 10;
		protected static final int Tourico = 11;
		protected static final int Wyndham = 12;
		protected static final int ExpediaRapid = 13;
	}


	/**
	 * Maps a supplier id to a string resource id: 8 and 11 have their own strings, 10 and 13 share
	 * one, and every other id, including -1, gets the default resource.
	 */
	public static int getSupplierName(int supplier) {
		switch (supplier) {
		case HotelProvider.Getaroom:
			return com.dalnedor.android.R.string.text_supplier_getaroom;
		case HotelProvider.Expedia:
		case HotelProvider.ExpediaRapid:
			return com.dalnedor.android.R.string.text_supplier_expedia;
		case HotelProvider.Tourico:
			return com.dalnedor.android.R.string.text_supplier_tourico;
		default:
			return com.dalnedor.android.R.string.text_supplier_hex;
		}
	}

	/**
	 * True only for id 10; id 13, which shares a display string with 10, returns false.
	 */
	public static boolean isEAN(int supplier){
		return supplier ==  HotelProvider.Expedia;
	}

	/**
	 * True only for id 11.
	 */
	public static boolean isTourico(int supplier){
		return supplier ==  HotelProvider.Tourico;
	}
}
