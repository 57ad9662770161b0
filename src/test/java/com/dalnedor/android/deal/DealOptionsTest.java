/*
 * Drives a voucher deal's option screen along the app's own path. The app starts, the deal screen
 * opens, and Get Deal leads to the option list. Each test then taps the quantity buttons and
 * Continue, and reads the Intent the screen started. In the screen tests openOptions has to run
 * before any row is looked up, and after signIn when the test needs a signed-in user, because it
 * waits for the option list to load. The last test checks an Order's Parcel round trip on its own,
 * with no screen.
 */
package com.dalnedor.android.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.BuyActivity;
import com.dalnedor.android.ui.DealInfoActivity;
import com.dalnedor.android.ui.LoginActivity;
import com.dalnedor.android.ui.LoginNewActivity;
import com.dalnedor.android.ui.MainActivity;
import com.dalnedor.android.ui.SignInPMActivity;
import com.dalnedor.android.ui.VoucherDealChildrenActivity;
import com.dalnedor.android.ui.util.StartIntentHelper;
import com.dalnedor.model.Order;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** A voucher deal's options (VoucherDealChildrenActivity): the list, the quantity and Continue. */
public class DealOptionsTest extends DealTestBase {

    /** The voucher deal 1001 (two options in the seed), opened the way the home feed opens it, then Continue. */
    private static VoucherDealChildrenActivity openOptions() {
        // The deal screen is reached from the main screen, so the app is started before the deal
        // is asked for; startVoucherDeal only queues the Intent that openDeal then launches and
        // waits on.
        MainActivity main = startApp();
        StartIntentHelper.startVoucherDeal(main, "Chef's Tasting Menu for Two at Harbor Grill", 1001, "deal_1001.jpg", 1, null);
        DealInfoActivity deal = openDeal();
        deal.findViewById(R.id.btnGetDeal).performClick();
        Intent options = nextStartedActivity();
        assertEquals(VoucherDealChildrenActivity.class.getName(), options.getComponent().getClassName());
        VoucherDealChildrenActivity activity = launch(options);
        // The second option's name appearing means the option list has loaded and been laid out,
        // so rows can then be found by their text.
        waitUntil("the options", () -> textView(layout(activity), "Tasting menu for four") != null);
        return activity;
    }

    /**
     * Climbs from the option's name to the list row holding it, which is the view whose parent is
     * the RecyclerView, then taps that row's plus button once, raising its quantity by one.
     */
    private static void addOne(VoucherDealChildrenActivity activity, String option) {
        View row = textView(layout(activity), option);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.btn_plus).performClick();
    }

    @Test
    public void optionsAreListedAndContinueGoesToBuyWithTheChosenOption() {
        signIn();
        VoucherDealChildrenActivity options = openOptions();
        assertTrue(texts(options).containsAll(Arrays.asList("Tasting menu for two", "Tasting menu for four")));

        addOne(options, "Tasting menu for four");
        // With one of the four-person option chosen, the shown total must read $95; the list of
        // texts is the failure message.
        assertTrue(texts(options).toString(), texts(options).contains("$95"));
        options.findViewById(R.id.tvContinueButton).performClick();

        Intent buy = nextStartedActivity();
        assertEquals(BuyActivity.class.getName(), buy.getComponent().getClassName());
        // The deal's own id travels as DEAL_ID, while each Order carries the chosen option's id,
        // so the two values differ.
        assertEquals("1001", buy.getStringExtra("com.dalnedor.android.ui.BuyActivity.DEAL_ID"));
        ArrayList<Order> orders = buy.getParcelableArrayListExtra("com.dalnedor.android.ui.BuyActivity.EXTRA_DATA");
        // Only the option given a quantity becomes an Order; the untouched option is left out.
        assertEquals(1, orders.size());
        assertEquals("100102", orders.get(0).getDealId());
        assertEquals(1, orders.get(0).getQuantityInt());
    }

    @Test
    public void aChosenQuantityStaysWhenItsRowIsBoundAgain() {
        signIn();
        VoucherDealChildrenActivity options = openOptions();
        addOne(options, "Tasting menu for four");

        // the rows are bound again, as when they scroll off the screen and back
        ((RecyclerView) options.findViewById(R.id.listView)).getAdapter().notifyDataSetChanged();
        // The row is looked up again after the rebind, because the view may now be a different
        // one, and it must still show the quantity 1 chosen before.
        View row = rowInList(textView(layout(options), "Tasting menu for four"));
        assertEquals("1", ((TextView) row.findViewById(R.id.tvVoucherNumber)).getText().toString());

        addOne(options, "Tasting menu for four");
        options.findViewById(R.id.tvContinueButton).performClick();
        ArrayList<Order> orders = nextStartedActivity().getParcelableArrayListExtra("com.dalnedor.android.ui.BuyActivity.EXTRA_DATA");
        // One tap before the rebind and one after give 1 + 1 = 2, so the count is kept for the
        // option and not only in the row's view.
        assertEquals(2, orders.get(0).getQuantityInt());
    }

    @Test
    public void aSignedOutUserIsSentToSignInBeforeBuying() {
        // There is no signIn here, so Continue with a quantity chosen sends the user to sign in
        // instead of to Buy.
        VoucherDealChildrenActivity options = openOptions();
        addOne(options, "Tasting menu for two");
        options.findViewById(R.id.tvContinueButton).performClick();

        Intent signIn = nextStartedActivity();
        // Any of the three sign-in screens is accepted; the test only requires that one of them
        // starts.
        assertTrue(signIn.getComponent().getClassName(), Arrays.asList(LoginActivity.class.getName(),
                SignInPMActivity.class.getName(), LoginNewActivity.class.getName()).contains(signIn.getComponent().getClassName()));
        // The sign-in Intent must carry this caller tag for the local deal flow.
        assertEquals("LocalDeals", signIn.getStringExtra("com.dalnedor.android.ui.LoginActivity.CALLER_URL"));
    }

    @Test
    public void continueWithoutAQuantityOnlySaysSo() {
        // The user is signed out here, yet no sign-in screen starts: the empty-quantity check
        // comes before the sign-in check.
        VoucherDealChildrenActivity options = openOptions();
        options.findViewById(R.id.tvContinueButton).performClick();

        assertEquals(options.getString(R.string.empty_quantity), ShadowToast.getTextOfLatestToast());
        // The application's started-activity queue is read directly, so the test can assert that
        // nothing was started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** An order as the local deal options build it (no maximum), parcelled as its intent to Buy is. */
    @Test
    public void anOrderWithoutAMaximumQuantityStillCrossesToBuy() {
        Parcel parcel = Parcel.obtain();
        new Order("100102", "2").writeToParcel(parcel, 0);
        // Rewinds the parcel so the read starts where the write began; without this,
        // createFromParcel would start reading at the end of the written data.
        parcel.setDataPosition(0);

        Order order = Order.CREATOR.createFromParcel(parcel);
        assertEquals("100102", order.getDealId());
        assertEquals(2, order.getQuantityInt());
        // A missing maximum has to come back as null, not as a default number.
        assertNull(order.getmMaxQuantity());
    }
}
