/*
 * Inserts two voucher rows through the ContentResolver that differ only in status. It then checks
 * that the active-voucher selection matches just one of them, and that deleting with the same
 * selection removes only that row. The query and the delete share ACTIVE and ACTIVE_ARGS, so both
 * steps filter the table in exactly the same way.
 */
package com.dalnedor.android.core;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.dalnedor.android.data.DB;

import org.junit.Test;

/**
 * The old voucher screens' table in the legacy store, through the ContentResolver and the
 * manifest's DbProvider, with the selections VouchersActiveFragment and VouchersBaseFragment use.
 */
public class LegacyProviderTest extends CoreTestBase {

    /**
     * Seven ? marks are bound in order to ACTIVE_ARGS: tipped must be "1"; expired, redeemed and
     * used must be "0"; status must differ from each of "5", "3" and "1". Reordering either the
     * marks or the args changes the meaning.
     */
    private static final String ACTIVE = "vouchers_tipped=? AND vouchers_expired =  ? AND vouchers_redeemed = ? AND vouchers_used = ? AND vouchers_status != ? AND vouchers_status != ? AND vouchers_status != ?";
    private static final String[] ACTIVE_ARGS = {"1", "0", "0", "0", "5", "3", "1"};

    @Test
    public void vouchersAreInsertedQueriedAndDeletedThroughTheResolver() {
        ContentResolver resolver = app().getContentResolver();
        // V-1 has status 0, which passes all three status exclusions. V-2 has status 5, which
        // fails the first != test, so only V-1 counts as active.
        resolver.insert(DB.Vouchers.CONTENT_URI, voucher("V-1", 0));
        resolver.insert(DB.Vouchers.CONTENT_URI, voucher("V-2", 5));

        try (Cursor active = resolver.query(DB.Vouchers.CONTENT_URI, new String[]{DB.Vouchers.ID, DB.Vouchers.DEAL_TITLE},
                ACTIVE, ACTIVE_ARGS, null)) {
            // Exactly one row means the status exclusions took effect: both rows meet every flag
            // condition.
            assertEquals(1, active.getCount());
            active.moveToFirst();
            assertEquals("V-1", active.getString(0));
            assertEquals("Voucher V-1", active.getString(1));
        }

        // delete returns the number of rows removed. With the same selection it removes V-1 alone,
        // which leaves V-2 for the plain query below.
        assertEquals(1, resolver.delete(DB.Vouchers.CONTENT_URI, ACTIVE, ACTIVE_ARGS));
        try (Cursor left = resolver.query(DB.Vouchers.CONTENT_URI, new String[]{DB.Vouchers.ID}, null, null, null)) {
            assertEquals(1, left.getCount());
            left.moveToFirst();
            assertEquals("V-2", left.getString(0));
        }
    }

    /**
     * Every row built here meets all the flag conditions of ACTIVE, so the status argument alone
     * decides whether the row is active.
     */
    private static ContentValues voucher(String id, int status) {
        ContentValues values = new ContentValues();
        values.put(DB.Vouchers.ID, id);
        values.put(DB.Vouchers.DEAL_TITLE, "Voucher " + id);
        values.put(DB.Vouchers.TIPPED, 1);
        values.put(DB.Vouchers.EXPIRED, 0);
        values.put(DB.Vouchers.REDEEMED, 0);
        values.put(DB.Vouchers.USED, 0);
        values.put(DB.Vouchers.STATUS, status);
        return values;
    }
}
