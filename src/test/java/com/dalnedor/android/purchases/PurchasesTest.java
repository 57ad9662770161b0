package com.dalnedor.android.purchases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.MainActivity;
import com.dalnedor.android.ui.VoucherDealDetailsActivity;
import com.dalnedor.android.ui.VoucherDetailsDetailedViewActivity;
import com.dalnedor.stubserver.StubServer;

import org.junit.Test;

/**
 * The purchases tab: a member's purchase shows, its voucher opens and is redeemed.
 */
public class PurchasesTest extends AreaTestBase {

    static final String VOUCHER_TITLE = "Tasting menu for two";

    /** Main screen, signed in, on the purchases tab, once the tab shows the purchase. */
    static MainActivity purchasesTab() {
        MainActivity main = startApp();
        Members.signIn();
        openTab(main, R.id.navigation_purchases);
        return main;
    }

    /** The purchase's details screen, opened from its row on the first (active) tab. */
    static VoucherDealDetailsActivity openPurchase(MainActivity main) {
        RecyclerView list = listShowing(main.getWindow().getDecorView(), VOUCHER_TITLE);
        rowShowing(list, VOUCHER_TITLE).performClick();
        Intent intent = nextStartedActivity();
        assertEquals(VoucherDealDetailsActivity.class.getName(), intent.getComponent().getClassName());
        VoucherDealDetailsActivity details = launch(intent);
        waitUntil("the voucher's deal details", () -> {
            layOut(details.getWindow().getDecorView());
            return visibleTexts(details.getWindow().getDecorView()).contains("Harbor Grill");
        });
        return details;
    }

    @Test
    public void purchaseOpensAndItsVoucherIsRedeemed() {
        Members.buy(1001);
        MainActivity main = purchasesTab();
        VoucherDealDetailsActivity details = openPurchase(main);

        details.findViewById(R.id.btn_view_voucher).performClick();
        Intent intent = nextStartedActivity();
        assertEquals(VoucherDetailsDetailedViewActivity.class.getName(), intent.getComponent().getClassName());
        VoucherDetailsDetailedViewActivity voucher = launch(intent);

        View redeem = voucher.findViewById(R.id.btn_redeem_voucher);
        assertTrue("the redeem button shows", redeem.isShown());
        redeem.performClick();
        Dialog confirm = dialogShowing(voucher.getString(R.string.redeem_voucher_title));
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Dialog done = dialogShowing("Your voucher has been marked as redeemed.");
        assertEquals(1, StubServer.state().requests("/v1/myaccount/redeemvoucher").size());
        ((AlertDialog) done).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("the voucher screen closes", voucher.isFinishing());

        // the purchase now reads as redeemed on the purchases tab
        String redeemed = main.getString(R.string.redeemed) + ": ";
        listShowing(main.getWindow().getDecorView(), "the purchase marked redeemed", text -> text.startsWith(redeemed));
    }
}
