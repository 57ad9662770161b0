/*
 * Drives the self-refund flow end to end against the stub server. A purchase is bought and its
 * details screen opened, the refund button starts SelfRefundActivity, a reason is picked from its
 * spinner, and the confirmation dialog sends the app back to MainActivity on the purchases tab.
 * Each step takes the Intent the previous screen started and launches it, so the screens run in
 * the order the app starts them. A second test redeems the voucher first and expects both the
 * refund and the view-voucher buttons hidden on the details screen.
 */
package com.dalnedor.android.purchases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.MainActivity;
import com.dalnedor.android.ui.SelfRefundActivity;
import com.dalnedor.android.ui.VoucherDealDetailsActivity;
import com.dalnedor.db.entity.RefundReasonsEntity;
import com.dalnedor.stubserver.StubServer;

import org.junit.Test;

/**
 * Self refund: from the purchase's details, a reason is chosen, the request is sent and the app
 * goes back to the purchases tab.
 */
public class SelfRefundTest extends AreaTestBase {

    @Test
    public void refundWithAReasonIsSentAndTheAppReturnsToPurchases() {
        Members.buy(1001);
        MainActivity main = PurchasesTest.purchasesTab();
        VoucherDealDetailsActivity details = PurchasesTest.openPurchase(main);

        View requestRefund = details.findViewById(R.id.btn_request_refund);
        assertTrue("an active voucher offers a refund", requestRefund.isShown());
        requestRefund.performClick();
        Intent intent = nextStartedActivity();
        assertEquals(SelfRefundActivity.class.getName(), intent.getComponent().getClassName());
        SelfRefundActivity refund = launch(intent);

        Spinner reasons = refund.findViewById(R.id.refund_reason_options);
        // The wait needs more than one entry, so an adapter holding only a single row does not end
        // it.
        waitUntil("the refund reasons", () -> reasons.getAdapter() != null && reasons.getAdapter().getCount() > 1);
        // without a reason the request is not sent
        refund.findViewById(R.id.btn_request_refund).performClick();
        // Laying out the decor view lets the refused tap settle before the check that the refund
        // endpoint received no request.
        layOut(refund.getWindow().getDecorView());
        assertTrue(StubServer.state().requests("/v1/myaccount/refundvoucher").isEmpty());

        reasons.setSelection(position(reasons, "I changed my mind"));
        layOut(refund.getWindow().getDecorView());
        refund.findViewById(R.id.btn_request_refund).performClick();

        AlertDialog submitted = (AlertDialog) dialogShowing(
                "Your refund has been processed. It may take 5-7 business days to appear.");
        assertEquals(1, StubServer.state().refunds().size());
        // The chosen reason reaches the server as its numeric id, here 1, not as its name.
        assertEquals(1, StubServer.state().refunds().get(0).get("reason").getAsInt());
        submitted.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent back = nextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        MainActivity purchases = launch(back);
        // currentMenuItemID is a static field, so it holds the last tab selected by any
        // MainActivity instance.
        assertEquals(R.id.navigation_purchases, MainActivity.currentMenuItemID);
        // The label is the resource text followed by ": ", and a row starting with it shows the
        // purchase's new state.
        String refunded = purchases.getString(R.string.refunded) + ": ";
        listShowing(purchases.getWindow().getDecorView(), "the purchase marked refunded", text -> text.startsWith(refunded));
    }

    /** The spinner's position of the reason with the name. */
    static int position(Spinner reasons, String name) {
        // Linear scan that casts each adapter item to RefundReasonsEntity and compares its name; a
        // name not found fails the test with an AssertionError instead of returning -1.
        for (int i = 0; i < reasons.getAdapter().getCount(); i++) {
            if (name.equals(((RefundReasonsEntity) reasons.getAdapter().getItem(i)).name)) {
                return i;
            }
        }
        throw new AssertionError("no reason " + name);
    }

    @Test
    public void aRedeemedVoucherOffersNoRefund() {
        Members.buy(1001);
        Members.redeemAtMerchant();
        MainActivity main = PurchasesTest.purchasesTab();
        String redeemed = main.getString(R.string.redeemed) + ": ";
        listShowing(main.getWindow().getDecorView(), "the purchase marked redeemed", text -> text.startsWith(redeemed));

        VoucherDealDetailsActivity details = PurchasesTest.openPurchase(main);
        // isShown is false when the view or any ancestor is not visible, so both buttons must be
        // hidden somewhere up their tree.
        assertFalse(details.findViewById(R.id.btn_request_refund).isShown());
        assertFalse(details.findViewById(R.id.btn_view_voucher).isShown());
    }
}
