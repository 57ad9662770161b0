/*
 * Declares the backend's HTTP calls as a Retrofit interface. Each call returns an RxJava Single
 * that emits the converted body on success or an error otherwise, or a Completable when only
 * success matters. Form-encoded methods send their @Field values in the request body, GET methods
 * send @Query values in the URL, and JSON methods serialize one request object with @Body. Most
 * calls repeat the same client values: tzLocale, ServiceClientId and Version.
 */
package com.dalnedor.data.retrofit;

import com.dalnedor.data.retrofit.request.CancelBookingRequest;
import com.dalnedor.data.retrofit.request.CheckCardinalPaymentRequest;
import com.dalnedor.data.retrofit.request.GetCardinalTokenRequest;
import com.dalnedor.data.retrofit.request.GetInboxMessages;
import com.dalnedor.data.retrofit.request.HotelClickRequest;
import com.dalnedor.data.retrofit.response.CardinalPaymentResponse;
import com.dalnedor.data.retrofit.response.GetCardinalTokenResponse;
import com.dalnedor.model.CancelBookingAction;
import com.dalnedor.model.InboxMessages;
import com.dalnedor.model.editionconfigurations.GetEditionConfigurations;
import com.dalnedor.model.hotel.GetHotelDetails;
import com.dalnedor.model.hotel.booking.BookingConfirmation;
import com.dalnedor.model.hotel.room.RoomAvailability;
import com.dalnedor.model.paymentmethod.CustomerSavedPaymentMethods;
import com.dalnedor.model.paymentmethod.EditionPaymentMethods;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths beginning with "/" resolve from the host root and drop any path in the base URL. Paths
 * without it, the GET calls, are appended to the base URL's path, so moving the base URL under a
 * subpath affects the two groups differently.
 */
public interface APIService {

    /**
     * Posts QuoteId and MarketType together with the client values. Field names are sent exactly
     * as written in the annotations, including the lower-case tzLocale.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/v1/purchase/roomavailability")
    Single<RoomAvailability> checkRoomAvailability(@Field("MarketType") int marketType, @Field("TrackingData") String trackingData,
                                                   @Field("QuoteId") String quoteId, @Field("tzLocale") int tzLocale,
                                                   @Field("ServiceClientId") String serviceClientId,
                                                   @Field("Version") String version);

    /**
     * Takes the same fields as getPurchaseBookingDetails and yields the same BookingConfirmation
     * type; only the endpoint differs, under myaccount rather than purchase.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/v1/myaccount/getbookingdetails")
    Single<BookingConfirmation> getMyAccountBookingDetails(@Field("BookingReference") String bookingReference,
                                                           @Field("EmailAddress") String emailAddress,
                                                           @Field("Token") String token,
                                                           @Field("MemberId") int memberId,
                                                           @Field("tzLocale") int tzLocale,
                                                           @Field("ServiceClientId") String serviceClientId,
                                                           @Field("Version") String version);

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/v1/purchase/bookingconfirmation")
    Single<BookingConfirmation> getPurchaseBookingDetails(@Field("BookingReference") String bookingReference,
                                                          @Field("EmailAddress") String emailAddress,
                                                          @Field("Token") String token,
                                                          @Field("MemberId") int memberId,
                                                          @Field("tzLocale") int tzLocale,
                                                          @Field("ServiceClientId") String serviceClientId,
                                                          @Field("Version") String version);

    /**
     * Unlike the form posts, these values travel as query parameters, and the locale name is
     * spelled TzLocale here.
     */
    @GET("v1/purchase/geteditionpaymentmethods")
    @Headers("Content-Type:application/json")
    Single<EditionPaymentMethods> getEditionPaymentMethods(@Query("PaymentProviderApplicationType") int applicationType,
                                                           @Query("ServiceClientId") String serviceClientId,
                                                           @Query("Version") String version,
                                                           @Query("TzLocale") int tzLocale);

    /**
     * Sends the same PaymentProviderApplicationType value as the GET above, but as form fields
     * along with the caller's Token.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/v1/purchase/getcustomersavedpaymentmethods")
    Single<CustomerSavedPaymentMethods> postCustomerSavedPaymentMethods(@Field("PaymentProviderApplicationType") int applicationType,
                                                                        @Field("Token") String token,
                                                                        @Field("tzLocale")  int tzLocale,
                                                                        @Field("ServiceClientId") String serviceClientId,
                                                                        @Field("Version")  String version);

    /**
     * JSON posts send the whole request object as the body through the converter configured on the
     * Retrofit instance, and the Content-Type with charset is sent as written.
     */
    @POST("/v1/myaccount/cancelBookingAction")
    @Headers("Content-Type: application/json; charset=utf-8")
    Single<CancelBookingAction> cancelBooking(@Body CancelBookingRequest cancelBookingRequest);

    /**
     * AnalyticsInterceptor skips this path, so calls to it produce no web-service tracking event.
     */
    @POST("/v1/usermessage/getinboxmessage")
    @Headers({"Content-Type: application/json; charset=utf-8", "Accept:application/json"})
    Single<InboxMessages> getMessages(@Body GetInboxMessages getInboxMessages);

    /**
     * Only the client identifier and version are needed, and the Java parameter named identifier
     * is sent as ServiceClientId.
     */
    @GET("v1/edition/geteditionconfigurations")
    @Headers("Content-Type:application/json")
    Single<GetEditionConfigurations> getEditionConfigurations(@Query("ServiceClientId") String identifier,
                                                              @Query("Version") String version);


    /**
     * Query names come from the annotations, not the Java names. applicationUniqueId goes out as
     * tzLocale and tlwType as marketType, and the lower-case serviceClientId differs from the
     * other calls.
     */
    @GET("v1/deal/hotel/GetHotel")
    @Headers("Content-Type: application/json")
    Single<GetHotelDetails> getHotelDetails(@Query("hotelId")  int hotelId,
                                            @Query("tzLocale") int applicationUniqueId,
                                            @Query("hotelAdId")  int hotelAdId,
                                            @Query("checkinDate") String checkinDate,
                                            @Query("stayLength") int stayLength,
                                            @Query("guests") int guests,
                                            @Query("marketType") int tlwType,
                                            @Query("searchMarketType") int searchMarketType,
                                            @Query("tzCustomerID") int tzCustomerID,
                                            @Query("serviceClientId") String serviceClientId,
                                            @Query("Version") String version);

    /**
     * As a Completable, this call tells the caller only of success or failure and delivers no
     * body.
     */
    @POST("/v1/track/click")
    @Headers("Content-Type: application/json; charset=utf-8")
    Completable trackHotelClick(@Body HotelClickRequest hotelClickRequest);

    @POST("/v1/purchase/getcardinalauthtoken")
    @Headers("Content-Type: application/json; charset=utf-8")
    Single<GetCardinalTokenResponse> getCardinalAuthToken(@Body GetCardinalTokenRequest getCardinalTokenRequest);

    @POST("/v1/purchase/checkcardinalpayercallback")
    @Headers("Content-Type: application/json; charset=utf-8")
    Single<CardinalPaymentResponse> checkCardinalPayerCallback(@Body CheckCardinalPaymentRequest checkCardinalPaymentRequest);
}
