/*
 * Each test fills the Room database through the code the app uses: StubServer answers parsed by
 * ServiceManager or by APIService repositories, or DAO helpers called directly. It then reads rows
 * back through the screens' queries. Blocking DAO and network calls go through offMain, and
 * LiveData or Rx results are read with valueOf, blockingFirst or blockingGet. DAY, the
 * milliseconds in a day, turns timestamps into day counts for the age, expiry and start-date
 * checks.
 */
package com.dalnedor.android.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.dalnedor.db.DalnedorDatabase;
import com.dalnedor.db.DatabaseCreator;
import com.dalnedor.db.dao.DealDetailsDao;
import com.dalnedor.db.dao.FavoritesDao;
import com.dalnedor.db.entity.DealDetailsEntity;
import com.dalnedor.db.entity.FavoriteEntity;
import com.dalnedor.db.entity.InboxMessage;
import com.dalnedor.db.entity.MemberInfoEntity;
import com.dalnedor.db.entity.PurchasesEntity;
import com.dalnedor.domain.MessagesRepository;
import com.dalnedor.model.Detail;
import com.dalnedor.model.User;
import com.dalnedor.presentation.di.beans.legacy.RetrofitHolder;
import com.dalnedor.stubserver.StubServer;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A Room round trip for each kind of data the jobs keep, written the way the app writes it (the
 * parsers behind ServiceManager and APIService, the DAOs' own helpers) and read back through the
 * queries the screens use.
 */
public class RoomStoreTest extends CoreTestBase {

    private static final long DAY = 86_400_000L;

    /**
     * Goes through DatabaseCreator; the first test asserts this is the same instance the
     * database's own getInstance returns, so both entry points share one store.
     */
    private static DalnedorDatabase db() {
        return DatabaseCreator.getInstance(app()).getDatabase();
    }

    @Test
    public void viewedDealIsKeptForTheMemberAndWeekOldOnesAreDropped() {
        // The member id goes into preferences under "userID" before the inserts, because the kept
        // deal must carry it as userId. commit writes synchronously, so it is in place before the
        // DAO runs.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putInt("userID", MEMBER_ID).commit();
        assertSame(DalnedorDatabase.getInstance(app()), db());
        DealDetailsDao deals = db().dealDetailsDao();
        DealDetailsEntity old = deal(1001);
        // Eight days old, which is one day past the seven-day window.
        old.timestampChanged = new Date().getTime() - 8 * DAY;

        offMain(() -> {
            deals.insertDeal(old);
            // Inserting 1002 through this helper also drops rows older than the cutoff, which is
            // why 1001 is gone below even though it was inserted first.
            deals.insertDealDetailsAndClearOld(deal(1002));
            return null;
        });

        assertNull(offMain(() -> deals.findDealByIdSync(1001)));
        // Recent deals are those for this locale and member that changed after now minus 7 days.
        List<DealDetailsEntity> recent = valueOf(deals.getRecentDeals(US, new Date(new Date().getTime() - 7 * DAY), MEMBER_ID));
        assertEquals(1, recent.size());
        assertEquals("Deal 1002", recent.get(0).headline);
        assertEquals(Integer.valueOf(MEMBER_ID), recent.get(0).userId);
    }

    @Test
    public void favoritesFromTheServerAreStoredAsActiveUntilTheyExpire() {
        StubServer.state().favorites(MEMBER_ID).add(1001);
        StubServer.state().favorites(MEMBER_ID).add(2001);

        // getFavorites parses the answer and writes it to Room; its return value is not needed
        // here.
        offMain(() -> ServiceManager.getInstance().getFavorites(US, TOKEN));

        FavoritesDao favorites = db().favoritesDao();
        long now = new Date().getTime();
        List<FavoriteEntity> active = valueOf(favorites.getFavoritesActive(now));
        assertEquals(List.of(1001, 2001), active.stream()
                .map(f -> f.platform == 1 ? f.local_deal_id : f.travel_deal_id).sorted().collect(Collectors.toList()));
        // Integer division truncates. An expiry near 90 days, minus the time since it was stored,
        // can come out as 89, hence the 88 to 90 range.
        long daysLeft = (active.get(0).expiration_date - now) / DAY;
        assertTrue("expires in " + daysLeft + " days", daysLeft >= 88 && daysLeft <= 90);
        assertTrue(valueOf(favorites.getFavoritesPast(now)).isEmpty());
    }

    @Test
    public void purchaseIsStoredWithItsDates() {
        User member = new User(EMAIL, "", TOKEN);
        Detail voucher = new Detail();
        voucher.setDealId(100101);
        // Payments are accepted only for this buyDeal call and switched off right after, so later
        // requests in the test are unaffected.
        StubServer.state().acceptPayments(true);
        assertNotNull("bought", offMain(() -> ServiceManager.getInstance().buyDeal(member, List.of(voucher), US, "", "", "", true, "", false)));
        StubServer.state().acceptPayments(false);

        // The purchase reaches Room only when getPurchases reads it back from the server.
        offMain(() -> ServiceManager.getInstance().getPurchases(member, US));

        List<PurchasesEntity> purchases = valueOf(db().purchasesDao().getAllPurchases());
        assertEquals(1, purchases.size());
        PurchasesEntity purchase = purchases.get(0);
        assertEquals(Integer.valueOf(1001), purchase.did);
        assertTrue(Math.abs(purchase.purchaseDate.getTime() - new Date().getTime()) < DAY);
        // Dividing as double and rounding absorbs offsets of a few hours, so the start-to-expiry
        // span must round to 90 days.
        assertEquals(90, Math.round((purchase.expirationDate.getTime() - purchase.startDate.getTime()) / (double) DAY));
    }

    @Test
    public void memberInfoIsStored() {
        offMain(() -> ServiceManager.getInstance().getMemberInfo(new User(EMAIL, "", TOKEN), US));

        // A one-element array lets the waitUntil lambda keep the last query result for the
        // assertions below.
        List<MemberInfoEntity>[] stored = new List[1];
        // The row may be written after getMemberInfo returns, so the query is polled until it is
        // non-empty.
        waitUntil("the member row", () -> !(stored[0] = offMain(() -> db().memberInfoDao().loadMemberInfoSync())).isEmpty());
        assertEquals("Dana", stored[0].get(0).first_name);
        assertEquals(EMAIL, stored[0].get(0).email);
        assertEquals(Boolean.FALSE, stored[0].get(0).isPaidMember);
    }

    /**
     * The inbox: messages through APIService into Room with their start dates; one that starts in
     * three days stays hidden and uncounted; read and deleted flags lower the unread count.
     */
    @Test
    public void inboxMessagesKeepDatesAndFlagsAndHideFutureOnes() {
        JsonObject future = new JsonObject();
        future.addProperty("id", 8999);
        future.addProperty("tzl", US);
        future.addProperty("title", "Starts in three days");
        // Per the test's own comment, days -3 makes this message start three days ahead. It joins
        // StubServer's inbox next to messages 8001 to 8003.
        future.addProperty("days", -3);
        StubServer.state().addInboxMessage(future);
        MessagesRepository inbox = new MessagesRepository(db(), RetrofitHolder.getAPIService());

        // refreshMessages must emit true after fetching and storing the messages.
        assertTrue(offMain(() -> inbox.refreshMessages().blockingGet()));

        // The plain DAO query still returns 8999, so the future message is hidden by
        // observeMessages, not left out of storage.
        assertTrue(offMain(() -> db().inboxMessagesDao().getInboxMessages(US).blockingFirst()).stream()
                .anyMatch(m -> m.getMessageID() == 8999));
        List<InboxMessage> shown = offMain(() -> inbox.observeMessages(US).blockingFirst());
        assertEquals(List.of(8001, 8002, 8003), shown.stream().map(InboxMessage::getMessageID).sorted().collect(Collectors.toList()));
        InboxMessage cruises = shown.stream().filter(m -> m.getMessageID() == 8003).findFirst().get();
        // Message 8003 must have started about two days ago, give or take 0.05 of a day (72
        // minutes).
        assertEquals(2.0, (new Date().getTime() - cruises.getStartDate().getTime()) / (double) DAY, 0.05);
        // The three shown messages count as unread; the hidden 8999 adds nothing.
        assertEquals(Integer.valueOf(3), offMain(() -> inbox.getUnreadCount(US).blockingFirst()));

        offMain(() -> {
            // Marking 8002 read and deleting 8003 each lower the count by one, from 3 to 1. The
            // deleted 8003 also leaves the shown list.
            inbox.markMessageAsRead(8002).blockingAwait();
            inbox.markMessagesDeleted(List.of(8003)).blockingAwait();
            return null;
        });

        assertEquals(Integer.valueOf(1), offMain(() -> inbox.getUnreadCount(US).blockingFirst()));
        assertEquals(List.of(8001, 8002), offMain(() -> inbox.observeMessages(US).blockingFirst()).stream()
                .map(InboxMessage::getMessageID).sorted().collect(Collectors.toList()));
    }

    /**
     * A minimal row: the id, a headline built from it, and the locale that getRecentDeals filters
     * on.
     */
    private static DealDetailsEntity deal(int id) {
        DealDetailsEntity deal = new DealDetailsEntity();
        deal.id = id;
        deal.headline = "Deal " + id;
        deal.localeId = US;
        return deal;
    }
}
