/*
 * Drives the purchases tab against StubServer. A deal bought with Members.buy is listed and opens
 * its details. Its voucher screen redeems it through two dialogs, writes the voucher PDF to a file
 * and reports that no viewer exists. A hotel booking opens the booking screen, and a guest sees
 * the sign-in prompt. Each test sets up its StubServer data before startApp. Intents the app
 * starts are read with nextStartedActivity and brought up with launch.
 */
package com.dalnedor.android.purchases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.SignInPMActivity;
import com.dalnedor.android.ui.MLHBookingActivity;
import com.dalnedor.android.ui.MainActivity;
import com.dalnedor.android.ui.VoucherDealDetailsActivity;
import com.dalnedor.android.ui.VoucherDetailsDetailedViewActivity;
import com.dalnedor.stubserver.StubServer;
import com.dalnedor.util.ImageByteUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;

/**
 * The purchases tab: a member's purchase shows, its voucher opens and is redeemed.
 */
public class PurchasesTest extends AreaTestBase {

    static final String VOUCHER_TITLE = "Tasting menu for two";

    /** The main screen with the member signed in, on the purchases tab. */
    static MainActivity purchasesTab() {
        MainActivity main = startApp();
        Members.signIn();
        openTab(main, R.id.navigation_purchases);
        return main;
    }

    /** The purchase's details screen, opened from its row. */
    static VoucherDealDetailsActivity openPurchase(MainActivity main) {
        // Clicking the row only records the intent. launch below turns it into the details
        // activity.
        RecyclerView list = listShowing(main.getWindow().getDecorView(), VOUCHER_TITLE);
        rowShowing(list, VOUCHER_TITLE).performClick();
        Intent intent = nextStartedActivity();
        assertEquals(VoucherDealDetailsActivity.class.getName(), intent.getComponent().getClassName());
        VoucherDealDetailsActivity details = launch(intent);
        // The merchant name shows only once the details have loaded, so each poll lays out again
        // before reading the texts.
        waitUntil("the voucher's deal details", () -> {
            layOut(details.getWindow().getDecorView());
            return visibleTexts(details.getWindow().getDecorView()).contains("Harbor Grill");
        });
        return details;
    }

    @Test
    public void purchaseOpensAndItsVoucherIsRedeemed() {
        // The purchase is made on StubServer before the app starts, so the tab's first load finds
        // it.
        Members.buy(1001);
        MainActivity main = purchasesTab();
        // rowOnScreen also needs the text inside the screen's visible rect, so a row on a
        // neighbouring pager page would not pass.
        rowOnScreen(main, VOUCHER_TITLE); // the new voucher is listed on the Active page the tab opens on
        VoucherDealDetailsActivity details = openPurchase(main);

        details.findViewById(R.id.btn_view_voucher).performClick();
        Intent intent = nextStartedActivity();
        assertEquals(VoucherDetailsDetailedViewActivity.class.getName(), intent.getComponent().getClassName());
        VoucherDetailsDetailedViewActivity voucher = launch(intent);

        View redeem = voucher.findViewById(R.id.btn_redeem_voucher);
        assertTrue("the redeem button shows", redeem.isShown());
        redeem.performClick();
        // The cast needs the confirmation to be an AndroidX AlertDialog, so that its positive
        // button can be clicked.
        Dialog confirm = dialogShowing(voucher.getString(R.string.redeem_voucher_title));
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Dialog done = dialogShowing("Your voucher has been marked as redeemed.");
        // Exactly one redeem request reached StubServer, so confirming sent it once.
        assertEquals(1, StubServer.state().requests("/v1/myaccount/redeemvoucher").size());
        ((AlertDialog) done).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the voucher screen to close", voucher::isFinishing);

        // the purchase now reads as redeemed on the purchases tab
        String redeemed = main.getString(R.string.redeemed) + ": ";
        // Matched by prefix, because the row shows more text after the redeemed label and ": ".
        listShowing(main.getWindow().getDecorView(), "the purchase marked redeemed", text -> text.startsWith(redeemed));
    }

    @Test
    public void theVoucherPdfFromTheServerIsKeptAndOpened() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone's shared storage
        Members.buy(1001);
        MainActivity main = purchasesTab();
        VoucherDealDetailsActivity details = openPurchase(main);
        details.findViewById(R.id.btn_view_voucher).performClick();
        VoucherDetailsDetailedViewActivity voucher = launch(nextStartedActivity());

        // the Base64 PDF of the answer, saved as the voucher's .pdf file, made from the voucher
        File saved = new File(ImageByteUtils.getFilePath(voucher.mVoucherId, 2));
        assertTrue("the voucher's file " + saved, saved.exists());
        // Read as ASCII, the file must have the PDF header, the voucher title drawn with Tj and
        // the end marker. This means the decoded document was saved, not its Base64 text.
        String pdf = new String(Files.readAllBytes(saved.toPath()), StandardCharsets.US_ASCII);
        assertTrue(pdf, pdf.startsWith("%PDF-1.4") && pdf.contains("(" + VOUCHER_TITLE + ") Tj") && pdf.endsWith("%%EOF\n"));

        // a fresh file opens at once; the device here has no viewer for it
        voucher.findViewById(R.id.voucherSeePDFBtn).performClick();
        // With nothing to open the file, the screen shows the no_pdf_viewer toast.
        assertEquals(voucher.getString(R.string.no_pdf_viewer), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aHotelBookingOpensTheBookingScreen() {
        // The booking goes straight into StubServer's map under its reference. Its dates are
        // relative to today, so check-in stays ten days ahead.
        JsonObject booking = new JsonObject();
        booking.addProperty("ref", "BK-70001");
        booking.addProperty("memberId", Members.ID);
        booking.addProperty("hotelName", "Harbor View Hotel");
        booking.addProperty("roomName", "King room");
        booking.addProperty("created", LocalDate.now() + "T10:00:00");
        booking.addProperty("checkIn", LocalDate.now().plusDays(10) + "T15:00:00");
        booking.addProperty("checkOut", LocalDate.now().plusDays(12) + "T12:00:00");
        StubServer.state().bookings().put("BK-70001", booking);
        MainActivity main = purchasesTab();

        // a stay ahead is listed on the Active page
        rowOnScreen(main, "Harbor View Hotel").performClick();
        Intent intent = nextStartedActivity();
        assertEquals(MLHBookingActivity.class.getName(), intent.getComponent().getClassName());
        // The reference arrives inside a bundle extra, under its own key.
        assertEquals("BK-70001", intent.getBundleExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData")
                .getString("com.dalnedor.android.ui.MLHListFragment.bookingReference"));
    }

    @Test
    public void aGuestIsAskedToSignIn() {
        MainActivity main = startApp();
        openTab(main, R.id.navigation_purchases);
        // Lays out so that isShown reflects what the tab shows with no member signed in.
        layOut(main.getWindow().getDecorView());
        assertTrue(main.findViewById(R.id.cl_is_not_logged).isShown());
        assertFalse(main.findViewById(R.id.main_content).isShown());
        main.findViewById(R.id.btn_signin).performClick();
        assertEquals(SignInPMActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
