/*
 * Moves hotel booking data between the remote API, the Room database and shared preferences. Most
 * methods return an RxJava Single or Completable that calls an APIService endpoint, parses the
 * response with the parsing utilities, and writes the result to the database. Some methods read
 * preferences and the login user as soon as they are called. Others read them inside fromCallable,
 * so that happens only on subscription. requestHotelDetails zips the hotel details refresh with
 * the saved card and edition payment method refreshes, and fetchBookingInfo passes
 * accumulateBookingData's result into storeBookingDataInRoom. accumulateBookingData also writes
 * static fields on MLHBookingFragment, which is state shared with that class.
 */
package com.dalnedor.domain;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.core.Mapper;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.core.StreamParser;
import com.dalnedor.android.ui.MLHBookingFragment;
import com.dalnedor.data.retrofit.APIService;
import com.dalnedor.data.retrofit.request.CancelBookingRequest;
import com.dalnedor.data.retrofit.request.HotelClickRequest;
import com.dalnedor.db.DatabaseCreator;
import com.dalnedor.db.DalnedorDatabase;
import com.dalnedor.db.dao.BookingDao;
import com.dalnedor.db.entity.CreditCardEntity;
import com.dalnedor.db.entity.HotelBookingEntity;
import com.dalnedor.db.entity.HotelRatesEntry;
import com.dalnedor.db.entity.PaymentMethodsEntity;
import com.dalnedor.domain.mapper.EditionPaymentMapper;
import com.dalnedor.model.CancelBookingAction;
import com.dalnedor.model.User;
import com.dalnedor.model.hotel.Hti;
import com.dalnedor.model.hotel.booking.BookingConfirmation;
import com.dalnedor.model.hotel.booking.Htl;
import com.dalnedor.model.hotel.booking.Rp;
import com.dalnedor.model.hotel.booking.Rrt;
import com.dalnedor.presentation.di.beans.NetworkModule;
import com.dalnedor.presentation.flow.ErrorModel;
import com.dalnedor.presentation.flow.Resource;
import com.dalnedor.presentation.flow.error.RxApiErrorHandlerUtil;
import com.dalnedor.util.AndroidDevicesUtils;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.parsing.CreditCardsParsingUtil;
import com.dalnedor.util.parsing.DealDetailsParsingUtil;
import com.dalnedor.util.parsing.HotelDetailsParsingUtil;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BookingRepository implements IBookingRepository {

    /**
     * Injected database used for payment methods, cancellation and calendar reads;
     * storeBookingDataInRoom gets its database from DatabaseCreator instead.
     */
    private final DalnedorDatabase database;
    private final APIService apiService;

    @Inject
    public BookingRepository(DalnedorDatabase appDatabase, APIService apiService) {
        this.database = appDatabase;
        this.apiService = apiService;

    }

    /**
     * Fetches remote payment method data and updates the DB.
     */
    @Override
    public Single<Boolean> fetchAndUpdatePaymentMethods(int editionId) {
        // The response's epms list is mapped to entities for this edition, then the table write
        // runs in fromCallable, so it happens only after the response arrives and emits true once
        // the replace transaction commits.
        return apiService.getEditionPaymentMethods(0, "4", "2.6", editionId)
                .map(p -> new EditionPaymentMapper(editionId).map(p.getEpms()))
                .flatMap(pem -> Single.fromCallable(() -> updateEditionPaymentMethods(editionId, pem)));

    }

    /**
     * Refresh user saved payment methods.
     */
    @Override
    public Single<Boolean> refreshUserCards(int countryId) {
        // hasLoginCredentials is called on subscription, not when refreshUserCards is called.
        return Single.fromCallable(UserUtils::hasLoginCredentials)
                .flatMap(user -> {
                    if (user != null && user.isAuthUser()) {
                        Context context = MyApp.getContext();
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                        String authTokenResponsive = sharedPreferences.getString("authResponsiveToken", "");
                        // If the user object has no responsive token but preferences hold one
                        // under "authResponsiveToken", that stored value is copied onto the user.
                        // For example, an empty user token with a stored "abc" makes the request
                        // below use "abc".
                        if (TextUtils.isEmpty(user.getTokenResponsive()) && !TextUtils.isEmpty(authTokenResponsive))
                            user.setTokenResponsive(authTokenResponsive);

                        String tokenResponsive = user.getTokenResponsive();
                        if (!TextUtils.isEmpty(tokenResponsive)) {
                            return apiService.postCustomerSavedPaymentMethods(2, tokenResponsive, countryId, "4",
                                    "2.6").flatMap(cspm -> {
                                // The return value of getCreditCards is discarded; the emitted
                                // true only signals that the request and parsing finished.
                                CreditCardsParsingUtil.getCreditCards(cspm, countryId);
                                return Single.just(true);
                            });
                        } else {
                            // An authenticated user with no token at all skips the request and
                            // still emits true, so this branch does not fail a zip that includes
                            // it.
                            return Single.just(true);
                        }

                    } else {
                        // Users who are not authenticated get only the locally built PayPal card,
                        // if their country allows one.
                        return insertCreditCardsOfUnAuthUser(countryId);
                    }

                });

    }

    /**
     * For a PayPal-active country, builds a list that holds the PayPal card when createPayPalCard
     * returns one, and passes it to insertCreditCardsData, so that call can receive an empty list.
     * Other countries write nothing. The Single emits true in every case.
     */
    private Single<Boolean> insertCreditCardsOfUnAuthUser(int countryId) {
        return Single.fromCallable(() -> {
            List<CreditCardEntity> creditCardsList;
            if (CountryUtils.isPaypalActiveCountry(countryId)) {
                creditCardsList = new ArrayList<>();
                CreditCardEntity cardEntity = CreditCardsParsingUtil.createPayPalCard(countryId);

                if (cardEntity != null) {
                    creditCardsList.add(cardEntity);
                }

                CreditCardsParsingUtil.insertCreditCardsData(creditCardsList, countryId);
            }
            return true;
        });
    }

    /**
     * Responsible for updating payment methods in the DB.
     */
    @Override
    public boolean updateEditionPaymentMethods(int editionId, List<PaymentMethodsEntity> paymentMethodsEntities) {
        // Delete and insert share one transaction, so the edition is never seen with its old rows
        // gone and the new ones absent, and a failing insert rolls back the delete. An empty list
        // leaves the edition with no payment methods.
        return database.runInTransaction(() -> {
            database.paymentMethodsDao().deleteBySiteEdition(editionId);
            database.paymentMethodsDao().insert(paymentMethodsEntities);
            return true;
        });
    }


    /**
     * Refreshes hotel details from the network and saves them to the DB.
     */
    public Single<Resource<HotelDetailsParsingUtil.HotelDataWrapper>> refreshHotelDetails(RequestHotelData requestHotelData) {

        //Prepare request params
        if (!requestHotelData.getNullCheckInDateHack() &&
                requestHotelData.getCheckInDate() == null) {
            // Without the hack flag and with no check-in date, the request sends the literal
            // string "null" as the date, with 2 adults and a stay of 0.
            requestHotelData.setCheckInDate("null");
            requestHotelData.setNoOfAdults(2);
            requestHotelData.setStayDuration(0);
        }
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
        // userID falls back to 0 when none is stored.
        int userId = sharedPreferences.getInt("userID", 0);
        int afcl = 1;
        int afcc = 1;
        // afcl and afcc are both 1 by default; a commissionable request sends afcl=2 and afcc=3
        // instead.
        if (requestHotelData.getCommissionable()) {
            afcl = 2;
            afcc = 3;
        }

        return apiService.getHotelDetails(requestHotelData.getHotelId(), requestHotelData.getLocale(),
                requestHotelData.getDealId(), requestHotelData.getCheckInDate(), requestHotelData.getStayDuration(),
                requestHotelData.getNoOfAdults(), afcl, afcc, userId, "4",
                "2.6").map(getHotelDetails -> {

            // Deal details are parsed from the same response first; the room data extracted next
            // becomes the emitted wrapper.
            DealDetailsParsingUtil.getHotelDealDetails(getHotelDetails);
            return HotelDetailsParsingUtil.getHotelDetailsRoom(getHotelDetails);

        }).compose(RxApiErrorHandlerUtil.proceedWithOrError(new Mapper<HotelDetailsParsingUtil.HotelDataWrapper, HotelDetailsParsingUtil.HotelDataWrapper>() {
            @Override
            public HotelDetailsParsingUtil.HotelDataWrapper map(HotelDetailsParsingUtil.HotelDataWrapper hotelDataWrapper) {
                // The mapper given to proceedWithOrError inserts the deals and rooms, then returns
                // the wrapper unchanged.
                StreamParser.insertHotelDealsAndRooms(hotelDataWrapper);
                return hotelDataWrapper;
            }

        }));

    }


    public Single<Resource<Boolean>> fetchBookingInfo(boolean historicalBooking,
                                                      String bookingReference) {
        User user = UserUtils.hasLoginCredentials();
        // Only authenticated users, or temporary users with an email on file, reach the network.
        // Everyone else gets an error Resource at once, without any request.
        if (user.isAuthUser() || (user.isTempUser() && user.isEmailExist())) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
            // Country defaults to 1 and user id to 0 when preferences hold no value.
            int countryId = sharedPreferences.getInt("country", 1);
            int userId = sharedPreferences.getInt("userID", 0);
            // historicalBooking selects the account booking details endpoint, otherwise the
            // purchase booking details endpoint; both get the same arguments.
            Single<BookingConfirmation> single = historicalBooking
                    ? apiService.getMyAccountBookingDetails(bookingReference, user.getEmail(), user.getTokenResponsive(), userId,
                    countryId, "4", "2.6")
                    : apiService.getPurchaseBookingDetails(bookingReference, user.getEmail(), user.getTokenResponsive(), userId,
                    countryId, "4", "2.6");
            return single
                    .compose(RxApiErrorHandlerUtil.proceedWithOrError(new Mapper<BookingConfirmation, Boolean>() {
                        @Override
                        public Boolean map(BookingConfirmation bookingConfirmation) {
                            // The response is flattened into a wrapper and written to Room before
                            // true is emitted.
                            HotelDetailsParsingUtil.HotelBookingWrapper bookingWrapper = accumulateBookingData(bookingConfirmation, bookingReference);
                            storeBookingDataInRoom(bookingWrapper);
                            return true;
                        }

                    }));
        } else {
            return Single.just(Resource.<Boolean>error(ErrorModel.unexpectedError("User unauthorized")));
        }
    }


    @Override
    public Single<Resource<HotelDetailsParsingUtil.HotelDataWrapper>> requestHotelDetails(RequestHotelData requestHotelData) {
        // zip subscribes to all three sources and waits for each. Only the hotel details Resource
        // is emitted, and an error from the card or payment method refresh fails the whole result.
        // The locale value is passed both as the country id and as the edition id.
        return Single.zip(refreshHotelDetails(requestHotelData),
                refreshUserCards(requestHotelData.getLocale()),
                fetchAndUpdatePaymentMethods(requestHotelData.getLocale()),
                (applyDealsDetailsResource, aBoolean, paymentMethodsResource) -> applyDealsDetailsResource);

    }

    /**
     * Stores booking data in Room.
     */
    public void storeBookingDataInRoom(HotelDetailsParsingUtil.HotelBookingWrapper bookingWrapper) {
        // A null wrapper, or a null database from DatabaseCreator, means nothing is written.
        if (bookingWrapper != null) {
            DalnedorDatabase database = DatabaseCreator.getInstance(MyApp.getContext()).getDatabase();
            if (database != null) {
                // The hotel is upserted first, then the booking entity and its benefits, taxes,
                // fees and property fees are inserted. All of this runs in one transaction, so a
                // failure leaves none of these rows written.
                database.runInTransaction(() -> {
                    BookingDao bookingDao = database.bookingDao();
                    if (bookingWrapper.getHotel() != null) {
                        bookingDao.updateOrInsertHotel(bookingWrapper.getHotel());
                    }
                    bookingDao.insertBookingEntity(bookingWrapper.getHotelBookingEntity());
                    bookingDao.insertBookingBenefits(bookingWrapper.getBenefits());
                    bookingDao.insertBookingTaxes(bookingWrapper.getTaxes());
                    bookingDao.insertBookingFees(bookingWrapper.getFees());
                    bookingDao.insertBookingPropertyFees(bookingWrapper.getPropertyFees());
                });
            }


        }

    }

    /**
     * Always returns a wrapper holding the parsed booking entity. The hotel is added only when the
     * response has one, and benefits and booking items only when that hotel also has a room rate.
     */
    public static HotelDetailsParsingUtil.HotelBookingWrapper accumulateBookingData(BookingConfirmation mBookingDetails,
                                                                                    String bookingReference) {

        Htl bookedHotel = mBookingDetails.getHtl();
        HotelBookingEntity bookingEntity = HotelDetailsParsingUtil.parseMLHBookingEntity(bookingReference, mBookingDetails);
        HotelDetailsParsingUtil.HotelBookingWrapper tempBookingWrapper = new HotelDetailsParsingUtil.HotelBookingWrapper(bookingEntity);
        if (bookedHotel != null) {
            tempBookingWrapper.setHotel(HotelDetailsParsingUtil.parseMLHConfirmBookingHotel(bookedHotel));
        }
        if (bookedHotel != null) {
            Rrt roomRate = bookedHotel.getRrt();
            if (roomRate != null) {
                tempBookingWrapper.setBenefits(HotelDetailsParsingUtil.parseMLHHotelBenefits(bookingReference, roomRate.getVip()));
                // parseMLHHotelBookingItems fills the wrapper in place rather than returning a
                // value.
                HotelDetailsParsingUtil.parseMLHHotelBookingItems(tempBookingWrapper, bookingReference, roomRate, mBookingDetails);

                Rp ratePlan = roomRate.getRp();
                // When the rate plan is null, mCollectedBy keeps whatever value it had before;
                // when the room rate is null, neither static field changes.
                if (ratePlan != null) {
                    if (ratePlan.getClb() != null) {
                        MLHBookingFragment.mCollectedBy = ratePlan.getClb();
                    } else {
                        MLHBookingFragment.mCollectedBy = null;
                    }
                }

                if (bookedHotel.getRrt().getWirl() != null) {
                    MLHBookingFragment.msWhatsIncluded =
                            bookedHotel.getRrt().getWirl();
                } else {
                    MLHBookingFragment.msWhatsIncluded = null;
                }
            }
        }

        return tempBookingWrapper;

    }

    @Override
    public Single<Resource<Boolean>> cancelBooking(final String reference) {
        return Single.fromCallable(() -> {
            // Preferences, the login user and the IP address are read on subscription, not when
            // cancelBooking is called; country defaults to 1.
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
            int mCountryId = sharedPreferences.getInt("country", 1);
            User user = UserUtils.hasLoginCredentials();
            String token = user.getTokenResponsive();
            String ip = AndroidDevicesUtils.getIPAddress(true);
            return new CancelBookingRequest("2.6", "4", String.valueOf(mCountryId), reference, token, ip);
        })
                .flatMap(apiService::cancelBooking)
                .compose(RxApiErrorHandlerUtil.proceedWithOrError(new Mapper<CancelBookingAction, Boolean>() {
                    @Override
                    public Boolean map(CancelBookingAction cancelBookingAction) {
                        // The local booking is marked cancelled only in this mapper after the API
                        // call, using the same reference that was sent.
                        database.bookingDao().markAsCancelled(reference);
                        return true;
                    }
                }));
    }


    @Override
    public Completable trackHotelClick(int mEditionId, int mHotelId, String mStringHotels,
                                       boolean mIsPrimaryDeal, int mDealType, String uniqueUserID) {

        // The request is built at call time, including the JSON parse, so a parse exception is
        // thrown from trackHotelClick itself rather than emitted by the Completable.
        HotelClickRequest hotelClickRequest = prepareHotelClickRequest(mEditionId, mHotelId, mStringHotels, mIsPrimaryDeal, mDealType, uniqueUserID);
        return apiService.trackHotelClick(hotelClickRequest);
    }

    private HotelClickRequest prepareHotelClickRequest(int mEditionId, int mHotelId, String mStringHotels,
                                                       boolean mIsPrimaryDeal, int mDealType, String uniqueUserID) {
        // mStringHotels must be JSON that Gson can map onto Hti.
        Hti hotelTariffInfo = NetworkModule.getGsonInstance().fromJson(mStringHotels, Hti.class);
        String ip = AndroidDevicesUtils.getIPAddress(true);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
        int userId = sharedPreferences.getInt("userID", 0);
        String mPrefGauid = sharedPreferences.getString("com.dalnedor.android.UUID", "");

        // A primary deal is sent as "1" and any other as "2"; the stored UUID, empty when absent,
        // is passed in two argument positions.
        return new HotelClickRequest(mHotelId, (mIsPrimaryDeal ? "1"
                : "2"), hotelTariffInfo, ip, userId, mDealType,
                mPrefGauid, mPrefGauid, "4", "Android",
                mEditionId, uniqueUserID, "4", "1");
    }


    @Override
    public Maybe<HotelRatesEntry> loadHotelForCalendar(int hotelId) {
        // The Maybe completes without a value when no rates entry exists for this hotel.
        return database.hotelDao().getHotelRatesEntry(hotelId);
    }

    @Override
    public Completable trackHotelSearch(int mEditionId, int mHotelId, String mStringHotels,
                                        int mGuest, String mCheckinDate, int mNight, int mDealType) {

        // fromAction defers the ServiceManager call until subscription, and each subscription runs
        // it again.
        Completable securityTokenTask = Completable.fromAction(() ->
                ServiceManager.getInstance().trackHotelSearch(
                        mEditionId, mHotelId, mStringHotels, mGuest, mCheckinDate,
                        mNight, mDealType));
        return securityTokenTask;
    }

}
