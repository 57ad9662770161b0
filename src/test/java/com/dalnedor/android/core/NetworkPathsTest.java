/*
 * Exercises both backend paths against StubServer. One path is ServiceManager calls that return
 * CollectedData; the other is Retrofit's APIService, reached through BookingRepository and
 * ConfirmBookingVM. Success tests check that parsed answers land in models, default shared
 * preferences and the Room store. Failure tests change StubServer's state (HTTP error,
 * maintenance) before the call, then check the resulting exception or ErrorModel and LoaderUtils'
 * server-down flags. State must be set before the request, because it shapes the answers that
 * follow.
 */
package com.dalnedor.android.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.preference.PreferenceManager;

import com.dalnedor.db.DalnedorDatabase;
import com.dalnedor.db.entity.CustomerSupportEntity;
import com.dalnedor.db.entity.HotelBenefitDescription;
import com.dalnedor.domain.BookingRepository;
import com.dalnedor.domain.IBookingRepository.RequestHotelData;
import com.dalnedor.model.Err;
import com.dalnedor.model.responsive.GetFavorites;
import com.dalnedor.model.User;
import com.dalnedor.presentation.di.beans.legacy.OkSingleton;
import com.dalnedor.presentation.di.beans.legacy.RetrofitHolder;
import com.dalnedor.presentation.flow.ErrorModel;
import com.dalnedor.presentation.flow.NetworkErrorModel;
import com.dalnedor.presentation.flow.NetworkErrorType;
import com.dalnedor.presentation.flow.Resource;
import com.dalnedor.presentation.viewmodel.booking.ConfirmBookingVM;
import com.dalnedor.stubserver.StubServer;
import com.dalnedor.util.loader.LoaderUtils;
import com.dalnedor.util.parsing.HotelDetailsParsingUtil.HotelDataWrapper;
import com.dalnedor.util.parsing.SiteEditionResult;

import org.junit.Test;

import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The two ways the app talks to the backend (ServiceManager + StreamParser, Retrofit's APIService)
 * reaching the stand-in, their answers parsed into the app's models and stored, and the error,
 * maintenance and connection-failure answers as the app takes them.
 */
public class NetworkPathsTest extends CoreTestBase {

    @Test
    public void serviceManagerFetchesEditionConfigurationsIntoModelsAndStore() {
        // Blocking network and database calls in this class go through the test base's offMain
        // helper.
        CollectedData answer = offMain(() -> ServiceManager.getInstance().getEditionConfigurations());

        // Req.str reads the field as a string, so the first recorded request to the edition
        // endpoint must carry ServiceClientId "4" exactly.
        assertEquals("4", StubServer.state().requests("/v1/edition/geteditionconfigurations").get(0).str("ServiceClientId"));
        // The aux data is cast to SiteEditionResult and only edition ids are compared. containsAll
        // lets the answer hold extra editions beyond these six.
        List<Integer> editions = ((SiteEditionResult) answer.getAuxData()).getFreshEditions().stream()
                .map(edition -> edition.id).collect(Collectors.toList());
        assertTrue(editions.toString(), editions.containsAll(List.of(1, 2, 3, 6, 8, 10)));
        // The currency for edition 1 is kept in default shared preferences under a key that ends
        // with the edition id.
        assertEquals("USD", PreferenceManager.getDefaultSharedPreferences(app()).getString("currencyCode_1", null));
        // Support contacts parsed from the same answer are read back through the DAO's Single
        // query, which blockingGet waits on.
        List<CustomerSupportEntity> support = offMain(() -> DalnedorDatabase.getInstance(app()).customerSupportDao()
                .loadCustomerSupportsSingle(US, "MyAccountPage", false).blockingGet());
        assertEquals("1-800-555-0100", support.get(0).phoneNumber);
        assertEquals("Mon-Fri 9am-6pm ET", support.get(0).openHoursText);
    }

    @Test
    public void serviceManagerReadsAnErrorAnswerIntoErr() {
        // With this token the answer is an error body. ServiceManager returns it parsed rather
        // than throwing, so the Err is read from the aux data.
        CollectedData answer = offMain(() -> ServiceManager.getInstance().getFavorites(US, "expired-token"));

        Err error = ((GetFavorites) answer.getAuxData()).getErr();
        assertEquals(Integer.valueOf(39), error.getCod());
        assertEquals("Please sign in to see your favorites.", error.getMsg());
        // The user-facing message is the Err's message unchanged.
        assertEquals(error.getMsg(), answer.getUserFriendlyMessage());
    }

    @Test
    public void serviceManagerHttpErrorPutsTheAppInServerDownMode() {
        // From here StubServer answers requests with HTTP 400.
        StubServer.state().setHttpError(400);

        // The lambda returns the expected ConnectionException so it can be inspected outside
        // offMain. A null result means nothing was thrown.
        ConnectionException failure = offMain(() -> {
            try {
                ServiceManager.getInstance().getFavorites(US, TOKEN);
                return null;
            } catch (ConnectionException e) {
                return e;
            }
        });

        assertNotNull("no ConnectionException", failure);
        assertEquals(400, failure.getStatusCode());
        // The one failed favorites call sets both the local and the travel server-down flags.
        assertTrue(LoaderUtils.serverDownLocalDeals && LoaderUtils.serverDownTravelDeals);
    }

    /** The API host not found while the device is online: the failure carries status 400, not 150 (no connection). */
    @Test
    public void hostLookupFailureWhileOnlineIsStatus400() {
        // Built from the shared OkHttp client, but its DNS lookup always throws
        // UnknownHostException, so the request fails before any connection is made.
        OkHttpClient noHost = OkSingleton.getInstance().newBuilder().dns(host -> {
            throw new UnknownHostException(host);
        }).build();
        Request request = new Request.Builder().url(ServiceManager.getResponsiveHostBaseURL() + "/v1/edition/geteditionconfigurations").build();

        ConnectionException failure = offMain(() -> {
            try {
                // executeMethod takes the client as a parameter, which is what lets the failing
                // client be swapped in.
                ServiceManager.getInstance().executeMethod(noHost, request);
                return null;
            } catch (ConnectionException e) {
                return e;
            }
        });

        assertNotNull("no ConnectionException", failure);
        assertEquals(400, failure.getStatusCode());
    }

    /**
     * The hotel screen's path: the hotel with its rates through APIService (NetworkModule's
     * RetrofitHolder), then the booking screen's room check, which keeps the room with its VIP
     * benefits in Room, read back the way the booking screen reads them.
     */
    @Test
    public void apiServiceFetchesHotelRatesAndStoresTheRoomWithItsBenefits() {
        // hotelRates subscribes on the io scheduler and blocks, so the whole fetch is done before
        // the assertions.
        Resource<HotelDataWrapper> hotel = offMain(() -> hotelRates());

        assertEquals(Resource.Status.SUCCESS, hotel.getStatus());
        // Rooms is a map of lists; flattening it yields every rate. The first quote id starting
        // with "Q501-5010102-" is taken, or null if there is none.
        String breakfastRate = hotel.getData().getRooms().values().stream().flatMap(List::stream)
                .map(room -> room.quoteId).filter(quote -> quote.startsWith("Q501-5010102-")).findFirst().orElse(null);
        assertNotNull("rate with breakfast among " + hotel.getData().getRooms().values(), breakfastRate);

        ConfirmBookingVM booking = new ConfirmBookingVM((Application) app());
        // The view model posts its result to LiveData later, so the test polls until the value is
        // non-null.
        booking.checkRoomAvailability(false, breakfastRate, US);
        waitUntil("the room check", () -> booking.checkRoomStatusOperation.getValue() != null);
        assertEquals(Resource.Status.SUCCESS, booking.checkRoomStatusOperation.getValue().getStatus());
        // fetchHotelInfo follows a successful room check, because that check is what stored the
        // room and its benefits that hotelInfo reads back.
        booking.fetchHotelInfo(501, breakfastRate);
        waitUntil("the stored room", () -> booking.hotelInfo.getValue() != null);

        ConfirmBookingVM.HotelDataWrapper stored = booking.hotelInfo.getValue().getData();
        assertEquals("The Park Avenue Hotel", stored.getHotel().name);
        assertEquals(breakfastRate, stored.getRooms().get(0).quoteId);
        // Benefits are compared as the list of their description strings, in stored order.
        assertEquals(List.of("Daily breakfast"), stored.getBenefitDescriptions().stream()
                .map(HotelBenefitDescription::getDescription).collect(Collectors.toList()));
    }

    @Test
    public void maintenanceAnswerReachesTheRetrofitCallerAsAnApiError() {
        // With maintenance on, the same hotel fetch comes back as a Resource with an error model
        // instead of data.
        StubServer.state().setMaintenance(true);

        Resource<HotelDataWrapper> hotel = offMain(() -> hotelRates());

        ErrorModel error = hotel.getErrorModel();
        assertEquals(ErrorModel.Kind.API_INTERNAL_ERROR, error.getKind());
        assertEquals(2, error.getCode());
        // Lowercasing with Locale.ROOT makes the check independent of case and of the default
        // locale's case rules.
        assertTrue(error.getMessage(), error.getMessage().toLowerCase(Locale.ROOT).contains("maintenance"));
    }

    @Test
    public void retrofitHttpErrorIsAClientErrorAndPutsTheAppInServerDownMode() {
        StubServer.state().setHttpError(400);

        ConfirmBookingVM booking = new ConfirmBookingVM((Application) app());
        // Every request now gets 400, so any quote id in the rate format leads to the same
        // failure.
        booking.checkRoomAvailability(false, "Q501-5010102-20990101-2-2", US);
        waitUntil("the room check", () -> booking.checkRoomStatusOperation.getValue() != null);

        ErrorModel error = booking.checkRoomStatusOperation.getValue().getErrorModel();
        // This check fails with the kind and message readable, before the casts below could throw
        // a ClassCastException.
        if (!(error instanceof NetworkErrorModel)) {
            fail("not a network error: " + error.getKind() + " " + error.getMessage());
        }
        assertEquals(NetworkErrorType.CLIENT_ERROR, ((NetworkErrorModel) error).getErrorType());
        // The endsWith check shows that extraInfo ends with the failing endpoint's path.
        assertTrue(((NetworkErrorModel) error).getExtraInfo().endsWith("/v1/purchase/roomavailability"));
        // On this Retrofit path the flag checked is serverDownVouchers, not the two flags set by
        // the ServiceManager path.
        assertTrue(LoaderUtils.serverDownVouchers);
    }

    /** What the hotel screen's view model asks for: hotel 501 (deal 3001), two nights for two in two weeks. */
    private static Resource<HotelDataWrapper> hotelRates() {
        // Check-in is now plus 14 × 86,400,000 ms, which is 14 days, formatted as dd-MM-yyyy with
        // Locale.US so digits and order do not depend on the device locale.
        String checkIn = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date(new Date().getTime() + 14 * 86_400_000L));
        // A fresh repository over the shared database and APIService. RequestHotelData carries the
        // locale, hotel 501, deal 3001 and the check-in date, with the remaining arguments as
        // given.
        return new BookingRepository(DalnedorDatabase.getInstance(app()), RetrofitHolder.getAPIService())
                .refreshHotelDetails(new RequestHotelData(US, 501, 3001, checkIn, 2, 2, 3, false, false))
                .subscribeOn(Schedulers.io()).blockingGet();
    }
}
